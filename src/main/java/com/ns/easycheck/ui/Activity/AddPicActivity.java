/*
 * Lets a user pick up to nine photos or videos, upload each one to a file endpoint, and then link
 * the returned attachment IDs to a room in one more request. On create it looks up the room ID and
 * stores it in ROOMID. The lookup uses the card number when the roomCardId extra is set, and the
 * RoomId extra otherwise. Each picker result replaces mData and refills the grid adapter; a
 * deletion in preview shrinks the adapter and, through an EventBus event, mData. Pressing send
 * starts one upload per item, and the callbacks share index, mediaids and FileNames. The last
 * successful callback calls uploadfiletocompany, which closes the screen on success.
 */
package com.ns.easycheck.ui.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnBitmapWatermarkEventListener;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.ns.easycheck.R;
import com.ns.easycheck.adapter.GridImageAdapter;
import com.ns.easycheck.base.BaseActivity;
import com.ns.easycheck.bean.CheckRoomGetRoomListBean;
import com.ns.easycheck.bean.UpLoadBean;
import com.ns.easycheck.bean.UploadfiletocompanyBean;
import com.ns.easycheck.event.UserDetailDelPicEvent;
import com.ns.easycheck.utils.GlideEngine;
import com.ns.easycheck.utils.ImageUtil;
import com.ns.easycheck.utils.StatusBarUtil;
import com.ns.easycheck.utils.Text;
import com.ns.easycheck.utils.net.ConstantOther;
import com.ns.easycheck.utils.net.ConstantUrl;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

