/*
 * Shows a list of community or building entries taken from a JSON string passed in the fragment
 * arguments, and downloads related server data into SPStaticUtils when a
 * DownloadBuildingOrCommunityEvent arrives. initView reads type and json, then initData filters
 * the parsed entries by LevelID into the adapter's list. A building download sends one room-list
 * request per building and finishes when the success count reaches the building count. A community
 * download fetches each community's building list. That response then triggers one stop-total
 * request per community and, once all communities have answered, one user-list request per
 * building. The download ends only when both of those phases have set their finish flags. Loading
 * is shown or hidden by posting CommunityOrBuildingLoadingEvent on the default EventBus.
 */
package com.ns.easycheck.ui.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.ns.easycheck.R;
import com.ns.easycheck.adapter.CommunityOrBuildingAdapter;
import com.ns.easycheck.base.BaseLazyFragment;
import com.ns.easycheck.bean.BuildingListBean;
import com.ns.easycheck.bean.CheckRoomGetBuildingTotalStopBean;
import com.ns.easycheck.bean.CheckRoomGetRoomListBean;
import com.ns.easycheck.bean.CommunityOrBuildingNewBean;
import com.ns.easycheck.event.CommunityOrBuildingLoadingEvent;
import com.ns.easycheck.event.DownloadBuildingOrCommunityEvent;
import com.ns.easycheck.ui.Activity.LoginActivity;
import com.ns.easycheck.utils.SharedPreferencesUtils;
import com.ns.easycheck.utils.Text;
import com.ns.easycheck.utils.net.ConstantUrl;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommunityOrBuildingFragment extends BaseLazyFragment {
    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    /**
     * Built in initView around the same dataList instance, so rows added in initData belong to the
     * list the adapter already holds.
     */
    private CommunityOrBuildingAdapter communityOrBuildingAdapter;
    /**
     * "1" keeps LevelID "4" entries and any other value keeps LevelID "5" entries in initData;
     * onEvent downloads only for "1" (community event) or "2" (building event).
     */
    private String type;
    /**
     * Raw CommunityOrBuildingNewBean JSON; initData and onEvent each parse it again instead of
     * reading dataList.
     */
    private String json;
    private List<CommunityOrBuildingNewBean.DataBean> dataList = new ArrayList<>();
    /**
     * Counts successful room-list responses in the building path; JC_GetBuildingRoomList compares
     * it with the number of buildings.
     */
    private int downloadBuildingIndex = 0;
    private int downloadCommunityIndex = 0;//小区下载缓存总计下指标
    private List<BuildingListBean.DataBean> downloadBuildingList = new ArrayList<>();//待下载用户的大楼缓存集合
    private int downloadCommunityToBuildingIndex = 0;//大楼下载用户缓存总计下指标
    /**
     * Compared with the community count in downloadBuildingData, because each community sends
     * exactly one stop-total request.
     */
    private int downloadBuildingDataIndex = 0;//大楼下载用户数据指标
    /**
     * Both flags must be true before the community download reports completion, and whichever
     * callback sets the second one shows the toast.
     */
    private boolean isUserListFinish = false;
    private boolean isBuildingDataFinish = false;
    private String BuildingIDList = "";

    /**
     * Passing type and json as arguments rather than fields lets Android restore them when it
     * recreates the fragment.
     */
    public static CommunityOrBuildingFragment newInstance(String type,String json) {
        CommunityOrBuildingFragment fragment = new CommunityOrBuildingFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("json", json);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_community_building, null);
        // Registration here pairs with unregister in onDestroy; onEvent only receives download
        // events while registered.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Must run before initData, which reads type and json and adds rows through the adapter
     * created here.
     */
    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            json = bundle.getString("json");
        }
        // A grid with one span lays rows out as a single vertical column.
        rvData.setLayoutManager(new GridLayoutManager(getContext(), 1));
        communityOrBuildingAdapter = new CommunityOrBuildingAdapter(getContext(), dataList);
        rvData.setAdapter(communityOrBuildingAdapter);
    }

    @Override
    protected void setListener() {
    }

    /**
     * Example: with type "1" and entries whose LevelIDs are "4", "5", "4", two rows are shown;
     * with none matching, only the empty image is visible.
     */
    @Override
    public void initData() {
        CommunityOrBuildingNewBean bean = GsonUtils.getGson().fromJson(json, CommunityOrBuildingNewBean.class);
        if (type.equals("1")) {//小区
            for (int i = 0; i < bean.getData().size(); i++) {
                if (bean.getData().get(i).getLevelID().equals("4")) {
                    dataList.add(bean.getData().get(i));
                }
            }
        } else {//大楼或房间
            for (int i = 0; i < bean.getData().size(); i++) {
                if (bean.getData().get(i).getLevelID().equals("5")) {
                    dataList.add(bean.getData().get(i));
                }
            }
        }
        if (dataList.size() == 0) {
            ivNoData.setVisibility(View.VISIBLE);
            rvData.setVisibility(View.GONE);
        } else {
            ivNoData.setVisibility(View.GONE);
            rvData.setVisibility(View.VISIBLE);
            communityOrBuildingAdapter.setData(dataList);
        }
    }

    /**
     * Resetting every counter and flag first makes each event start a fresh count, so totals from
     * an earlier download can't trigger an early completion toast.
     */
    @Subscribe
    public void onEvent(DownloadBuildingOrCommunityEvent event) {
        downloadBuildingIndex = 0;
        downloadCommunityIndex = 0;
        downloadBuildingList.clear();
        downloadCommunityToBuildingIndex = 0;
        downloadBuildingDataIndex = 0;
        isUserListFinish = false;
        isBuildingDataFinish = false;
        BuildingIDList = "";
        // The event chooses the path, but each path also checks type, so a fragment of the other
        // type only resets its state and sends nothing.
        if (event.isBuilding()) {//大楼或房间缓存
            List<CommunityOrBuildingNewBean.DataBean> dataBeanList = new ArrayList<>();
            if (type.equals("2")) {//大楼或房间
                CommunityOrBuildingNewBean bean = GsonUtils.getGson().fromJson(json, CommunityOrBuildingNewBean.class);
                for (int i = 0; i < bean.getData().size(); i++) {
                    if (bean.getData().get(i).getLevelID().equals("5")) {
                        dataBeanList.add(bean.getData().get(i));
                    }
                }
                // All requests are sent at once and each receives the total, so the callback that
                // makes the success count equal it ends loading. For example, 3 buildings give
                // count 3, and the third success shows the toast.
                if (dataBeanList.size() != 0) {
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        JC_GetBuildingRoomList(dataBeanList.get(i).getBushuID(), dataBeanList.size());
                    }
                } else {
                    ToastUtils.showLong("无数据");
                }
            }
        } else {//小区缓存
            List<CommunityOrBuildingNewBean.DataBean> bushuLevelExBeanList = new ArrayList<>();
            if (type.equals("1")) {//小区
                CommunityOrBuildingNewBean bean = GsonUtils.getGson().fromJson(json, CommunityOrBuildingNewBean.class);
                for (int i = 0; i < bean.getData().size(); i++) {
                    if (bean.getData().get(i).getLevelID().equals("4")) {
                        bushuLevelExBeanList.add(bean.getData().get(i));
                    }
                }
                // Same pattern for communities: each BuShuLevelEx call gets the number of
                // communities so its callback can tell when the last one has answered.
                if (bushuLevelExBeanList.size() != 0) {
                    for (int i = 0; i < bushuLevelExBeanList.size(); i++) {
                        BuShuLevelEx(bushuLevelExBeanList.get(i).getLevelID(), bushuLevelExBeanList.get(i).getParentID(), bushuLevelExBeanList.get(i).getBushuID(), bushuLevelExBeanList.size());
                    }
                } else {
                    ToastUtils.showLong("无数据");
                }
            }
        }
    }

    // 获取大楼下用户列表
    private void JC_GetBuildingRoomList(String BushuID, int count) {
        // Every request posts a show event. The loading state is cleared on any network error or
        // server error code, or once the success count equals count.
        showLoading();
        // getParam supplies the base form fields; Company, Type and Method are added, and the
        // method's own arguments go as one JSON string under "Paramters".
        final Map<String, String> params = getParam();
        params.put("Company", getCompany());
        params.put("Type", "0");
        params.put("Method", "CheckRoomGetRoomList");
        Map<String, String> paramMap = new HashMap<>();
        // Operator name comes from shared preferences, with an empty string when none is stored.
        paramMap.put("OperatorName", SharedPreferencesUtils.getParam(getContext(), "OperatorName", "").toString());
        paramMap.put("BuildingID", BushuID);
        paramMap.put("CardNum", "");
        paramMap.put("IsTotal", "0");
        paramMap.put("IsStop", "0");
        paramMap.put("RoomID", "0");
        params.put("Paramters", new Gson().toJson(paramMap));
        OkHttpUtils.post()
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure clears loading, but downloadBuildingIndex does not
                        // advance, so for this run the count no longer reaches count.
                        dismissLoading();
                        ToastUtils.showLong("网络错误，请稍后重试");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json(response);
                        try {
                            CheckRoomGetRoomListBean checkRoomGetRoomListBean = GsonUtils.getGson().fromJson(response, CheckRoomGetRoomListBean.class);
                            // Errcode "0" marks success; only then is the response counted and
                            // cached.
                            if (checkRoomGetRoomListBean.getErrcode().equals("0")) {//请求成功
                                downloadBuildingIndex++;
                                // Same cache key as downUserList, so whichever of the two paths
                                // runs later overwrites the stored room list for that building.
                                SPStaticUtils.put("大楼下用户列表-" + BushuID, response);
                                if (downloadBuildingIndex == count) {
                                    dismissLoading();
                                    ToastUtils.showLong("缓存完成");
                                }
                            } else if (checkRoomGetRoomListBean.getErrmsg().equals(Text.reLogin)) {
                                ToastUtils.showLong("登录状态已过期，请重新登录");
                                startActivity(new Intent(getContext(), LoginActivity.class).putExtra("reLogin", "1"));
                                ((Activity) getContext()).finish();
                                ((Activity) getContext()).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            } else {
                                dismissLoading();
                                ToastUtils.showLong(checkRoomGetRoomListBean.getErrmsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissLoading();
                            ToastUtils.showLong("获取打楼下的用户列表失败,请联系管理员");
                        }
                    }
                });
    }

    /*下载小区的时候，同时遍历小区下大楼的名称数据 */
    private void BuShuLevelEx(String LevelID, String ParentID, String BushuID, int count) {
        // Loading is posted for every community request; downloadBuildingData, called from its
        // callback, posts none of its own.
        showLoading();
        final Map<String, String> params = getParam();
        params.put("Company", getCompany());
        params.put("Type", "0");
        params.put("Method", "CheckRoomGetBushuLevel");
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("OperatorName", SharedPreferencesUtils.getParam(getContext(), "OperatorName", "").toString());
        paramMap.put("LevelID", LevelID);
        paramMap.put("ParentID", ParentID);
        paramMap.put("BushuID", BushuID);
        paramMap.put("BushuName", "");
        paramMap.put("Top", "200");
        params.put("Paramters", new Gson().toJson(paramMap));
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
                            BuildingListBean buildingListBean = GsonUtils.getGson().fromJson(response, BuildingListBean.class);
                            // Success is counted before the building list is read, so a community
                            // with zero buildings still counts toward count.
                            if (buildingListBean.getErrcode().equals("0")) {//请求成功
                                downloadCommunityIndex++;
                                // Keyed by both LevelID and BushuID of the community that was
                                // requested.
                                SPStaticUtils.put("小区下的大楼-" + LevelID + "-" + BushuID, response);
                                // Local list that joins building ids with commas; ids A, B, C give
                                // "A,B,C", and an empty building list gives "".
                                String BuildingIDList = "";
                                for (int i = 0; i < buildingListBean.getData().size(); i++) {
                                    if (TextUtils.isEmpty(BuildingIDList)) {
                                        BuildingIDList = buildingListBean.getData().get(i).getBushuID();
                                    } else {
                                        BuildingIDList = BuildingIDList + "," + buildingListBean.getData().get(i).getBushuID();
                                    }
                                }
                                // One stop-total request per community, with that community's
                                // building count as Count and the community count as the
                                // completion target.
                                downloadBuildingData(BuildingIDList, buildingListBean.getData().size(), count);
                                // Buildings gather across community responses in arrival order;
                                // the user-list requests read them only after the last community
                                // has answered.
                                downloadBuildingList.addAll(buildingListBean.getData());
                                // User-list requests wait until all community responses are in, so
                                // the total number of buildings is known. For example, 2
                                // communities with 3 and 4 buildings give 7 requests, each with
                                // count 7. Without any building there is no user list to wait for.
                                if (downloadCommunityIndex == count) {
                                    isUserListFinish = downloadBuildingList.isEmpty();
                                    for (int i = 0; i < downloadBuildingList.size(); i++) {
                                        // Each request receives the total building count, which
                                        // downUserList compares with
                                        // downloadCommunityToBuildingIndex.
                                        downUserList(downloadBuildingList.get(i).getBushuID(), downloadBuildingList.size());
                                    }
                                }
                            } else if (buildingListBean.getErrmsg().equals(Text.reLogin)) {
                                ToastUtils.showLong("登录状态已过期，请重新登录");
                                startActivity(new Intent(getContext(), LoginActivity.class).putExtra("reLogin", "1"));
                                ((Activity) getContext()).finish();
                                ((Activity) getContext()).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            } else {
                                dismissLoading();
                                ToastUtils.showLong(buildingListBean.getErrmsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissLoading();
                            ToastUtils.showLong("获取小区下的大楼列表失败,请联系管理员");
                        }
                    }
                });
    }

    // 获取大楼下用户列表
    private void downUserList(String BushuID, int count) {
        // Sends the same request as JC_GetBuildingRoomList, but counts with
        // downloadCommunityToBuildingIndex and reports through the shared finish flags.
        showLoading();
        final Map<String, String> params = getParam();
        params.put("Company", getCompany());
        params.put("Type", "0");
        params.put("Method", "CheckRoomGetRoomList");
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("OperatorName", SharedPreferencesUtils.getParam(getContext(), "OperatorName", "").toString());
        paramMap.put("BuildingID", BushuID);
        paramMap.put("CardNum", "");
        paramMap.put("IsTotal", "0");
        paramMap.put("IsStop", "0");
        paramMap.put("RoomID", "0");
        params.put("Paramters", new Gson().toJson(paramMap));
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
                            CheckRoomGetRoomListBean checkRoomGetRoomListBean = GsonUtils.getGson().fromJson(response, CheckRoomGetRoomListBean.class);
                            if (checkRoomGetRoomListBean.getErrcode().equals("0")) {//请求成功
                                downloadCommunityToBuildingIndex++;
                                SPStaticUtils.put("大楼下用户列表-" + BushuID, response);
                                // Marks the user-list phase done after every building's response
                                // has succeeded; completion still waits for the stop-total phase.
                                if (downloadCommunityToBuildingIndex == count) {
                                    isUserListFinish = true;
                                }
                                if(isBuildingDataFinish&&isUserListFinish){
                                    dismissLoading();
                                    ToastUtils.showLong("缓存完成");
                                }
                            } else if (checkRoomGetRoomListBean.getErrmsg().equals(Text.reLogin)) {
                                ToastUtils.showLong("登录状态已过期，请重新登录");
                                startActivity(new Intent(getContext(), LoginActivity.class).putExtra("reLogin", "1"));
                                ((Activity) getContext()).finish();
                                ((Activity) getContext()).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            } else {
                                // A server error clears loading, and the finish flag stays false
                                // for this run.
                                dismissLoading();
                                ToastUtils.showLong(checkRoomGetRoomListBean.getErrmsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissLoading();
                            ToastUtils.showLong("获取大楼下用户失败,请联系管理员");
                        }
                    }
                });
    }

    /**
     * Requests the stop totals for a comma-joined list of buildings. The response is cached under
     * that list as the key. This request does not post a loading event; a failure clears the
     * loading state.
     */
    private void downloadBuildingData(String BuildingIDList, int allCount, int count) {
        final Map<String, String> params = getParam();
        params.put("Company", getCompany());
        params.put("Type", "0");
        params.put("Method", "CheckRoomGetBuildingTotalStop");
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("BuildingIDList", BuildingIDList);
        paramMap.put("NowYear", "");
        // Count is the number of buildings in the joined list, sent as a string.
        paramMap.put("Count", allCount + "");
        params.put("Paramters", new Gson().toJson(paramMap));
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
                            CheckRoomGetBuildingTotalStopBean checkRoomGetBuildingTotalStopBean =
                                    GsonUtils.getGson().fromJson(response, CheckRoomGetBuildingTotalStopBean.class);
                            if (checkRoomGetBuildingTotalStopBean.getErrcode().equals("0")) {//请求成功
                                downloadBuildingDataIndex++;
                                // The whole comma-joined list forms the key, so a second request
                                // with the same list replaces the cached totals.
                                SPStaticUtils.put("大楼用户数据情况-" + BuildingIDList, response);
                                // The count passed in is the community count, since each community
                                // answer sends exactly one of these requests.
                                if (downloadBuildingDataIndex == count) {
                                    isBuildingDataFinish = true;
                                }
                                if(isBuildingDataFinish&&isUserListFinish){
                                    dismissLoading();
                                    ToastUtils.showLong("缓存完成");
                                }
                            } else if (checkRoomGetBuildingTotalStopBean.getErrmsg().equals(Text.reLogin)) {
                                ToastUtils.showLong("登录状态已过期，请重新登录");
                                startActivity(new Intent(getContext(), LoginActivity.class).putExtra("reLogin", "1"));
                                ((Activity) getContext()).finish();
                                ((Activity) getContext()).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            } else {
                                dismissLoading();
                                ToastUtils.showLong(checkRoomGetBuildingTotalStopBean.getErrmsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissLoading();
                            ToastUtils.showLong("获取大楼用户信息失败,请联系管理员");
                        }
                    }
                });
    }
    /**
     * Posts true for every request started; dismissLoading posts false on completion or any error,
     * without matching the two up.
     */
    private void showLoading() {
        EventBus.getDefault().post(new CommunityOrBuildingLoadingEvent(true));
    }

    private void dismissLoading() {
        EventBus.getDefault().post(new CommunityOrBuildingLoadingEvent(false));
    }
}
