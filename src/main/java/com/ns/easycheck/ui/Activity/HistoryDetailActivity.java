/*
 * Shows one check-history record: room details looked up on the server, a two-column grid of the
 * record's attachments, and a way to download a video attachment and open it. onCreate fills the
 * record fields from intent extras and calls JC_GetBuildingRoomList; on success that call chains
 * into GetBusinessAttachmentFromCompany with the returned room id, which hands the list to the
 * adapter. Video viewing runs on EventBus: ClickVideoEvent stores the payload in fields, then a
 * confirm popup and the storage permission lead to decoding it into Downloads, and SaveVideoEvent
 * opens the saved file. Both requests cover the screen with rlLoading, and each of their callbacks
 * hides it again.
 */
package com.ns.easycheck.ui.Activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ns.easycheck.R;
import com.ns.easycheck.adapter.HistoryDetailPicAdapter;
import com.ns.easycheck.base.BaseActivity;
import com.ns.easycheck.bean.CheckRoomGetRoomListBean;
import com.ns.easycheck.bean.GetBusinessAttachmentFromCompanyBean;
import com.ns.easycheck.event.ClickVideoEvent;
import com.ns.easycheck.event.SaveVideoEvent;
import com.ns.easycheck.utils.Base64Util;
import com.ns.easycheck.utils.DialogUtil;
import com.ns.easycheck.utils.StatusBarUtil;
import com.ns.easycheck.utils.Text;
import com.ns.easycheck.utils.net.ConstantUrl;
import com.ns.easycheck.utils.net.PostUrlUtil;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HistoryDetailActivity extends BaseActivity {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvRoom)
    TextView tvRoom;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCard)
    TextView tvCard;
    @BindView(R.id.tvCheckName)
    TextView tvCheckName;
    @BindView(R.id.tvCheckProject)
    TextView tvCheckProject;
    @BindView(R.id.tvCheckType)
    TextView tvCheckType;
    @BindView(R.id.tvCheckResult)
    TextView tvCheckResult;
    @BindView(R.id.tvCheckTime)
    TextView tvCheckTime;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    @BindView(R.id.tvMArea)
    TextView tvMArea;
    @BindView(R.id.tvUserArea)
    TextView tvUserArea;
    @BindView(R.id.tvWang)
    TextView tvWang;
    @BindView(R.id.tvZhan)
    TextView tvZhan;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;


    private HistoryDetailPicAdapter historyDetailPicAdapter;
    /**
     * Starts empty and is handed to the adapter in onCreate; a successful attachment query
     * replaces it with the server's list.
     */
    private List<GetBusinessAttachmentFromCompanyBean.DataBean> dataList=new ArrayList<>();
    /**
     * Holds the payload of the most recent ClickVideoEvent until the permission callback decodes
     * it; a newer event overwrites it before that point.
     */
    private String fileBytes="";
    private String fileName="";
    /**
     * Tags the storage request so the listener handles only its own result.
     */
    private final static int REQUEST_CODE_STORAGE=200;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_detail);
        ButterKnife.bind(this);
        // Needed so the two @Subscribe methods receive events; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        tvTitle.setText("查看附件");
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTransparentForImageViewInFragment(HistoryDetailActivity.this, null);

        rvPic.setLayoutManager(new GridLayoutManager(this,2));
        historyDetailPicAdapter=new HistoryDetailPicAdapter(this,dataList);
        rvPic.setAdapter(historyDetailPicAdapter);

        // A non-empty roomCardId looks the room up by card number (type "1"); otherwise the lookup
        // is by RoomId (type "2"), even when that extra is missing.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("roomCardId"))){
            JC_GetBuildingRoomList("1",getIntent().getStringExtra("roomCardId"));
        }else {
            JC_GetBuildingRoomList("2",getIntent().getStringExtra("RoomId"));
        }


        tvCheckProject.setText(getIntent().getStringExtra("project"));
        // A missing or empty Result extra shows a placeholder instead of a blank field.
        if (TextUtils.isEmpty(getIntent().getStringExtra("Result"))){
            tvCheckResult.setText("无");
        }else {
            tvCheckResult.setText(getIntent().getStringExtra("Result"));
        }
        tvCheckTime.setText(getIntent().getStringExtra("time"));
        tvRemark.setText(getIntent().getStringExtra("remark"));

    }

    /*
     * 查询房间卡号信息
     * */
    private void JC_GetBuildingRoomList(String type, String code) {
        showLoading();
        // The base map from getParam gets Company, Type and Method, while the query fields are
        // serialized by Gson into the single value under the key "Paramters", spelled as it
        // stands.
        final Map<String, String> param = getParam();
        param.put("Company", getCompany());
        param.put("Type", "0");
        param.put("Method", "CheckRoomGetRoomList");

        Map<String, String> Parameters = new HashMap<>();
        Parameters.put("OperatorName", getName());
        Parameters.put("BuildingID", "0");
        // Type "1" sends the code as CardNum with RoomID "0"; any other type sends an empty
        // CardNum and the code as RoomID, so ("2", "15") sends RoomID "15".
        if (type.equals("1")) {
            //卡号
            Parameters.put("CardNum", code);
            Parameters.put("RoomID", "0");
        } else {
            //房间
            Parameters.put("CardNum", "");
            Parameters.put("RoomID", code);
        }
        Parameters.put("IsTotal", "0");
        Parameters.put("IsStop", "0");
        param.put("Paramters", new Gson().toJson(Parameters));
        OkHttpUtils.post()
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(param)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Hides the overlay on failure so the screen does not stay blocked.
                        dismissLoading();
                        ToastUtils.showLong("网络错误，请稍后重试");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoading();
                        Logger.json(response);
                        try {
                            // A malformed body, a null errcode, or an empty data list (get(0)
                            // throws) all end in the catch and its toast.
                            CheckRoomGetRoomListBean checkRoomGetRoomListBean = getGson().fromJson(response, CheckRoomGetRoomListBean.class);
                            if (checkRoomGetRoomListBean.getErrcode().equals("0")) {
                                // Only the first room in the returned data is shown and used for
                                // the attachment query.
                                tvRoom.setText(checkRoomGetRoomListBean.getData().get(0).get大楼名称());
                                tvNum.setText(checkRoomGetRoomListBean.getData().get(0).get房间编号());
                                tvName.setText(checkRoomGetRoomListBean.getData().get(0).get业主名称());
                                tvCard.setText(checkRoomGetRoomListBean.getData().get(0).get房间卡号());
                                tvMArea.setText(checkRoomGetRoomListBean.getData().get(0).get实供面积());
                                tvUserArea.setText(checkRoomGetRoomListBean.getData().get(0).get计费面积());
                                tvWang.setText(checkRoomGetRoomListBean.getData().get(0).get网所名称());
                                tvZhan.setText(checkRoomGetRoomListBean.getData().get(0).get热站名称());
                                // Chains the second request, which shows the overlay again after
                                // this callback has hidden it.
                                GetBusinessAttachmentFromCompany(checkRoomGetRoomListBean.getData().get(0).getI_RoomID());
                            } else if (checkRoomGetRoomListBean.getErrmsg().equals(Text.reLogin)) {
                                ToastUtils.showLong("登录状态已过期，请重新登录");
                                startActivity(new Intent(HistoryDetailActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                finish();
                                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            } else {
                                ToastUtils.showLong(checkRoomGetRoomListBean.getErrmsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("获取用户详情失败,请联系管理员");
                        }
                    }
                });

    }

    /*
     * 获取附件列表
     * */
    private void GetBusinessAttachmentFromCompany(String roomID) {
        showLoading();
        final Map<String, String> param = getParam();
        param.put("Company", getCompany());
        param.put("RoomID", roomID);
        // BusinessType and id come from the intent; the room id comes from the first lookup.
        param.put("BusinessType", getIntent().getStringExtra("BusinessType"));
        param.put("BusinessID", getIntent().getStringExtra("id"));

        // Unlike the room lookup, this is a GET, with the parameters encoded into the URL by
        // PostUrlUtil.getUrl.
        OkHttpUtils.get()
                .url(PostUrlUtil.getUrl(ConstantUrl.GetBusinessAttachmentFromCompany,param))
                .addHeader("token", getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        ToastUtils.showLong("网络错误，请稍后重试");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoading();
                        try {
                            GetBusinessAttachmentFromCompanyBean getBusinessAttachmentFromCompanyBean = getGson().fromJson(response, GetBusinessAttachmentFromCompanyBean.class);
                            if (getBusinessAttachmentFromCompanyBean.getErrcode().equals("0")) {
                                Log.e("附件数量",""+getBusinessAttachmentFromCompanyBean.getData().size());
                                Logger.i("附件数量:"+getBusinessAttachmentFromCompanyBean.getData().size());
                                // The field and the adapter are pointed at the same new list.
                                dataList=getBusinessAttachmentFromCompanyBean.getData();
                                historyDetailPicAdapter.setData(dataList);
                                // An empty list is still accepted and shown as an empty grid, with
                                // a toast suggesting a later retry.
                                if (getBusinessAttachmentFromCompanyBean.getData().size()==0){
                                    ToastUtils.showLong("暂未查到附件，查询附件可能会有延迟，请您稍后再试");
                                }
                            } else {
                                Logger.json(response);
                                if (getBusinessAttachmentFromCompanyBean.getErrmsg().equals(Text.reLogin)) {
                                    ToastUtils.showLong("登录状态已过期，请重新登录");
                                    startActivity(new Intent(HistoryDetailActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                    finish();
                                    overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                                } else {
                                    ToastUtils.showLong(getBusinessAttachmentFromCompanyBean.getErrmsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("获取附件失败,请联系管理员");
                        }
                    }
                });
    }

    private void showLoading() {
        rlLoading.setVisibility(View.VISIBLE);
        // A null listener still makes the overlay clickable, so it absorbs taps meant for the
        // views beneath it while loading.
        rlLoading.setOnClickListener(null);
    }

    private void dismissLoading() {
        rlLoading.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the activity is gone.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ivBack, R.id.tvRight})
    public void onClick(View view) {
        // Only ivBack has a case, and it closes the screen.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Subscribe
    public void onEvent(ClickVideoEvent event){
        // The payload is saved before the popup because the confirm and the permission callback
        // run later and read these fields.
        fileBytes=event.getBytes();
        fileName=event.getFileName();
        new XPopup.Builder(this)
                .asConfirm("浏览视频需要下载到手机", "是否确认下载", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        getSavePermission();
                    }
                })
                .show();

    }

    /*
     * 获取写文件权限
     * */
    private void getSavePermission() {
        // The result arrives in listener under REQUEST_CODE_STORAGE.
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_STORAGE)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(listener)
                .start();
    }

    PermissionListener listener=new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // Rechecks that the permission is actually held before writing, not just that the
            // callback fired.
            if (requestCode == REQUEST_CODE_STORAGE && AndPermission.hasPermission(HistoryDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // This dialog stays up until the SaveVideoEvent handler dismisses it.
                DialogUtil.showLoading(HistoryDetailActivity.this,"请等候","正在下载");
                // Prefixing the current milliseconds gives a repeated download of clip.mp4 a new
                // name each time (<millis>clip.mp4), so earlier copies are not overwritten.
                Base64Util.base64ToVideo(fileBytes,PathUtils.getExternalDownloadsPath()+"/"+System.currentTimeMillis()+fileName);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == REQUEST_CODE_STORAGE) {
                // A denial shows only a toast, and nothing is written.
                ToastUtils.showLong("为使用此功能，请您确定允许相关权限");
            }
        }
    };

    @Subscribe
    public void onEvent(SaveVideoEvent event){
        // Closes the download dialog, then asks the system to open the saved path as video/mp4.
        DialogUtil.dismissLoading();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(event.getPath());
        intent.setDataAndType(uri, "video/mp4");
        startActivity(intent);
    }
}
