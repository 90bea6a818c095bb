/*
 * Shows one room's details taken from the launching intent, lets the user pick photos or a video,
 * and attaches them to the room on the server. The room arrives as JSON in the "jsonResult" extra
 * and fills the header rows. Tapping the type row fetches the attachment types and opens a popup;
 * the choice comes back through an EventBus event. PictureSelector does the picking, with Luban
 * compression and an optional date watermark, and each result replaces the grid's contents.
 * Sending uploads every file at once, collects the returned media IDs and file names, and makes
 * one linking request after all uploads are accepted. EventBus registration in onCreate is undone
 * in onDestroy.
 */
package com.ns.easycheck.ui.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.blankj.utilcode.util.SPStaticUtils;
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.ns.easycheck.R;
import com.ns.easycheck.adapter.GridImageAdapter;
import com.ns.easycheck.base.BaseActivity;
import com.ns.easycheck.bean.CheckRoomGetRoomImageTypeBean;
import com.ns.easycheck.bean.CheckRoomGetTaskListBean;
import com.ns.easycheck.bean.UpLoadBean;
import com.ns.easycheck.bean.UploadfiletocompanyBean;
import com.ns.easycheck.event.CenterListClickEvent;
import com.ns.easycheck.event.UserDetailDelPicEvent;
import com.ns.easycheck.ui.popup.CenterListPopup;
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

