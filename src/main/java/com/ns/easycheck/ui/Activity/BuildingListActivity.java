/*
 * Shows the buildings for the LevelID and BushuID passed in the intent and lets the user cache
 * each building's room list. Offline, it reads the building list and per-building user counts from
 * SPStaticUtils. The keys are built from the intent IDs and from the joined building IDs. Online,
 * it posts CheckRoomGetBushuLevel, then CheckRoomGetBuildingTotalStop with the returned IDs, and
 * feeds each result into the one adapter through setData. The download button fires one
 * CheckRoomGetRoomList request per building, stores each raw answer under its building ID and
 * counts successes in downloadBuildingIndex. All three requests use the same parameter envelope
 * and the same expired-session handling.
 */
package com.ns.easycheck.ui.Activity;

import android.content.Intent;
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

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ns.easycheck.R;
import com.ns.easycheck.adapter.BuildingListAdapter;
import com.ns.easycheck.base.BaseActivity;
import com.ns.easycheck.bean.BuildingListBean;
import com.ns.easycheck.bean.CheckRoomGetBuildingTotalStopBean;
import com.ns.easycheck.bean.CheckRoomGetRoomListBean;
import com.ns.easycheck.ui.popup.OfflineNoDataPopup;
import com.ns.easycheck.utils.StatusBarUtil;
import com.ns.easycheck.utils.Text;
import com.ns.easycheck.utils.net.ConstantShareKey;
import com.ns.easycheck.utils.net.ConstantUrl;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class BuildingListActivity extends BaseActivity {

    @BindView(R.id.rvBuilding)
    RecyclerView rvBuilding;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivList)
    ImageView ivList;
    @BindView(R.id.tvList)
    TextView tvList;
    @BindView(R.id.tvCard)
    TextView tvCard;
    @BindView(R.id.tvBuilding)
    TextView tvBuilding;
    @BindView(R.id.llTab)
    RelativeLayout llTab;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;

    /**
     * Created once in initView and refreshed in place through setData, so later results never
     * replace the adapter.
     */
    private BuildingListAdapter buildingListAdapter;
    private String LevelID;
    private String BushuID;
    /**
     * Starts empty so the adapter has a list before any data arrives; loading replaces the list
     * rather than filling it.
     */
    private List<BuildingListBean.DataBean> dataList = new ArrayList<>();
    /**
     * Set online only, from every parsed building-list answer, including failed ones. The download
     * confirmation refuses to run while this or its data is null.
     */
    private BuildingListBean dataBean;
    /**
     * Holds the per-building user counts. It stays empty until the count request answers, so the
     * first setData shows buildings without counts.
     */
    private List<CheckRoomGetBuildingTotalStopBean.DataBean> numberList = new ArrayList<>();
    /**
     * The number of buildings whose room list has been cached in the current download; it is
     * compared with the building count to detect completion.
     */
    private int downloadBuildingIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_list);
        // initView must run before initDownload. initDownload reads LevelID and BushuID and calls
        // setData on the adapter that initView creates.
        ButterKnife.bind(this);
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        initView();
        initDownload();


    }

    private void initView() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        LevelID = getIntent().getStringExtra("LevelID");
        BushuID = getIntent().getStringExtra("BushuID");
        // A one-column grid lays the buildings out as a plain vertical list.
        rvBuilding.setLayoutManager(new GridLayoutManager(this, 1));
        buildingListAdapter = new BuildingListAdapter(this, dataList, numberList, ConstantShareKey.isOffline);
        rvBuilding.setAdapter(buildingListAdapter);


    }

    private void initDownload() {
        // The offline flag picks the data source for the whole screen; in online mode the cache is
        // never read here.
        if (ConstantShareKey.isOffline) {
            // An absent or empty cache entry for this LevelID and BushuID pair means there is
            // nothing to show, so the list is hidden behind the no-data image and a popup.
            if (TextUtils.isEmpty(SPStaticUtils.getString("小区下的大楼-" + LevelID + "-" + BushuID))) {
                ivNoData.setVisibility(View.VISIBLE);
                rvBuilding.setVisibility(View.GONE);
                //手动打开无数据弹窗
                XPopup.Builder builder = new XPopup.Builder(this).maxHeight(1200).popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                        .dismissOnTouchOutside(true).dismissOnBackPressed(true);
                builder.asCustom(new OfflineNoDataPopup(this)).show();
            } else {
                Gson gson = getGson();
                // Replaces dataList with the cached building list; the adapter sees it only
                // through the setData call below.
                dataList = gson.fromJson(SPStaticUtils.getString("小区下的大楼-" + LevelID + "-" + BushuID), BuildingListBean.class).getData();

                // Joins the building IDs with commas in list order: IDs 11, 12 and 13 give
                // "11,12,13". The count cache is keyed by this exact string, so a different order
                // or set of buildings finds no entry.
                String BuildingIDS = "";
                for (int i = 0; i < dataList.size(); i++) {
                    if (TextUtils.isEmpty(BuildingIDS)) {
                        BuildingIDS = dataList.get(i).getBushuID();
                    } else {
                        BuildingIDS += "," + dataList.get(i).getBushuID();
                    }
                }
                // Counts are optional offline. Without a cache entry, numberList keeps its current
                // value and the buildings show without counts.
                if (!TextUtils.isEmpty(SPStaticUtils.getString("大楼用户数据情况-" + BuildingIDS)))
                    numberList = gson.fromJson(SPStaticUtils.getString("大楼用户数据情况-" + BuildingIDS), CheckRoomGetBuildingTotalStopBean.class).getData();
                buildingListAdapter.setData(dataList, numberList, ConstantShareKey.isOffline);
            }

            // Hiding the button keeps downloads, which go over the network, out of offline mode.
            tvRight.setVisibility(View.GONE);
            // Overrides the title that initView set, adding the offline suffix.
            tvTitle.setText(getIntent().getStringExtra("title") + "（离线数据）");
        } else {
            BuShuLevelEx();
            // Online, this global flag alone decides whether downloading is offered.
            if (ConstantShareKey.isShowDownload) {
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("下载");
            } else {
                tvRight.setVisibility(View.GONE);
            }
        }
    }

    //获取小区下的大楼列表
    private void BuShuLevelEx() {
        // The loading overlay stays up until this request answers, whether it succeeds or fails;
        // the follow-up count request runs without it.
        showLoading();
        // Every request here builds the same envelope: base params from getParam, then the
        // company, Type, a Method naming the server call, and Paramters holding that call's
        // arguments as JSON.
        Map<String, String> params = getParam();
        params.put("Company", getCompany());
        params.put("Type", "0");
        params.put("Method", "CheckRoomGetBushuLevel");
        Map<String, String> map = new HashMap<>();
        map.put("OperatorName", getName());
        // Reads the intent again rather than the LevelID and BushuID fields; both come from the
        // same extras.
        map.put("LevelID", getIntent().getStringExtra("LevelID"));
        map.put("ParentID", getIntent().getStringExtra("ParentID"));
        map.put("BushuID", getIntent().getStringExtra("BushuID"));
        map.put("BushuName", "");
        map.put("Top", "200");
        params.put("Paramters", new Gson().toJson(map));
        OkHttpUtils.post()
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(params)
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
                        Logger.json(response);

                        try {
                            // Parsing and every field check sit inside the try, so malformed JSON
                            // or a missing errcode ends in the generic failure toast instead of a
                            // crash.
                            dataBean = getGson().fromJson(response, BuildingListBean.class);
                            if (dataBean.getErrcode().equals("0")) {
                                dataList = dataBean.getData();
                                // Shows the buildings at once with whatever counts are already
                                // held, then asks for the counts, which arrive through a second
                                // setData.
                                buildingListAdapter.setData(dataList, numberList, ConstantShareKey.isOffline);
                                CheckRoomGetBuildingTotalStop(dataList);
                            } else if (dataBean.getErrmsg().equals(Text.reLogin)) {
                                ToastUtils.showLong("登录状态已过期，请重新登录");
                                startActivity(new Intent(BuildingListActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                finish();
                                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            } else {
                                ToastUtils.showLong(dataBean.getErrmsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("大楼列表获取失败,请联系管理员");
                        }


                    }
                });
    }

    //大楼头部用户数据情况
    private void CheckRoomGetBuildingTotalStop(List<BuildingListBean.DataBean> dataList) {
        // Builds the same comma-joined ID string as the offline path, and Count below is the
        // number of buildings as text.
        String BuildingIDList = "";
        for (int i = 0; i < dataList.size(); i++) {
            if (TextUtils.isEmpty(BuildingIDList)) {
                BuildingIDList = dataList.get(i).getBushuID();
            } else {
                BuildingIDList += "," + dataList.get(i).getBushuID();
            }
        }
        Map<String, String> params = getParam();
        params.put("Company", getCompany());
        params.put("Type", "0");
        params.put("Method", "CheckRoomGetBuildingTotalStop");
        Map<String, String> map = new HashMap<>();
        map.put("BuildingIDList", BuildingIDList);
        map.put("NowYear", "");
        map.put("Count", dataList.size() + "");
        params.put("Paramters", new Gson().toJson(map));
        OkHttpUtils.post()
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // There is no dismissLoading here, because this request never showed the
                        // overlay; the building request already hid it.
                        ToastUtils.showLong("网络错误，请稍后重试");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json(response);
                        Log.e("大楼", response);
                        try {
                            CheckRoomGetBuildingTotalStopBean checkRoomGetBuildingTotalStopBean = getGson().fromJson(response, CheckRoomGetBuildingTotalStopBean.class);
                            if (checkRoomGetBuildingTotalStopBean.getErrcode().equals("0")) {
                                numberList = checkRoomGetBuildingTotalStopBean.getData();
                                // Passes the field dataList, which the building answer set just
                                // before this request, so the counts pair with the buildings on
                                // screen.
                                buildingListAdapter.setData(BuildingListActivity.this.dataList, numberList, ConstantShareKey.isOffline);
                            } else if (checkRoomGetBuildingTotalStopBean.getErrmsg().equals(Text.reLogin)) {
                                ToastUtils.showLong("登录状态已过期，请重新登录");
                                startActivity(new Intent(BuildingListActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                finish();
                                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            } else {
                                ToastUtils.showLong(checkRoomGetBuildingTotalStopBean.getErrmsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("大楼列表用户数据获取失败,请联系管理员");
                        }
                    }
                });
    }

    @OnClick({R.id.ivBack, R.id.tvRight})
    public void onClick(View view) {
        // ButterKnife binds this to ivBack and tvRight. tvRight is the download button, visible
        // only online and only when downloads are enabled.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvRight:
                //下载
                XPopup.Builder builder = new XPopup.Builder(this);
                // Nothing is requested until the user confirms the dialog.
                ConfirmPopupView confirmPopupView = builder
                        .asConfirm("提示", "是否缓存本页数据",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Fires one room-list request per building at once.
                                        // Answers may arrive in any order, so completion is judged
                                        // by the counter, not by the last request sent. Before the
                                        // building list has come, or after it failed, there is
                                        // nothing to cache.
                                        if (dataBean == null || dataBean.getData() == null) {
                                            ToastUtils.showLong("无数据");
                                            return;
                                        }
                                        // Reset before each run so the counter measures only this
                                        // download.
                                        downloadBuildingIndex = 0;
                                        for (int i = 0; i < dataBean.getData().size(); i++) {
                                            // Each call receives the total, so every answer can
                                            // tell on its own whether it completed the set.
                                            JC_GetBuildingRoomList(dataBean.getData().get(i).getBushuID(), dataBean.getData().size());
                                        }

                                    }
                                });
                confirmPopupView.show();
                break;
        }
    }

    /*获取本楼房间列表*/
    private void JC_GetBuildingRoomList(String BushuID, int count) {
        // Every building's request shows the same overlay. It is hidden when the last success
        // lands, or on any failure.
        showLoading();
        Map<String, String> params = getParam();
        params.put("Company", getCompany());
        params.put("Type", "0");
        params.put("Method", "CheckRoomGetRoomList");
        Map<String, String> map = new HashMap<>();
        map.put("OperatorName", getName());
        // BushuID here is the parameter, the building being cached, not the field of the same
        // name.
        map.put("BuildingID", BushuID);
        map.put("CardNum", "");
        map.put("IsTotal", "0");
        map.put("IsStop", "0");
        map.put("RoomID", "0");
        params.put("Paramters", new Gson().toJson(map));
        OkHttpUtils.post()
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(params)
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
                        Logger.json(response);
                        try {
                            CheckRoomGetRoomListBean checkRoomGetRoomListBean = getGson().fromJson(response, CheckRoomGetRoomListBean.class);
                            if (checkRoomGetRoomListBean.getErrcode().equals("0")) {
                                // Only successes count, so after any failure the counter never
                                // reaches count and the completion toast never shows: with 3
                                // buildings and one error, it stops at 2.
                                downloadBuildingIndex++;

                                // Stores the raw response text under the building ID, overwriting
                                // any earlier cache for that building.
                                SPStaticUtils.put("大楼下用户列表-" + BushuID, response);

                                if (downloadBuildingIndex == count) {
                                    dismissLoading();
                                    ToastUtils.showLong("缓存完成");
                                }
                            } else if (checkRoomGetRoomListBean.getErrmsg().equals(Text.reLogin)) {
                                // The buildings' answers all carry the expiry: the first one opens
                                // the login screen, the others find this screen closing.
                                if (isFinishing()) {
                                    return;
                                }
                                ToastUtils.showLong("登录状态已过期，请重新登录");
                                startActivity(new Intent(BuildingListActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                finish();
                                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            } else {
                                // A failure for one building hides the overlay even while other
                                // buildings' requests are still pending.
                                dismissLoading();
                                ToastUtils.showLong(checkRoomGetRoomListBean.getErrmsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissLoading();
                            ToastUtils.showLong("获取大楼下用户列表失败,请联系管理员");
                        }
                    }
                });
    }

    /**
     * loading框
     */
    private void showLoading() {
        rlLoading.setVisibility(View.VISIBLE);
        // Setting a click listener makes the overlay clickable, so taps on it are consumed instead
        // of reaching the list beneath.
        rlLoading.setOnClickListener(null);
    }

    /**
     * dismiss loading框
     */
    private void dismissLoading() {
        // Only hides the overlay; the overlay's click listener stays set for the next showLoading.
        rlLoading.setVisibility(View.GONE);
    }
}
