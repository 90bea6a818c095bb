/*
 * Lists the inspection records that are waiting to be sent, kept per user in SharedPreferences
 * under getPhone() + "resend" as JSON strings joined by "~!@~!@", and lets the user delete,
 * resubmit or add a location to each one. Resubmission has up to three stages chosen by the
 * entry's sendIndex: "1" posts the record, "2" uploads its images, and "3" links the uploaded
 * media ids to the record. After each stage, saveSendIndex writes the entry back, so a later
 * resend starts at the stage that failed. The shared fields index, maxSum, APPID, mediaids,
 * FileNames and the slot maps hold the progress of one submission and are reset before each one. A
 * location request goes through a permission check and the Baidu LocationClient, and the fix is
 * written into the chosen entry.
 */
package com.ns.easycheck.ui.Activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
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

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ns.easycheck.R;
import com.ns.easycheck.adapter.ResendAdapter;
import com.ns.easycheck.base.BaseActivity;
import com.ns.easycheck.base.BaseApplication;
import com.ns.easycheck.bean.AddCheckNewBean;
import com.ns.easycheck.bean.ResendBean;
import com.ns.easycheck.bean.UpLoadBean;
import com.ns.easycheck.bean.UploadfiletocompanyBean;
import com.ns.easycheck.event.ResendDelEvent;
import com.ns.easycheck.event.ResendEvent;
import com.ns.easycheck.event.ResendLocationEvent;
import com.ns.easycheck.utils.SharedPreferencesUtils;
import com.ns.easycheck.utils.StatusBarUtil;
import com.ns.easycheck.utils.Text;
import com.ns.easycheck.utils.net.ConstantUrl;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ResendActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;

    /**
     * Built only in onCreate's non-empty branch; every later change to dataList is pushed to it
     * through setData.
     */
    private ResendAdapter resendAdapter;
    /**
     * One JSON-serialised ResendBean per row. It starts as the fixed-size list from Arrays.asList,
     * which allows set but not removal, so deletions build a new ArrayList instead.
     */
    private List<String> dataList = new ArrayList<>();
    /**
     * Number of upload replies received so far, successful or not, for the current submission.
     */
    private int index = 0;
    /**
     * Number of uploads the current submission expects. Linking runs only once index reaches it.
     */
    private int maxSum = 0;
    /**
     * Record id used as Cid and MD5 when linking. It is set by AddCheck or restored from a saved
     * entry.
     */
    private String APPID = "";
    /**
     * Comma-separated media ids sent as MediaIDs. They are saved into the entry so stage "3" can
     * resend them.
     */
    private String mediaids = "";
    private String FileNames = "";
    private File file;
    private int i;
    /**
     * Paths split from getFilePaths(). After the uploads, its size also picks the fixed label set
     * for company "147".
     */
    private List<String> picList;
    /**
     * Display names split from getNames(), matched by index with picList.
     */
    private List<String> nameList;
    /** Each upload's media id and name under its position in picList, joined in that order. */
    private Map<Integer, String> slotMediaids = new TreeMap<>();
    /**
     * Same positions as slotMediaids. A TreeMap returns values in ascending key order, which keeps
     * the two joined lists aligned.
     */
    private Map<Integer, String> slotNames = new TreeMap<>();
    /**
     * Latitude and longitude from the latest accepted location callback, written into the entry as
     * strings.
     */
    private double latitude;
    private double longitude;
    /**
     * First fix that was not rejected. While it is set, later location requests reuse it instead
     * of starting the client.
     */
    private BDLocation bdLocation;
    private LocationClient locationClient = null;
    private MyLocationListener myListener = new MyLocationListener();
    /**
     * Row that the next location fix is written into. It is set before the fix is requested.
     */
    private int locationPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resend);
        // Views must be bound before tvTitle, rvData and ivNoData are touched below.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy. Without it, the three @Subscribe handlers would
        // never fire.
        EventBus.getDefault().register(this);
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // Prepares the client once, so a later location request only needs to register the
        // listener and start it.
        initLocationClient();
        tvTitle.setText("稽查提交");
        // The key is prefixed with the user's phone, so each account keeps its own pending list. A
        // missing value defaults to "".
        Object resend = SharedPreferencesUtils.getParam(ResendActivity.this, getPhone() + "resend", "");
        if (TextUtils.isEmpty(resend.toString())) {
            rvData.setVisibility(View.GONE);
            ivNoData.setVisibility(View.VISIBLE);
        } else {
            rvData.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.GONE);
            // Example: "{a}~!@~!@{b}" becomes two rows, {a} and {b}. A stored "" never gets here,
            // because the empty view is shown instead.
            dataList = Arrays.asList(resend.toString().split("~!@~!@"));
            rvData.setLayoutManager(new GridLayoutManager(ResendActivity.this, 1));
            resendAdapter = new ResendAdapter(ResendActivity.this, dataList);
            rvData.setAdapter(resendAdapter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is stopped after unregistering, so no fix can be written into
        // dataList after the screen is gone.
        EventBus.getDefault().unregister(this);
        // a location request still waiting for its fix ends with the screen
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    @OnClick({R.id.ivBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;

        }
    }

    /**
     * Asks for confirmation, then drops the row at event.getPosition() and rewrites the stored
     * string from the rows that are left.
     */
    @Subscribe
    public void onEvent(ResendDelEvent event) {
        new XPopup.Builder(this)
                .asConfirm("提示", "是否确认删除", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Example: with rows r0, r1, r2 and position 1, the new list is r0, r2,
                        // stored as "r0~!@~!@r2".
                        List<String> resendList = new ArrayList<>();
                        for (int i = 0; i < dataList.size(); i++) {
                            if (i != event.getPosition()) {
                                resendList.add(dataList.get(i));
                            }
                        }
                        dataList = resendList;
                        resendAdapter.setData(dataList);
                        // An empty list is stored as "", which onCreate treats as the no-data
                        // state on the next visit.
                        if (dataList.size() == 0) {
                            SharedPreferencesUtils.setParam(ResendActivity.this, getPhone() + "resend", "");
                            rvData.setVisibility(View.GONE);
                            ivNoData.setVisibility(View.VISIBLE);
                        } else {
                            String records = "";
                            for (int i = 0; i < dataList.size(); i++) {
                                records = i == 0 ? dataList.get(i) : records + "~!@~!@" + dataList.get(i);
                            }
                            SharedPreferencesUtils.setParam(ResendActivity.this, getPhone() + "resend", records);
                        }
                    }
                }).show();
    }

    /**
     * Asks for confirmation and then starts the stage named by the entry's sendIndex. Any value
     * other than "1" or "2" goes straight to linking.
     */
    @Subscribe
    public void onEvent(ResendEvent event) {
        new XPopup.Builder(this)
                .asConfirm("提示", "是否确认提交", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        ToastUtils.showLong("请稍后，请勿退出此界面");
                        showLoading();
                        // These fields are shared by every submission from this screen, so they
                        // are reset before each one. Upload callbacks then fill slotMediaids and
                        // slotNames.
                        index = 0;
                        maxSum = 0;
                        mediaids = "";
                        FileNames = "";
                        slotMediaids.clear();
                        slotNames.clear();
                        // Stage "1": the record itself still has to be created on the server. The
                        // images and the link follow from AddCheck's reply.
                        if (event.getBean().getSendIndex().equals("1")) {
                            AddCheck(event.getPosition(), event.getBean());
                        } else if (event.getBean().getSendIndex().equals("2")) {
                            APPID = event.getBean().getAPPID();
                            // With no file paths at stage "2", nothing is uploaded and the overlay
                            // stays shown.
                            if (!TextUtils.isEmpty(event.getBean().getFilePaths())) {
                                picList = Arrays.asList(event.getBean().getFilePaths().split(","));
                                nameList = Arrays.asList(event.getBean().getNames().split(","));
                                // maxSum was just reset to 0, so it becomes the number of files.
                                // For example, "a.jpg,b.jpg" gives 2, and linking waits for both
                                // replies.
                                maxSum = maxSum + picList.size();
                                // Each call gets its own copy of i as position, so the replies can
                                // store their results in picList order. getNames() must split into
                                // at least as many parts as getFilePaths().
                                for (i = 0; i < picList.size(); i++) {
                                    file = new File(picList.get(i));
                                    startUpload(file, "image", event.getPosition(), event.getBean(), nameList.get(i), i);
                                }
                            }
                        } else {
                            // Stage "3": the media ids, names and APPID saved by an earlier run
                            // are restored, so only the linking request is repeated.
                            mediaids = event.getBean().getMediaids();
                            FileNames = event.getBean().getFileNames();
                            APPID = event.getBean().getAPPID();
                            uploadfiletocompany(event.getPosition(), event.getBean());
                        }
                    }
                }).show();
    }

    @Subscribe
    public void onEvent(ResendLocationEvent event) {
        new XPopup.Builder(this)
                .asConfirm("提示", "是否确认补传位置", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The row is recorded before the fix arrives, because the listener reads
                        // locationPosition when it writes the coordinates.
                        locationPosition = event.getPosition();
                        // Once one fix has been stored, later requests write it into their own
                        // entry. A new location is fetched only while bdLocation is null.
                        if (bdLocation == null) {
                            showLoading();
                            getLocatePermission();
                        } else {
                            Logger.i(bdLocation.getLatitude() + "," + bdLocation.getLongitude());
                            // The stored fix goes through the same listener path, so it updates
                            // and saves the row the same way a new fix does.
                            myListener.onReceiveLocation(bdLocation);
                        }
                    }
                }).show();
    }

    /**
     * Creates the record on the server. If that succeeds, it saves the entry at stage "2" and
     * carries on with the image uploads through startPush.
     */
    private void AddCheck(int sendPosition, ResendBean resendBean) {
        showLoading();
        // getParam() supplies the common request parameters. The record's own fields travel as a
        // JSON string under "Paramters".
        Map<String, String> params = getParam();
        params.put("Company", resendBean.getCompany());
        params.put("Type", "1");
        params.put("Method", "CheckRoomAddRecord");
        Map<String, String> jsons = new HashMap<>();
        jsons.put("RoomID", resendBean.getRoomid());
        jsons.put("ChargeYear", resendBean.getChargeYear());
        jsons.put("Num", resendBean.getNum());
        jsons.put("TaskID", resendBean.getTaskID());
        jsons.put("OperationID", resendBean.getOperationID());
        jsons.put("VoucherID", resendBean.getVoucherID());
        jsons.put("OperatorName", resendBean.getOperatorName());
        jsons.put("Longitude", resendBean.getLongitude());
        jsons.put("Latitude", resendBean.getLatitude());
        jsons.put("TypeName", resendBean.getTypeName());
        jsons.put("ItemName", resendBean.getItemName());
        jsons.put("Result", resendBean.getResult());
        jsons.put("Remark", resendBean.getRemark());
        jsons.put("CheckRoomDate", resendBean.getCheckRoomDate());
        jsons.put("Operator", resendBean.getOperator());
        jsons.put("CRSituation", resendBean.getCRSituation());
        jsons.put("CRPrice", resendBean.getCRPrice());
        jsons.put("CRArea", resendBean.getCRArea());
        jsons.put("CRPerson", resendBean.getCRPerson());
        // The second put under "CheckRoomDate" replaces the first, so the value sent is
        // get_CheckRoomDate().
        jsons.put("CheckRoomDate", resendBean.get_CheckRoomDate());
        jsons.put("CRAccount", resendBean.getCRAccount());
        jsons.put("CRPayment", resendBean.getCRPayment());
        params.put("Paramters", new Gson().toJson(jsons));
        OkHttpUtils
                .post()
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The entry keeps sendIndex "1", so a resend posts the record again.
                        dismissLoading();
                        ToastUtils.showLong("网络错误，请稍后重试");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json(response);
                        try {
                            AddCheckNewBean bean = getGson().fromJson(response, AddCheckNewBean.class);
                            // errcode "0" means success. Any other code shows errmsg, or sends the
                            // user to the login screen when errmsg equals Text.reLogin.
                            if (bean.getErrcode().equals("0")) {
                                // The AppID returned for the new record becomes APPID.
                                // uploadfiletocompany sends it as both Cid and MD5. The entry
                                // keeps it, so a resend after a failed upload goes on from there.
                                APPID = bean.getData().getAppID();
                                // Saved before the uploads start, so a failure during them does
                                // not create the record a second time.
                                saveSendIndex(sendPosition, resendBean, "2");
                                startPush(sendPosition, resendBean);
                            } else {
                                // The login screen is opened with reLogin "1" and this screen
                                // closes. The entry stays at the stage it reached.
                                if (bean.getErrmsg().equals(Text.reLogin)) {
                                    ToastUtils.showLong("登录状态已过期，请重新登录");
                                    startActivity(new Intent(ResendActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                    finish();
                                    overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                                } else {
                                    ToastUtils.showLong(bean.getErrmsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("稽查提交失败,请联系管理员");
                        }
                    }
                });
    }

    /**
     * Continues after the record is created. It uploads every attached image or, when there are
     * none, treats the submission as complete.
     */
    private void startPush(int sendPosition, ResendBean bean) {
        if (!TextUtils.isEmpty(bean.getFilePaths())) {
            picList = Arrays.asList(bean.getFilePaths().split(","));
            nameList = Arrays.asList(bean.getNames().split(","));
            // maxSum was reset to 0 when the submission began, so this is the file count, the same
            // as in the stage "2" branch.
            maxSum = maxSum + picList.size();
            for (i = 0; i < picList.size(); i++) {
                file = new File(picList.get(i));
                startUpload(file, "image", sendPosition, bean, nameList.get(i), i);
            }
        } else {
            // With no images there is nothing to link, so the entry is removed at once, the same
            // way a successful link removes it.
            dismissLoading();
            ToastUtils.showLong("稽查提交成功");
            List<String> sendList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                if (i != sendPosition) {
                    sendList.add(dataList.get(i));
                }
            }
            dataList = sendList;
            resendAdapter.setData(dataList);
            if (dataList.size() == 0) {
                SharedPreferencesUtils.setParam(ResendActivity.this, getPhone() + "resend", "");
                rvData.setVisibility(View.GONE);
                ivNoData.setVisibility(View.VISIBLE);
            } else {
                // Rebuilds the stored string with the "~!@~!@" separator in list order, the same
                // format onCreate splits.
                String records = "";
                for (int i = 0; i < dataList.size(); i++) {
                    records = i == 0 ? dataList.get(i) : records + "~!@~!@" + dataList.get(i);
                }
                SharedPreferencesUtils.setParam(ResendActivity.this, getPhone() + "resend", records);
            }
        }
    }

    /**
     * fileName and position are bound to each call, so every reply keeps the name that belongs to
     * its own file, at that file's place in the list.
     */
    private void startUpload(File file, String type, int sendPosition, ResendBean resendBean, String fileName, int position) {
        // Each file goes to ConstantUrl.upload as the multipart field "mFile". No token header is
        // added to this request.
        OkHttpUtils.post().addFile("mFile", file.getName(), file).url(ConstantUrl.upload)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                Logger.e(e.getMessage());
                // A failed upload still counts toward index, but it stops the linking: the entry
                // stays at stage "2". The overlay is hidden even while other uploads are still
                // running.
                index++;
                ToastUtils.showLong("网络错误，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.json(response);
                // Uploads run at the same time, so index counts replies in the order they arrive,
                // not in picList order. Each successful reply keeps its own mediaid and fileName
                // under its position, so the two comma lists stay paired and in picList order.
                index++;
                try {
                    // A reply that cannot be parsed lands in the catch below. It has already been
                    // counted in index but left no slot, so linking cannot run.
                    UpLoadBean bean = getGson().fromJson(response, UpLoadBean.class);
                    if (bean.getErrcode().equals("0")) {
                        slotMediaids.put(position, bean.getData().getMediaid());
                        slotNames.put(position, fileName);
                        // Linking runs only when the last reply is in and every file was taken.
                        // If any upload failed or sent an unparsable reply, uploadfiletocompany is
                        // not called and the entry waits at stage "2".
                        if (index == maxSum && slotMediaids.size() == maxSum) {
                            // Example: replies for positions 2, 0, 1 arrive in that order, and the
                            // TreeMap still yields "m0,m1,m2" and the names in the same order.
                            mediaids = TextUtils.join(",", slotMediaids.values());
                            FileNames = TextUtils.join(",", slotNames.values());
                            Log.d("7777777", "FileNames: " + FileNames);
                            // For this company id, a picture count of 4, 5 or 6 replaces the
                            // joined names with fixed labels in a set order. Other counts keep the
                            // names from nameList.
                            if (getCompanyID().equals("147")) {
                                if (picList.size() == 4) {
                                    FileNames = "管道现场总体照片,处理（关断）后总体照片,供水封条（编号及日期）照片,回水封条（编号及日期）照片";
                                } else if (picList.size() == 5) {
                                    FileNames = "管道现场总体照片,处理（关断）后总体照片,供水封条（编号及日期）照片,回水封条（编号及日期）照片,其他照片";
                                } else if (picList.size() == 6) {
                                    FileNames = "管道现场总体照片,处理（关断）后总体照片,供水封条（编号及日期）照片,回水封条（编号及日期）照片,其他照片,其他照片";
                                }
                            }
                            ToastUtils.showLong("上传成功");
                            dismissLoading();
                            Logger.i("附件  " + mediaids);
                            Logger.i("文件名  " + FileNames);
                            // The entry keeps the uploaded media, so a failed link is all that a
                            // resend does again.
                            saveSendIndex(sendPosition, resendBean, "3");
                            uploadfiletocompany(sendPosition, resendBean);
                        }
                    } else {
                        // A rejected upload leaves its slot empty, so the check above fails on the
                        // last reply and the entry stays at stage "2".
                        dismissLoading();
                        if (bean.getErrmsg().equals(Text.reLogin)) {
                            ToastUtils.showLong("登录状态已过期，请重新登录");
                            startActivity(new Intent(ResendActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                            finish();
                            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                        } else {
                            ToastUtils.showLong(bean.getErrmsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong("附件上传失败,请联系管理员");
                }
            }
        });

    }

    /**
     * Links the uploaded media to the record. On success, it removes the entry from the list and
     * from storage.
     */
    private void uploadfiletocompany(int sendPosition, ResendBean bean) {
        showLoading();
        Map<String, String> params = getParam();
        params.put("Company", bean.getCompany());
        params.put("RoomID", bean.getRoomid());
        params.put("Cid", APPID);
        params.put("MD5", APPID);
        // The record's image type goes as "Type". The rest of the request comes from the shared
        // fields filled by the earlier stages.
        params.put("Type", bean.getImageType());
        params.put("Operator", bean.getOperator());
        params.put("MediaIDs", mediaids);
        params.put("FileNames", FileNames);
        OkHttpUtils
                .post()
                .url(ConstantUrl.uploadfiletocompany)
                .addHeader("token", getToken())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The entry is still saved with sendIndex "3", so a resend goes straight
                        // back to this call with the same media ids.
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
                            if (bean.getErrcode().equals("0")) {
                                ToastUtils.showLong("稽查提交成功");
                                // sendPosition is the row index from when the submission started.
                                // The rows left after removal are stored again in order.
                                List<String> sendList = new ArrayList<>();
                                for (int i = 0; i < dataList.size(); i++) {
                                    if (i != sendPosition) {
                                        sendList.add(dataList.get(i));
                                    }
                                }
                                dataList = sendList;
                                resendAdapter.setData(dataList);
                                if (dataList.size() == 0) {
                                    SharedPreferencesUtils.setParam(ResendActivity.this, getPhone() + "resend", "");
                                    rvData.setVisibility(View.GONE);
                                    ivNoData.setVisibility(View.VISIBLE);
                                } else {
                                    String records = "";
                                    for (int i = 0; i < dataList.size(); i++) {
                                        records = i == 0 ? dataList.get(i) : records + "~!@~!@" + dataList.get(i);
                                    }
                                    SharedPreferencesUtils.setParam(ResendActivity.this, getPhone() + "resend", records);
                                }
                            } else {
                                if (bean.getErrmsg().equals(Text.reLogin)) {
                                    ToastUtils.showLong("登录状态已过期，请重新登录");
                                    startActivity(new Intent(ResendActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                    finish();
                                    overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                                } else {
                                    ToastUtils.showLong(bean.getErrmsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("附件关联失败,请联系管理员");
                        }
                    }
                });
    }

    /** Saves where the entry at sendPosition stands: the step a resend starts at and its data. */
    private void saveSendIndex(int sendPosition, ResendBean bean, String sendIndex) {
        // Chained setters return the bean. It also takes the current APPID, mediaids and
        // FileNames, so a resend can start at sendIndex with the data that stage needs.
        bean.setSendIndex(sendIndex).setAPPID(APPID).setMediaids(mediaids).setFileNames(FileNames);
        // set replaces the row in place and works on the fixed-size Arrays.asList list as well.
        // The row count does not change.
        dataList.set(sendPosition, new Gson().toJson(bean));
        resendAdapter.setData(dataList);
        String records = "";
        for (int i = 0; i < dataList.size(); i++) {
            records = i == 0 ? dataList.get(i) : records + "~!@~!@" + dataList.get(i);
        }
        SharedPreferencesUtils.setParam(ResendActivity.this, getPhone() + "resend", records);
    }

    /**
     * Shows the overlay. Setting even a null click listener makes the view clickable, so the
     * overlay takes the touches meant for the list underneath.
     */
    private void showLoading() {
        rlLoading.setVisibility(View.VISIBLE);
        rlLoading.setOnClickListener(null);
    }

    private void dismissLoading() {
        rlLoading.setVisibility(View.GONE);
    }

    /**
     * 初始化百度定位客户端及定位参数
     */
    private void initLocationClient() {
        // The privacy agreement is set before the client is built. If construction or the options
        // throw, locationClient can stay null, which each caller checks.
        LocationClient.setAgreePrivacy(true);
        try {
            locationClient = new LocationClient(BaseApplication.getInstance());
            LocationClientOption locationOption = new LocationClientOption();
            locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            locationOption.setCoorType("bd09ll");
            // With a 1000 ms span, the client would report repeatedly, so the listener stops it
            // after its first callback.
            int span = 1000;
            locationOption.setScanSpan(span);//发起定位请求的间隔，单位ms
            locationOption.setOpenGps(false);//不使用gps
            locationOption.setLocationNotify(true);
            locationOption.setIgnoreKillProcess(false);
            locationOption.SetIgnoreCacheException(false);
            locationOption.setWifiCacheTimeOut(5 * 60 * 1000);//wifi缓存超时时间，单位ms
            locationOption.setEnableSimulateGps(false);
            //需要地址信息
            locationOption.setIsNeedAddress(true);
            if (locationClient != null) {
                //给定位客户端对象设置定位参数
                locationClient.setLocOption(locationOption);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the result of getLocatePermission, matched by request code 200.
     */
    PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if (requestCode == 200) {
                // Permission is checked again before starting. Registration and start happen only
                // when the client was built.
                if (AndPermission.hasPermission(ResendActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (locationClient != null) {
                        locationClient.registerLocationListener(myListener);
                        locationClient.start();
                    }
                }
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 200) {
                // no location is coming, so the list is freed again
                dismissLoading();
                new XPopup.Builder(ResendActivity.this).asConfirm("提示", "请开启位置权限以获取当前位置", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        try {
                            Intent localIntent = new Intent();
                            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // On Android O and later, the package goes under EXTRA_APP_PACKAGE.
                            // Earlier versions use the "app_package" and "app_uid" extras.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                                localIntent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
                            } else {
                                localIntent.putExtra("app_package", getPackageName());
                                localIntent.putExtra("app_uid", getApplicationInfo().uid);
                            }
                            startActivity(localIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If the first intent cannot be started, the app details page is
                            // opened with a package: URI.
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                        }
                    }
                }).show();
            }
        }
    };

    /**
     * Requests fine location with code 200. The result goes to listener, which starts the client
     * when permission is granted.
     */
    private void getLocatePermission() {
        AndPermission.with(this)
                .requestCode(200)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .callback(listener)
                .start();
    }

    /**
     * Receives fixes from the client and also the reused bdLocation. Each callback hides the
     * overlay and then stops the client.
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            dismissLoading();
            // These are stored before the fix is checked, but only the branch below writes them
            // into the entry.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            location.getCity();
            // Fixes of type 62 or 63 are not kept, and the row is not changed. bdLocation stays
            // null, so the next request asks for a new fix.
            if (location.getLocType() == 62 || location.getLocType() == 63) {
                ToastUtils.showLong("当前网络差，定位可能不精准，建议到信号较好的地方重新定位");
            } else {
                // The first accepted fix is kept for reuse by later location requests on this
                // screen.
                bdLocation = location;
                ToastUtils.showLong("位置获取成功");
                String value = bdLocation.getLatitude() + "," + bdLocation.getLongitude();
                Logger.i(value);
                // The row is parsed, its coordinates are replaced with the string form of the
                // doubles, and the JSON is stored back at the same position.
                ResendBean resendBean = new Gson().fromJson(dataList.get(locationPosition), ResendBean.class);
                resendBean.setLatitude(latitude + "");
                resendBean.setLongitude(longitude + "");
                dataList.set(locationPosition, new Gson().toJson(resendBean));
                resendAdapter.setData(dataList);
                String records = "";
                for (int i = 0; i < dataList.size(); i++) {
                    records = i == 0 ? dataList.get(i) : records + "~!@~!@" + dataList.get(i);
                }
                SharedPreferencesUtils.setParam(ResendActivity.this, getPhone() + "resend", records);
            }
            // Stopping after each callback keeps the periodic scan from delivering further fixes
            // into locationPosition.
            if (null != locationClient) {
                locationClient.stop();
            }
        }
    }
}