public class AddPicActivity extends BaseActivity {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.tvRight)
    TextView tvRight;

    /**
     * Items to upload. It starts as the list handed to the adapter, is replaced by each picker
     * result in analyticalSelectResults, and shrinks when onEvent handles a preview deletion.
     */
    private List<LocalMedia> mData = new ArrayList<>();
    private GridImageAdapter mAdapter;
    /**
     * Room ID returned by CheckRoomGetRoomList. It keeps its empty default until that lookup
     * succeeds, and uploadfiletocompany sends whatever it holds at that moment.
     */
    private String ROOMID = "";
    /**
     * Scratch reference that startPush reuses for each item's file. startUpload receives the file
     * as its own argument, so reassigning this field does not affect requests already started.
     */
    private File file;
    /**
     * Count of finished upload requests, whether they succeeded or failed; startPush resets it to
     * 0 for each round.
     */
    private int index = 0;
    private String mediaids = "";//上传完后获得的附件ID
    private String FileNames = "";//文件名
    private String videoid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pic);
        ButterKnife.bind(this);
        // Registering lets onEvent receive preview deletions; onDestroy undoes it.
        EventBus.getDefault().register(this);
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        tvTitle.setText("补传图片");
        // A non-empty card number takes priority; when the extra is null or empty, the lookup uses
        // the RoomId extra with search type 2.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("roomCardId"))) {

            JC_GetBuildingRoomList("1", getIntent().getStringExtra("roomCardId"));

        } else {//卡号为空，则按RoomId查询
            JC_GetBuildingRoomList("2", getIntent().getStringExtra("RoomId"));

        }
        // The lookup runs asynchronously, so the grid and picker are usable before ROOMID has
        // arrived.
        initSelectPic();
    }

    /**
     * 获取RoomId
     */
    private void JC_GetBuildingRoomList(String searchType, final String FK) {
        // The overlay stays up until one of the callbacks below hides it.
        showLoading();
        // Base parameters come from getParam; the search criteria travel as one JSON string built
        // from map2 under the Paramters key.
        Map<String, String> map = getParam();
        map.put("Company", getCompany());
        map.put("Type", "0");
        map.put("Method", "CheckRoomGetRoomList");
        Map<String, String> map2 = new HashMap<>();
        map2.put("OperatorName", getName());
        map2.put("BuildingID", "0");
        if (searchType.equals("1")) {//如果searchType  等于1，则说明是卡号，反之则是房间号

            // A card search sends RoomID as 0, while a room search sends an empty CardNum, so each
            // search has exactly one of the two keys filled.
            map2.put("CardNum", FK);
            map2.put("RoomID", "0");
        } else {
            map2.put("CardNum", "");
            map2.put("RoomID", FK);
        }
        map2.put("IsTotal", "0");
        map2.put("IsStop", "0");
        map.put("Paramters", new Gson().toJson(map2));
        OkHttpUtils.post().url(ConstantUrl.CommonCompanyPost).addHeader("token", getToken()).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ToastUtils.showLong("网络错误，请稍后重试");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // Loading is hidden before parsing, so every outcome, including a parse failure,
                // leaves the screen usable.
                dismissLoading();
                Logger.json(response);
                try {
                    CheckRoomGetRoomListBean bean = getGson().fromJson(response, CheckRoomGetRoomListBean.class);
                    if (bean.getErrcode().equals("0")) {
                        // Only the first returned room is used. An empty data list throws inside
                        // the try, ends in the RoomId failure toast, and leaves ROOMID empty.
                        ROOMID = bean.getData().get(0).getI_RoomID();
                    } else if (bean.getErrmsg().equals(Text.reLogin)) {
                        ToastUtils.showLong("登录状态已过期，请重新登录");
                        startActivity(new Intent(AddPicActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                        finish();
                        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                    } else {
                        ToastUtils.showLong(bean.getErrmsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong("RoomId获取失败,请联系管理员");
                }
            }
        });
    }


    @OnClick({R.id.ivBack, R.id.tvSend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSend:
                // Sending with no items only shows a toast, so startPush is reached only with at
                // least one item.
                if (mData.size() == 0) {
                    ToastUtils.showLong("请选择附件");
                } else {
                    startPush();
                }
                break;
        }
    }


    /**
     * 初始化选择图片相关
     */
    private void initSelectPic() {
        // Four columns with 8 dp spacing between cells; the false argument adds no spacing on the
        // outer edges.
        rvPic.setLayoutManager(new GridLayoutManager(this, 4));
        // Change animations are turned off so that updating an item does not cross-fade. The cast
        // relies on the animator being a SimpleItemAnimator, which the default animator is.
        RecyclerView.ItemAnimator itemAnimator = rvPic.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        rvPic.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(this, 8), false));
        mAdapter = new GridImageAdapter(this, mData);
        // This limit matches setMaxSelectNum(9) in the gallery picker, and analyticalSelectResults
        // compares the result size against it.
        mAdapter.setSelectMax(9);
        rvPic.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {
                // Tapping an item opens the picker's preview at that position over the adapter's
                // list; deletions made there go through MyExternalPreviewEventListener.
                PictureSelector.create(AddPicActivity.this)
                        .openPreview()
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setExternalPreviewEventListener(new MyExternalPreviewEventListener(mAdapter))
                        .startActivityPreview(position, true, mAdapter.getData());
            }

            @Override
            public void openPicture() {
                // ConstantOther.isOnlyCamera chooses camera-only image capture; otherwise the
                // gallery opens with both images and videos.
                if (ConstantOther.isOnlyCamera) {
                    // The current adapter items are passed in as already selected data, and each
                    // shot goes through the same compress engine and watermark listener as in the
                    // gallery.
                    PictureSelectionCameraModel cameraModel = PictureSelector.create(AddPicActivity.this)
                            .openCamera(SelectMimeType.ofImage())
                            .setCompressEngine(new ImageFileCompressEngine())
                            .setAddBitmapWatermarkListener(getAddBitmapWatermarkListener())
                            .setSelectedData(mAdapter.getData());

                    forOnlyCameraResult(cameraModel);
                } else {
                    // Gallery limits are nine items in total, at most one video, 15-second
                    // recordings from its camera entry, and no GIFs. The mask greys out further
                    // items once the limit is reached.
                    PictureSelectionModel selectionModel = PictureSelector.create(AddPicActivity.this)
                            .openGallery(SelectMimeType.ofAll())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setSelectionMode(SelectModeConfig.MULTIPLE)
                            .setAddBitmapWatermarkListener(getAddBitmapWatermarkListener())
                            .isWithSelectVideoImage(true)
                            .isDisplayCamera(true)
                            .isMaxSelectEnabledMask(true)
                            .setMaxSelectNum(9)
                            .setMaxVideoSelectNum(1)
                            .setRecordVideoMaxSecond(15)
                            .isGif(false)
                            .setCompressEngine(new ImageFileCompressEngine())
                            .setSelectedData(mAdapter.getData());

                    forSelectResult(selectionModel);
                }
            }
        });
    }

    /**
     * 设置水印（未开启水印时返回null）
     */
    private OnBitmapWatermarkEventListener getAddBitmapWatermarkListener() {
        // The listener writes its marked copies into the Mark directory returned by
        // getSandboxMarkDir.
        return ConstantOther.isWatermark ? new MeBitmapWatermarkEventListener(getSandboxMarkDir()) : null;
    }

    private String getSandboxMarkDir() {
        // The directory lives in app-specific external storage, and mkdirs runs only when it is
        // missing. The returned path ends with a separator, for example .../files/Mark/.
        File externalFilesDir = getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Mark");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }

    /**
     * 只进行相机操作回调
     *
     * @param cameraModel
     */
    private void forOnlyCameraResult(PictureSelectionCameraModel cameraModel) {
        cameraModel.forResult(new MeOnResultCallbackListener());
    }

    /**
     * 相册选择回调
     *
     * @param selectionModel
     */
    private void forSelectResult(PictureSelectionModel selectionModel) {
        selectionModel.forResult(new MeOnResultCallbackListener());
    }

    /**
     * Camera and gallery both report through this listener, so both kinds of result take the same
     * path into analyticalSelectResults. Cancelling only logs and keeps the current items.
     */
    private class MeOnResultCallbackListener implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            analyticalSelectResults(result);
        }

        @Override
        public void onCancel() {
            Log.i("~!@", "PictureSelector Cancel");
        }
    }

    /**
     * 处理选择的结果
     *
     * @param result 选择的图片
     */
    private void analyticalSelectResults(ArrayList<LocalMedia> result) {
        // mData is pointed at the picker's returned list, so the new result replaces the previous
        // selection rather than being appended to it.
        mData = result;
        for (LocalMedia media : result) {
            // When either dimension is 0, the size is read from the file at its path, using the
            // image or video reader chosen by MIME type; items of any other type keep their
            // values.
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(AddPicActivity.this, media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(AddPicActivity.this, media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }
            // Logs every path variant the picker may have filled, which helps when checking which
            // file startPush will choose for an item.
            Log.i("~!@", "文件名: " + media.getFileName());
            Log.i("~!@", "是否压缩:" + media.isCompressed());
            Log.i("~!@", "压缩:" + media.getCompressPath());
            Log.i("~!@", "初始路径:" + media.getPath());
            Log.i("~!@", "绝对路径:" + media.getRealPath());
            Log.i("~!@", "是否裁剪:" + media.isCut());
            Log.i("~!@", "裁剪:" + media.getCutPath());
            Log.i("~!@", "是否开启原图:" + media.isOriginal());
            Log.i("~!@", "原图路径:" + media.getOriginalPath());
            Log.i("~!@", "沙盒路径:" + media.getSandboxPath());
            Log.i("~!@", "水印路径:" + media.getWatermarkPath());
            Log.i("~!@", "视频缩略图:" + media.getVideoThumbnailPath());
            Log.i("~!@", "原始宽高: " + media.getWidth() + "x" + media.getHeight());
            Log.i("~!@", "裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
            Log.i("~!@", "文件大小: " + media.getSize());
        }
        // The adapter changes are posted to the UI thread because RecyclerView updates must run
        // there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the result fills the limit, one position more than the current data count
                // is removed. For example, 3 shown and 9 returned removes 4 positions, while 3
                // shown and 5 returned removes 3.
                boolean isMaxSize = result.size() == mAdapter.getSelectMax();
                int rvSize = mAdapter.getData().size();
                mAdapter.notifyItemRangeRemoved(0, isMaxSize ? rvSize + 1 : rvSize);
                // The adapter's list is cleared and refilled with the result, and then every new
                // position is announced as inserted; for example, 5 returned inserts positions 0
                // to 4.
                mAdapter.getData().clear();
                mAdapter.getData().addAll(result);
                mAdapter.notifyItemRangeInserted(0, result.size());
            }
        });
    }


    /**
     * Resets the shared counter and the joined strings so a second press does not mix in results
     * from the previous round, then starts the uploads in list order.
     */
    private void startPush() {
        ToastUtils.showLong("开始上传图片，请稍后，请勿退出此界面");
        mediaids = "";//上传完后获得的附件ID
        FileNames = "";
        videoid = "";
        index = 0;
        showLoading();//打开加载界面

        for (int i = 0; i < mData.size(); i++) {
            if (PictureMimeType.isHasImage(mData.get(i).getMimeType())) {//如果是图片
                // The watermarked copy is sent when the picker made one, else the compressed copy;
                // otherwise the original file at its real path is sent. Items that are neither
                // image nor video start no request.
                if (mData.get(i).isWatermarkPath()) {
                    file = new File(mData.get(i).getWatermarkPath());
                } else if (mData.get(i).isCompressed()) {//优先选择压缩照片
                    file = new File(mData.get(i).getCompressPath());
                } else {
                    file = new File(mData.get(i).getRealPath());
                }
                // The chosen copy is what gets uploaded, but the name recorded in FileNames is the
                // picker's file name for the item, not the name of the watermarked or compressed
                // copy.
                startUpload(file, "image", mData.get(i).getFileName());

            } else if (PictureMimeType.isHasVideo(mData.get(i).getMimeType())) {//如果是视频 直接上传，不得有改动
                file = new File(mData.get(i).getRealPath());
                startUpload(file, "video", mData.get(i).getFileName());
            }
        }
    }

    /**
     * Uploads run concurrently, one request per item. Each callback, success or error, raises
     * index by one, so index counts finished requests. The room link in uploadfiletocompany starts
     * only when a successful response brings that count to mData.size() and every item has its ID.
     */
    private void startUpload(File file, String type, String fileName) {
        //先调用上传接口，上传成功后获得图片id，然后将该图片id关联到房间
        OkHttpUtils.post()
                .addFile("mFile", file.getName(), file)
                .url(ConstantUrl.upload)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Loading is hidden at once, even though other uploads in the same round
                        // may still be running.
                        dismissLoading();
                        ToastUtils.showLong("上传失败，请稍后重试");
                        Logger.e(e.getMessage());
                        index++;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json(response);
                        // index is raised before parsing, so a response that cannot be parsed
                        // still counts as a finished request.
                        index++;
                        try {
                            UpLoadBean bean = getGson().fromJson(response, UpLoadBean.class);
                            //0是成功
                            if (bean.getErrcode().equals("0")) {

                                // The first ID starts the list and later IDs are appended after a
                                // comma, for example 101, then 101,102 and 101,102,103. IDs follow
                                // completion order rather than mData order, and FileNames is
                                // appended in the same step, so positions in the two lists match.
                                if (TextUtils.isEmpty(mediaids)) {
                                    mediaids = bean.getData().getMediaid();
                                } else {
                                    mediaids += "," + bean.getData().getMediaid();
                                }
                                if (TextUtils.isEmpty(FileNames)) {
                                    FileNames = fileName;
                                } else {
                                    FileNames += "," + fileName;
                                }
                                // This is the only trigger for uploadfiletocompany. A failed
                                // upload, an error response or a parse failure raises index but
                                // adds no ID, so nothing is linked when any item was not taken.
                                if (index == mData.size() && mediaids.split(",").length == mData.size()) {
                                    ToastUtils.showLong("上传成功");
                                    dismissLoading();

                                    Logger.i("附件  " + mediaids);
                                    Logger.i("文件名  " + FileNames);
                                    //这里不可直接退出，调用上传到房间的接口
                                    uploadfiletocompany();
                                }
                            } else {
                                // A rejected upload hides loading. The reLogin message leads to
                                // the login screen as in the room lookup, and finish ends this
                                // screen while other uploads may still answer.
                                dismissLoading();
                                if (bean.getErrmsg().equals(Text.reLogin)) {
                                    ToastUtils.showLong("登录状态已过期，请重新登录");
                                    startActivity(new Intent(AddPicActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                    finish();
                                    overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                                } else {
                                    ToastUtils.showLong(bean.getErrmsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissLoading();
                            ToastUtils.showLong("图片上传失败,请联系管理员");
                        }

                    }
                });
    }

    // 最终获得图片ID，还需要上传到房间，然后关联图片。
    private void uploadfiletocompany() {
        // Loading is shown again because the last successful upload hid it just before calling
        // this method.
        showLoading();
        Map<String, String> map = getParam();
        map.put("Company", getCompany());
        // ROOMID is the value stored by the lookup started in onCreate.
        map.put("RoomID", ROOMID);
        // Cid and MD5 both carry the id extra, and Type carries the type extra.
        map.put("Cid", getIntent().getStringExtra("id"));
        map.put("MD5", getIntent().getStringExtra("id"));
        map.put("Type", getIntent().getStringExtra("type"));
        map.put("Operator", getName());
        // MediaIDs and FileNames are the comma-joined lists built in startUpload, with matching
        // positions.
        map.put("MediaIDs", mediaids);
        map.put("FileNames", FileNames);
        OkHttpUtils.post().url(ConstantUrl.uploadfiletocompany).addHeader("token", getToken()).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ToastUtils.showLong("网络错误，请稍后重试");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                Logger.json(response);
                try {
                    UploadfiletocompanyBean bean = getGson().fromJson(response, UploadfiletocompanyBean.class);
                    // Success closes the screen. Any other outcome leaves it open with the items
                    // still selected, so pressing send again starts a whole new upload round.
                    if (bean.getErrcode().equals("0")) {
                        ToastUtils.showLong("补传成功");
                        finish();
                    } else if (bean.getErrmsg().equals(Text.reLogin)) {
                        ToastUtils.showLong("登录状态已过期，请重新登录");
                        startActivity(new Intent(AddPicActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                        finish();
                        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                    } else {
                        ToastUtils.showLong(bean.getErrmsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong("补传附件图片关联失败,请联系管理员");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events are delivered after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(UserDetailDelPicEvent event) {
        // Removes the event's position from mData after preview has already removed the same
        // position from the adapter, keeping the upload list in step with the grid. Without a
        // thread mode, @Subscribe runs this on the posting thread.
        mData.remove(event.getPosition());
    }

    /**
     * 显示加载
     */
    private void showLoading() {
        // While visible, the overlay covers the screen.
        rlLoading.setVisibility(View.VISIBLE);
        // Setting a listener, even null, marks the overlay clickable, so it swallows touches and
        // blocks the buttons and grid beneath it.
        rlLoading.setOnClickListener(null);
    }

    /**
     * 取消加载
     */
    private void dismissLoading() {
        // GONE takes the overlay out of the layout, so touches reach the views below again.
        rlLoading.setVisibility(View.GONE);
    }

    /**
     * 自定义压缩
     */
    private static class ImageFileCompressEngine implements CompressFileEngine {

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            // Luban leaves files under 100 KB uncompressed, and each compressed copy is renamed by
            // the listener below.
            Luban.with(context).load(source).ignoreBy(100).setRenameListener(new OnRenameListener() {
                @Override
                public String rename(String filePath) {
                    // The extension is taken from the last dot in the path. For example, a path
                    // ending in photo.png gives a CMP_-prefixed name from
                    // DateUtils.getCreateFileName plus .png, and a path with no dot gets .jpg.
                    int indexOf = filePath.lastIndexOf(".");
                    String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                    return DateUtils.getCreateFileName("CMP_") + postfix;
                }
            }).setCompressListener(new OnNewCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String source, File compressFile) {
                    // Results are reported per source path; on error the callback receives null as
                    // the compressed path for that source.
                    if (call != null) {
                        call.onCallback(source, compressFile.getAbsolutePath());
                    }
                }

                @Override
                public void onError(String source, Throwable e) {
                    if (call != null) {
                        call.onCallback(source, null);
                    }
                }
            }).launch();
        }
    }

    /**
     * 自定义图片水印
     */
    private static class MeBitmapWatermarkEventListener implements OnBitmapWatermarkEventListener {
        /**
         * Directory path, ending with a separator, as returned by getSandboxMarkDir.
         */
        private final String targetPath;

        public MeBitmapWatermarkEventListener(String targetPath) {
            this.targetPath = targetPath;
        }

        @Override
        public void onAddBitmapWatermark(Context context, String srcPath, String mimeType, OnKeyValueResultCallbackListener call) {
            // Remote sources and videos are answered at once with an empty path, so no marked copy
            // is made for them.
            if (PictureMimeType.isHasHttp(srcPath) || PictureMimeType.isHasVideo(mimeType)) {
                call.onCallback(srcPath, "");
                return;
            }
            // Glide decodes the source at 60% of its size and hands the bitmap to the target
            // below.
            Glide.with(context)
                    .asBitmap()
                    .sizeMultiplier(0.6f)
                    .load(srcPath).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            // The launcher icon serves as the mark and is combined with the image
                            // by ImageUtil.createWaterMaskRightTop, with 15 and 15 as arguments.
                            Bitmap watermarkBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                            Bitmap newBitmap = ImageUtil.createWaterMaskRightTop(context, resource, watermarkBitmap, 15, 15);
                            // The marked bitmap is encoded as JPEG at quality 60 into memory and
                            // then recycled, because only the encoded bytes are needed from here
                            // on.
                            newBitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
                            newBitmap.recycle();
                            FileOutputStream fos = null;
                            String watermarkPath = null;
                            try {
                                // The copy is written into targetPath as Mark_ plus a generated
                                // name and .jpg. If writing fails, watermarkPath stays null and
                                // that null is what the callback receives.
                                File file = new File(targetPath, DateUtils.getCreateFileName("Mark_") + ".jpg");
                                fos = new FileOutputStream(file);
                                fos.write(bos.toByteArray());
                                fos.flush();
                                watermarkPath = file.getAbsolutePath();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                // Both streams are closed whether or not the write succeeded.
                                PictureFileUtils.close(fos);
                                PictureFileUtils.close(bos);
                            }
                            if (call != null) {
                                call.onCallback(srcPath, watermarkPath);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // A cleared load is answered with an empty path, the same as a skipped
                            // source.
                            if (call != null) {
                                call.onCallback(srcPath, "");
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (call != null) {
                                // An image that cannot be loaded is passed on without a mark.
                                call.onCallback(srcPath, "");
                            }
                        }
                    });
        }
    }

    /**
     * 自定义外部预览操作回调事件
     */
    private static class MyExternalPreviewEventListener implements OnExternalPreviewEventListener {
        private final GridImageAdapter adapter;

        public MyExternalPreviewEventListener(GridImageAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * 预览长按保存
         *
         * @param media 长按的媒体
         * @return 不处理长按保存
         */
        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            return false;
        }

        /**
         * 预览时图片被删除
         *
         * @param position 被删除的位置
         */
        @Override
        public void onPreviewDelete(int position) {
            // Removes the item from the adapter and animates its removal. The event then lets the
            // activity remove the same position from mData, since this static class holds only the
            // adapter.
            adapter.remove(position);
            adapter.notifyItemRemoved(position);
            EventBus.getDefault().post(new UserDetailDelPicEvent(position));
        }
    }

}