public class UserAddActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvDY)
    TextView tvDY;
    @BindView(R.id.tvLou)
    TextView tvLou;
    @BindView(R.id.tvDoor)
    TextView tvDoor;
    @BindView(R.id.tvDirection)
    TextView tvDirection;

    @BindView(R.id.tvRoom)
    TextView tvRoom;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCard)
    TextView tvCard;
    @BindView(R.id.tvMArea)
    TextView tvMArea;
    @BindView(R.id.tvUserArea)
    TextView tvUserArea;
    @BindView(R.id.tvWang)
    TextView tvWang;
    @BindView(R.id.tvZhan)
    TextView tvZhan;
    @BindView(R.id.tvMoney)
    TextView tvMoney;

    @BindView(R.id.tvText)
    TextView tvText;
    @BindView(R.id.rlType)
    RelativeLayout rlType;
    @BindView(R.id.tvType)
    TextView tvType;


    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.rlNum)
    RelativeLayout rlNum;
    @BindView(R.id.rlMarea)
    RelativeLayout rlMarea;

    /**
     * Grid adapter for the picked media. The selector, the preview's delete listener and
     * analyticalSelectResults all read or change its data.
     */
    private GridImageAdapter mAdapter;


    /**
     * Files that startPush uploads. analyticalSelectResults replaces the whole list, and a preview
     * deletion removes single entries through UserDetailDelPicEvent.
     */
    private List<LocalMedia> mData = new ArrayList<>();
    /**
     * Room parsed in initDetail. Its room ID is sent twice by uploadfiletocompany.
     */
    private CheckRoomGetTaskListBean.DataBean detailBean;
    private File file;//当前要上传的文件
    /**
     * startPush resets it to 0. Every upload reply that reaches onResponse adds one, whether or
     * not the server accepted the file.
     */
    private int index = 0;//当前上传到第几幅图片了
    /**
     * Comma-joined media IDs from accepted uploads, in the order the replies arrived. It is reset
     * for each batch and sent as MediaIDs.
     */
    private String mediaids = "";
    /**
     * Added to in the same callback as mediaids, so the nth name always pairs with the nth ID.
     */
    private String FileNames = "";//文件名
    /**
     * Keyword chosen in the type popup. It stays empty until a choice is made and is sent as Type
     * exactly as it stands.
     */
    private String ImageType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_add);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        tvTitle.setText("添加附件");
        initDetail();
        initSelectPic();
    }

    private void initDetail() {
        // The room comes only from the intent extra; this screen makes no request for room
        // details.
        detailBean = getGson().fromJson(getIntent().getStringExtra("jsonResult"), CheckRoomGetTaskListBean.DataBean.class);
        tvRoom.setText(detailBean.get大楼名称());
        tvNum.setText(detailBean.get房间编号());
        tvName.setText(detailBean.get业主名称());
        tvCard.setText(detailBean.get房间卡号());
        tvMArea.setText(detailBean.get实供面积());
        tvUserArea.setText(detailBean.get计费面积());
        tvWang.setText(detailBean.get网所名称());
        tvZhan.setText(detailBean.get热站名称());
        tvMoney.setText(detailBean.get本年欠费金额());
        // For this one company ID the room-number and area rows are hidden. Their text is still
        // filled in above.
        if (getCompanyID().equals("147")) {
            rlNum.setVisibility(View.GONE);
            rlMarea.setVisibility(View.GONE);
        }
    }

    //获取房间附件类型
    private void CheckRoomGetRoomImageType() {
        // The request sends Company, a fixed Type of "0", the method name, and a JSON object under
        // "Paramters" that holds only the operator name.
        showLoading();
        Map<String, String> param = getParam();
        param.put("Company", getCompany());
        param.put("Type", "0");
        param.put("Method", "CheckRoomGetRoomImageType");
        Map<String, String> map = new HashMap<>();
        map.put("OperatorName", getName());
        param.put("Paramters", new Gson().toJson(map));
        // Form POST to the shared company endpoint, with the session token in a header.
        OkHttpUtils.
                post().
                url(ConstantUrl.CommonCompanyPost).
                addHeader("token", getToken()).
                params(param).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        // On a network error the last successful response, cached under a fixed
                        // key, is parsed instead. So the picker still opens offline once types
                        // have loaded before. Without a cache a toast is shown.
                        if (TextUtils.isEmpty(SPStaticUtils.getString("获取添加附件的附件类型-"))) {
                            ToastUtils.showLong("网络错误，请稍后重试");
                            Logger.e(e.getMessage());
                        } else {
                            CheckRoomGetRoomImageTypeBean bean = getGson().fromJson(SPStaticUtils.getString("获取添加附件的附件类型-"), CheckRoomGetRoomImageTypeBean.class);
                            initTypeOptionsPicker(bean.getData());
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoading();
                        Logger.json(response);
                        try {
                            CheckRoomGetRoomImageTypeBean bean = getGson().fromJson(response, CheckRoomGetRoomImageTypeBean.class);
                            // Errcode "0" means success. The raw response is cached before the
                            // picker is built, so a later failure can fall back to it.
                            if (bean.getErrcode().equals("0")) {
                                SPStaticUtils.put("获取添加附件的附件类型-", response);
                                initTypeOptionsPicker(bean.getData());
                            } else if (bean.getErrmsg().equals(Text.reLogin)) {
                                ToastUtils.showLong("登录状态已过期，请重新登录");
                                startActivity(new Intent(UserAddActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                finish();
                                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            } else {
                                ToastUtils.showLong(bean.getErrmsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("添加附件ImageType获取失败,请联系管理员");
                        }
                    }
                });
    }

    /**
     * Kept as a field so that onEvent(CenterListClickEvent) can dismiss it. Each tap on the type
     * row replaces it.
     */
    private CenterListPopup centerListPopup;

    /**
     * The popup lists each type's C_KeyWord in server order. The "UserAdd-Type" tag must match the
     * check in onEvent(CenterListClickEvent), or the choice is ignored.
     */
    private void initTypeOptionsPicker(List<CheckRoomGetRoomImageTypeBean.DataBean> dataList) {
        ArrayList<String> typeList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            typeList.add(dataList.get(i).getC_KeyWord());
        }
        centerListPopup = new CenterListPopup(this, "UserAdd-Type", typeList, "请选择附件类型");
        new XPopup.Builder(this)
                .maxHeight(1200)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(centerListPopup)
                .show();
    }

    /**
     * 逐个上传选中的文件，全部上传完成后再关联到房间
     */
    private void startPush() {
        ToastUtils.showLong("开始上传图片，请稍后，请勿退出此界面");
        // All batch state is cleared, so a second tap on send starts the counting and joining from
        // nothing.
        mediaids = "";
        FileNames = "";
        index = 0;
        showLoading();
        // For an image, the watermarked file is sent first if one exists, then the compressed
        // file, else the original. A video is always sent from its real path. Media that is
        // neither image nor video is not uploaded.
        for (int i = 0; i < mData.size(); i++) {
            if (PictureMimeType.isHasImage(mData.get(i).getMimeType())) {
                LocalMedia media = mData.get(i);
                if (media.getWatermarkPath() != null) {
                    file = new File(media.getWatermarkPath());
                } else if (media.isCompressed()) {
                    file = new File(media.getCompressPath());
                } else {
                    file = new File(media.getRealPath());
                }
                // The third argument is the media's own file name. The multipart part uses the
                // on-disk name, which can be a watermarked or compressed copy.
                startUpload(file, "image", media.getFileName());
            } else if (PictureMimeType.isHasVideo(mData.get(i).getMimeType())) {
                file = new File(mData.get(i).getRealPath());
                startUpload(file, "video", mData.get(i).getFileName());
            }
        }
    }

    /**
     * Posts the file as the multipart part "mFile". Unlike the other two requests here, no token
     * header is added.
     */
    private void startUpload(File file, String type, String name) {
        OkHttpUtils.
                post().
                addFile("mFile", file.getName(), file).
                url(ConstantUrl.upload).
                build().execute(new StringCallback() {
            // A failed request hides the overlay and says so. It leaves index and the collected IDs
            // unchanged, so the batch is not linked.
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ToastUtils.showLong("网络错误，请稍后重试");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.json(response);
                // Counting happens before parsing, so a reply that fails to parse or is rejected
                // still adds to index.
                index++;
                try {
                    UpLoadBean bean = getGson().fromJson(response, UpLoadBean.class);
                    if (bean.getErrcode().equals("0")) {
                        // The first ID is taken as it is and later ones get a comma before them.
                        // For example, replies for b.jpg and then a.jpg give "idB,idA" and
                        // "b.jpg,a.jpg".
                        if (TextUtils.isEmpty(mediaids)) {
                            mediaids = bean.getData().getMediaid();
                        } else {
                            mediaids = mediaids + "," + bean.getData().getMediaid();
                        }
                        if (TextUtils.isEmpty(FileNames)) {
                            FileNames = name;
                        } else {
                            FileNames = FileNames + "," + name;
                        }
                        Log.e("上传发送文件名", FileNames);
                        Log.e("上传接收结果", mediaids);
                        // Uploads are all started at once in startPush, so responses can arrive in
                        // any order. index counts every response, accepted or not, and the
                        // attachments are linked to the room only once it equals mData.size()
                        // and every file was accepted. With 3 files the link call runs on the
                        // third response, provided all three were accepted.
                        if (index == mData.size() && mediaids.split(",").length == mData.size()) {
                            ToastUtils.showLong("上传成功");
                            dismissLoading();
                            Logger.i("附件  " + mediaids);
                            Logger.i("文件名  " + FileNames);
                            Log.e("上传最后完成附件关联", "文件名  " + FileNames);
                            uploadfiletocompany();
                        }
                    } else {
                        dismissLoading();
                        // A rejected upload hides the overlay. Any uploads still in flight
                        // continue, but nothing of this batch is linked.
                        if (bean.getErrmsg().equals(Text.reLogin)) {
                            ToastUtils.showLong("登录状态已过期，请重新登录");
                            startActivity(new Intent(UserAddActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                            finish();
                            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                        } else {
                            ToastUtils.showLong(bean.getErrmsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoading();
                    ToastUtils.showLong("附件上传失败,请联系管理员");
                }
            }
        });
    }

    private void uploadfiletocompany() {
        // The overlay closed when the last upload finished, so it is shown again for the linking
        // request.
        showLoading();
        Map<String, String> param = getParam();
        param.put("Company", getCompany());
        // RoomID and Cid both carry the room ID, and MD5 is sent empty. MediaIDs and FileNames are
        // the comma lists built in startUpload.
        param.put("RoomID", detailBean.getI_RoomID());
        param.put("Cid", detailBean.getI_RoomID());
        param.put("MD5", "");
        param.put("Type", ImageType);
        param.put("Operator", getName());
        param.put("MediaIDs", mediaids);//这个参数就是上传返回的值
        param.put("FileNames", FileNames);
        OkHttpUtils.
                post().
                url(ConstantUrl.uploadfiletocompany).
                addHeader("token", getToken()).
                params(param).
                build().
                execute(new StringCallback() {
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
                            // Only on success does the screen close. A server error leaves the
                            // selection in place so the user can send again.
                            if (bean.getErrcode().equals("0")) {
                                ToastUtils.showLong("附件添加成功");
                                finish();
                            } else if (bean.getErrmsg().equals(Text.reLogin)) {
                                ToastUtils.showLong("登录状态已过期，请重新登录");
                                startActivity(new Intent(UserAddActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                finish();
                                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            } else {
                                ToastUtils.showLong(bean.getErrmsg());
                            }
                        } catch (Exception e) {
                            // Reached when the reply cannot be parsed into UploadfiletocompanyBean
                            // or a field read throws.
                            e.printStackTrace();
                            ToastUtils.showLong("附件关联失败,请联系管理员");
                        }
                    }
                });
    }

    @OnClick({R.id.ivBack, R.id.rlType, R.id.tvSend})
    public void onClick(View view) {
        // The type row fetches the list again on every tap rather than reusing the last popup.
        // Send refuses an empty selection and never checks ImageType.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlType:
                CheckRoomGetRoomImageType();
                break;
            case R.id.tvSend:
                if (mData.size() == 0) {
                    ToastUtils.showLong("请选择附件");
                } else {
                    startPush();
                }
                break;
        }
    }

    private void initSelectPic() {
        //最多选择的数量
        int maxSelectNum = 9;
        //列表样式选择
        int chooseMode = SelectMimeType.ofAll();

        // Four-column grid. The selection limit of 9 is given to both the adapter and the gallery
        // so they agree.
        rvPic.setLayoutManager(new GridLayoutManager(this, 4));
        RecyclerView.ItemAnimator itemAnimator = rvPic.getItemAnimator();
        // The default item animator is a SimpleItemAnimator. Turning off change animations stops
        // changed cells from cross-fading.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // 8 dp gaps between the four columns, with no spacing on the outer edges.
        rvPic.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(this, 8), false));
        mAdapter = new GridImageAdapter(this, mData);
        mAdapter.setSelectMax(maxSelectNum);
        rvPic.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Preview opens at the tapped cell over the adapter's current data. Deletions made
                // there come back through MyExternalPreviewEventListener.
                PictureSelector.create(UserAddActivity.this)
                        .openPreview()
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setExternalPreviewEventListener(new MyExternalPreviewEventListener(mAdapter))
                        .startActivityPreview(position, true, mAdapter.getData());
            }

            @Override
            public void openPicture() {
                // 进入相册
                if (ConstantOther.isOnlyCamera) {
                    // 单独仅拍照
                    PictureSelectionCameraModel cameraModel = PictureSelector.create(UserAddActivity.this)
                            .openCamera(SelectMimeType.ofImage())
                            .setCompressEngine(new ImageFileCompressEngine())
                            .setAddBitmapWatermarkListener(getAddBitmapWatermarkListener())
                            .setSelectedData(mAdapter.getData());

                    forOnlyCameraResult(cameraModel);
                } else {
                    // Gallery rules: multiple choice, images and videos together, up to 9 items of
                    // which at most one is a video, 15-second recordings, no GIFs, and a camera
                    // tile in the grid.
                    PictureSelectionModel model = PictureSelector.create(UserAddActivity.this)
                            .openGallery(chooseMode)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setSelectionMode(SelectModeConfig.MULTIPLE)
                            .setAddBitmapWatermarkListener(getAddBitmapWatermarkListener())
                            .isWithSelectVideoImage(true)
                            .isDisplayCamera(true)
                            .isMaxSelectEnabledMask(true)
                            .setMaxSelectNum(maxSelectNum)
                            .setMaxVideoSelectNum(1)
                            .setRecordVideoMaxSecond(15)
                            .isGif(false)
                            .setCompressEngine(new ImageFileCompressEngine())
                            .setSelectedData(mAdapter.getData());

                    forSelectResult(model);
                }
            }
        });
    }

    /**
     * 拦截自定义水印添加策略
     * 如果返回null就不会触发绘制事件
     */
    private OnBitmapWatermarkEventListener getAddBitmapWatermarkListener() {
        // Watermarking runs only when ConstantOther.isWatermark is set. Its files go to the Mark
        // folder in the app's external files directory.
        return ConstantOther.isWatermark ? new MeBitmapWatermarkEventListener(getSandboxMarkDir()) : null;
    }

    /**
     * A static class, so it keeps only the target folder and no reference to the activity.
     */
    private static class MeBitmapWatermarkEventListener implements OnBitmapWatermarkEventListener {

        private final String targetPath;

        public MeBitmapWatermarkEventListener(String targetPath) {
            this.targetPath = targetPath;
        }

        @Override
        public void onAddBitmapWatermark(Context context, String srcPath, String mimeType, OnKeyValueResultCallbackListener call) {

            // Remote sources and videos are passed back with an empty result path, so no watermark
            // is applied to them.
            if (PictureMimeType.isHasHttp(srcPath) || PictureMimeType.isHasVideo(mimeType)) {
                call.onCallback(srcPath, "");
                return;
            }

            // The image is decoded at 60% of its size, which limits memory before the watermark is
            // drawn.
            Glide.with(context)
                    .asBitmap()
                    .sizeMultiplier(0.6f)
                    .load(srcPath)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // finalPath stays null if the write fails, and that null is what the
                            // callback receives. The bitmap is recycled right after compression
                            // because its JPEG bytes already sit in bos.
                            String finalPath = null;
                            FileOutputStream fos = null;
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            // 此处设置水印样式
                            Bitmap finalBitmap = ImageUtil.createWaterMaskByDate(resource);
                            // 然后压缩
                            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
                            finalBitmap.recycle();
                            try {
                                // Each output is a new JPEG named with a "Mark_" prefix from
                                // DateUtils.getCreateFileName, written at quality 60.
                                File targetFile = new File(targetPath, DateUtils.getCreateFileName("Mark_") + ".jpg");
                                fos = new FileOutputStream(targetFile);
                                fos.write(bos.toByteArray());
                                fos.flush();
                                finalPath = targetFile.getAbsolutePath();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                PictureFileUtils.close(fos);
                                PictureFileUtils.close(bos);
                            }
                            if (call != null) {
                                call.onCallback(srcPath, finalPath);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            if (call != null) {
                                call.onCallback(srcPath, "");
                            }
                        }
                    });
        }
    }

    /**
     * 处理外部预览图片删除事件
     */
    private static class MyExternalPreviewEventListener implements OnExternalPreviewEventListener {
        /**
         * Adapter whose list the preview deletes from. It is passed in rather than reached through
         * the activity.
         */
        private final GridImageAdapter adapter;

        public MyExternalPreviewEventListener(GridImageAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onPreviewDelete(int position) {
            adapter.remove(position);
            adapter.notifyItemRemoved(position);
            EventBus.getDefault().post(new UserDetailDelPicEvent(position));
        }

        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            return false;
        }
    }

    /**
     * 获取在沙盒中自定义水印文件的存储目录
     */
    private String getSandboxMarkDir() {
        // The folder is created if missing. The trailing separator lets callers add a file name
        // directly.
        File externalFilesDir = getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Mark");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }

    /**
     * 只拍照回调
     *
     * @param cameraModel PictureSelectionCameraModel
     */
    private void forOnlyCameraResult(PictureSelectionCameraModel cameraModel) {
        // Camera and gallery results both go through MeOnResultCallbackListener, so each ends in
        // analyticalSelectResults.
        cameraModel.forResult(new MeOnResultCallbackListener());
    }

    /**
     * 相册回调
     *
     * @param model PictureSelectionModel
     */
    private void forSelectResult(PictureSelectionModel model) {
        model.forResult(new MeOnResultCallbackListener());
    }

    /**
     * 选择结果回调
     */
    private class MeOnResultCallbackListener implements OnResultCallbackListener<LocalMedia> {

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            // The selector returns the full selection, including items passed in through
            // setSelectedData, not just the new picks.
            analyticalSelectResults(result);
        }

        @Override
        public void onCancel() {
            // Cancelling only logs; the current selection and grid stay as they were.
            Log.i("~!@", "PictureSelector Cancel");
        }
    }

    private static class ImageFileCompressEngine implements CompressFileEngine {

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            // Luban leaves files of 100 KB or less uncompressed. Each compressed file gets a
            // "CMP_" name that keeps the source's extension.
            Luban.with(context)
                    .load(source)
                    .ignoreBy(100)
                    .setRenameListener(new OnRenameListener() {
                        @Override
                        public String rename(String filePath) {
                            // The extension is taken from the last dot. For "photo.png" the result
                            // is the prefixed name plus ".png"; with no dot it becomes ".jpg".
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
     * 解析选择结果
     *
     * @param result LocalMedia
     */
    private void analyticalSelectResults(ArrayList<LocalMedia> result) {
        // mData now points to the selector's list, so send and deletion events work on that list.
        mData = result;
        for (LocalMedia media : result) {
            // A zero width or height is filled in by reading the file, using the image or video
            // size helper that matches the MIME type.
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(this, media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(this, media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }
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
        // The grid is changed on the UI thread, which makes this safe to call from a selector
        // callback on another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the new selection reaches the adapter's limit, one more row than the old
                // size is removed. For example, old 3 and new 9 removes 4 rows and then inserts 9;
                // old 3 and new 5 removes 3 and inserts 5.
                boolean isMaxSize = result.size() == mAdapter.getSelectMax();
                int oldSize = mAdapter.getData().size();
                mAdapter.notifyItemRangeRemoved(0, isMaxSize ? oldSize + 1 : oldSize);
                mAdapter.getData().clear();
                mAdapter.getData().addAll(result);
                mAdapter.notifyItemRangeInserted(0, result.size());
            }
        });

    }

    @Subscribe
    public void onEvent(UserDetailDelPicEvent event) {
        // Receives the index posted by the preview delete listener after the adapter has already
        // removed its item.
        mData.remove(event.getPosition());
    }

    @Subscribe
    public void onEvent(CenterListClickEvent event) {
        // Only events tagged by this screen's popup are handled. The text becomes ImageType and is
        // shown in the type row.
        if (event.getType().equals("UserAdd-Type")) {
            centerListPopup.dismiss();
            ImageType = event.getText();
            tvType.setText(ImageType);
        }
    }

    private void showLoading() {
        // Setting a click listener, even a null one, makes the overlay clickable. While it is
        // visible it takes touches meant for the views beneath it.
        rlLoading.setVisibility(View.VISIBLE);
        rlLoading.setOnClickListener(null);
    }

    private void dismissLoading() {
        rlLoading.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops popup and deletion events from reaching this activity after it is
        // gone.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
