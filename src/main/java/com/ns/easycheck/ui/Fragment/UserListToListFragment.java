/*
 * Shows the rooms of one building as a filterable row list, loaded from the company server or, in
 * offline mode, from a per-building JSON string kept in SPStaticUtils. Every load goes through
 * isDownload, which picks the source, toggles the no-data image and refresh controls, and fills
 * dataList. initSearch then builds a filtered copy of dataList from three toggle flags and passes
 * it to the adapter together with the column mode isShowArea. Year changes and page switches
 * arrive over EventBus and reload only while this page, index 0, is current; otherwise they wait
 * in needPopUp.
 */
package com.ns.easycheck.ui.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.ns.easycheck.R;
import com.ns.easycheck.adapter.UserListAdapter;
import com.ns.easycheck.base.BaseLazyFragment;
import com.ns.easycheck.bean.CheckRoomGetRoomListBean;
import com.ns.easycheck.event.ShowLoadingEvent;
import com.ns.easycheck.event.StopLoadingEvent;
import com.ns.easycheck.event.UserListPageChangeEvent;
import com.ns.easycheck.event.UserListPostYearEvent;
import com.ns.easycheck.ui.Activity.LoginActivity;
import com.ns.easycheck.ui.popup.OfflineNoDataPopup;
import com.ns.easycheck.utils.SharedPreferencesUtils;
import com.ns.easycheck.utils.Text;
import com.ns.easycheck.utils.net.ConstantShareKey;
import com.ns.easycheck.utils.net.ConstantUrl;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserListToListFragment extends BaseLazyFragment {

    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvArea)
    TextView tvArea;

    @BindView(R.id.tvFamenStatus)
    TextView tvFamenStatus;

    @BindView(R.id.ivOwe)
    ImageView ivOwe;
    @BindView(R.id.ivStop)
    ImageView ivStop;
    @BindView(R.id.ivBreak)
    ImageView ivBreak;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;

    /**
     * Full, unfiltered list from the last load. initSearch reads it but never changes it, so
     * turning a filter off brings rows back without a new request.
     */
    private List<CheckRoomGetRoomListBean.DataBean> dataList = new ArrayList<>();
    private UserListAdapter userListAdapter;

    /**
     * Passed to the adapter with every setData and flipped by a tap on tvArea.
     */
    private boolean isShowArea = false;

    //选择状态
    private boolean OweFlag = false;
    private boolean StopFlag = false;
    private boolean BreakFlag = false;

    String year = "";
    String LevelID = "";
    String ParentID = "";
    String BushuID = "";

    private boolean needPopUp = false;
    /**
     * Starts true to match index 0 in the page-change handler, so a year event that arrives before
     * any page change reloads at once.
     */
    private boolean thisPage = true;


    public static UserListToListFragment newInstance(String LevelID, String ParentID, String BushuID, String year) {

        UserListToListFragment fragment = new UserListToListFragment();

        Bundle bundle = new Bundle();

        bundle.putString("LevelID", LevelID);

        bundle.putString("ParentID", ParentID);

        bundle.putString("BushuID", BushuID);

        bundle.putString("year", year);


        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public View initLayout(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.fragment_user_list_to_list, null);

        // Registered here and unregistered in onDestroy, so the @Subscribe handlers receive events
        // only in between.
        EventBus.getDefault().register(this);

        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setListener() {

        // Load-more starts off and isDownload enables it when online. onLoadMore only ends the
        // gesture and turns load-more off again, so no paging request is made.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
                refreshlayout.setEnableLoadMore(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Pull-to-refresh reuses the whole isDownload path, so the offline check runs
                // again on every refresh.
                isDownload();
            }
        });

    }

    @Override
    protected void initView(View view) {

        // A span count of 1 makes the grid a single column.
        rvData.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // The adapter gets the company id once here, and it gets isShowArea again with each
        // setData.
        userListAdapter = new UserListAdapter(getContext(), dataList, isShowArea,getCompanyID());

        rvData.setAdapter(userListAdapter);


        Bundle bundle = getArguments();
        if (bundle != null) {
            LevelID = bundle.getString("LevelID");
            ParentID = bundle.getString("ParentID");
            BushuID = bundle.getString("BushuID");
            year = bundle.getString("year");
        }

        // When getCompanyID() returns "147", the two column headers get different labels.
        if (getCompanyID().equals("147")) {
            tvArea.setText("上次结果");
            tvFamenStatus.setText("稽查次数");
        }


        // Redraws the rows the filters let through in the other column mode.
        tvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowArea = !isShowArea;

                initSearch();

            }
        });


    }


    //获取用户列表
    private void JC_GetBuildingRoomList() {


        // Shows the loading indicator and posts BushuID and year to CheckRoomGetRoomList. The
        // query fields go as one JSON string in Paramters, next to the common parameters from
        // getParam().
        showLoading();
        Map<String, String> params = getParam();
        params.put("Company", getCompany());
        params.put("Type", "0");
        params.put("Method", "CheckRoomGetRoomList");

        Map<String, String> map = new HashMap<>();
        map.put("OperatorName", SharedPreferencesUtils.getParam(getContext(), "OperatorName", "").toString());
        map.put("BuildingID", BushuID);
        map.put("CardNum", "");
        map.put("IsTotal", "0");
        map.put("IsStop", "0");
        map.put("RoomID", "0");
        map.put("ChargeYear", year);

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

                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Refresh and loading end before parsing, so a body that fails to parse
                        // still stops both.
                        refreshLayout.finishRefresh();
                        dismissLoading();
                        Logger.json(response);
                        Log.e("test",response);

                        try {
                            CheckRoomGetRoomListBean responseBean = GsonUtils.getGson().fromJson(response, CheckRoomGetRoomListBean.class);
                            // On errcode "0" the new list replaces dataList and is shown
                            // unfiltered. The three flags and their icons are reset to unselected
                            // so the screen matches. Other codes either start re-login, when
                            // errmsg equals Text.reLogin, or toast errmsg; parse failures and null
                            // fields end in the catch.
                            if (responseBean.getErrcode().equals("0")) {
                                dataList = responseBean.getData();
                                userListAdapter.setData(dataList, isShowArea);
                                // This check keeps get(0) from running on a null or empty list.
                                if (dataList != null && !dataList.isEmpty()) {
                                    Log.e("test",dataList.get(0).getM_Price()+"-------");
                                }

                                OweFlag = false;
                                StopFlag = false;
                                BreakFlag = false;
                                ivOwe.setImageResource(R.mipmap.touming);
                                ivStop.setImageResource(R.mipmap.touming);
                                ivBreak.setImageResource(R.mipmap.touming);

                            }  else if (responseBean.getErrmsg().equals(Text.reLogin)) {
                                ToastUtils.showLong("登录状态已过期，请重新登录");
                                // Opens LoginActivity with reLogin "1" and then finishes the host
                                // activity, which requires getContext() to be an Activity.
                                startActivity(new Intent(getContext(), LoginActivity.class).putExtra("reLogin", "1"));
                                ((Activity) getContext()).finish();
                                ((Activity) getContext()).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            } else {
                                ToastUtils.showLong(responseBean.getErrmsg());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("用户列表获取失败,请联系管理员");
                        }


                    }
                });


    }


    /**
     * Picks the data source from the static ConstantShareKey.isOffline flag. Offline, the list
     * comes from the string stored under "大楼下用户列表-" plus BushuID, and refresh and load-more are
     * disabled, so the list then changes only through initData or the event handlers. Online,
     * JC_GetBuildingRoomList runs and both gestures are enabled again.
     */
    private void isDownload() {
        // The list is shown again unless an empty cache hides it below.
        ivNoData.setVisibility(View.GONE);
        rvData.setVisibility(View.VISIBLE);
        //是否离线
        if (ConstantShareKey.isOffline) {
            // An absent or empty cached string counts as no data. The list is hidden behind
            // ivNoData, OfflineNoDataPopup is shown, and dataList keeps whatever it held before.
            if (TextUtils.isEmpty(SPStaticUtils.getString("大楼下用户列表-" + BushuID))) {
                ivNoData.setVisibility(View.VISIBLE);
                rvData.setVisibility(View.GONE);

                new XPopup.Builder(getContext())
                        .maxHeight(1200)
                        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                        .dismissOnTouchOutside(true)
                        .dismissOnBackPressed(true)
                        .asCustom(new OfflineNoDataPopup(getContext()))
                        .show();

            } else {
                // The cached list replaces dataList just like a network response, but the filter
                // flags and icons keep their current state and are applied to it.
                CheckRoomGetRoomListBean responseBean = GsonUtils.getGson().fromJson(SPStaticUtils.getString("大楼下用户列表-" + BushuID), CheckRoomGetRoomListBean.class);

                dataList = responseBean.getData();
                userListAdapter.setData(dataList, isShowArea);
                initSearch();
            }
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
        } else {
            // The request is asynchronous, so refresh and load-more are enabled before the
            // response arrives.
            JC_GetBuildingRoomList();
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableRefresh(true);

        }
    }

    @Override
    public void initData() {

        isDownload();
    }


    private void showLoading() {

        EventBus.getDefault().post(new ShowLoadingEvent("userList"));
    }

    private void dismissLoading() {

        EventBus.getDefault().post(new StopLoadingEvent("userList"));
    }


    @Subscribe
    public void onEvent(UserListPostYearEvent event) {

        // The year is always stored, but isDownload runs now only if thisPage is true. Example: a
        // year event while index 1 shows only sets needPopUp; switching back to index 0 loads once
        // and clears it.
        needPopUp = true;

        year = event.getYear();

        if (needPopUp && thisPage) {
            isDownload();
            needPopUp = false;
        }
    }


    /**
     * 根据切换到的页面设置当前页标记，如有待刷新则刷新
     */
    @Subscribe
    public void onEvent(UserListPageChangeEvent event) {

        // Index 0 is this list page; any other index marks it as hidden, so a later year event
        // waits in needPopUp.
        if (event.getIndex() == 0) {
            thisPage = true;
        } else {
            thisPage = false;

        }

        if (needPopUp && thisPage) {
            isDownload();
            needPopUp = false;

        }
    }


    /**
     * ButterKnife routes taps on the three icons here. Each tap flips one flag and reapplies
     * initSearch to the current dataList without a request.
     */
    @OnClick({R.id.ivOwe, R.id.ivStop, R.id.ivBreak})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ivOwe:
                OweFlag = !OweFlag;
                initSearch();
                break;
            case R.id.ivStop:
                StopFlag = !StopFlag;
                initSearch();
                break;

            case R.id.ivBreak:
                BreakFlag = !BreakFlag;
                initSearch();
                break;
        }


    }


    /**
     * Syncs the three icons with their flags, using ic_select when a flag is set and touming when
     * it is not. When dataList has rows, it also hands the adapter a new list filtered from it.
     * Owe together with Stop keeps rows matching both. Otherwise Stop, Owe and Break are checked
     * in that order and the first set flag wins. Example: with Owe and Break both set, every row
     * with a positive get本年欠费金额() is kept, whatever get本年开停() says.
     */
    private void initSearch() {

        if (OweFlag) {
            ivOwe.setImageResource(R.mipmap.ic_select);
        } else {
            ivOwe.setImageResource(R.mipmap.touming);
        }

        if (StopFlag) {
            ivStop.setImageResource(R.mipmap.ic_select);
        } else {
            ivStop.setImageResource(R.mipmap.touming);
        }


        if (BreakFlag) {
            ivBreak.setImageResource(R.mipmap.ic_select);
        } else {
            ivBreak.setImageResource(R.mipmap.touming);
        }




        // With no list or an empty one only the icons change.
        if(dataList != null && dataList.size()!=0){

            List<CheckRoomGetRoomListBean.DataBean> tempList = new ArrayList<>();
            if(OweFlag && StopFlag){

                for (int i = 0; i < dataList.size(); i++) {
                    // An Owe match needs get本年欠费金额() to be non-empty and to parse to more than
                    // zero: "12.5" passes, while "0" and "" do not.
                    if (!TextUtils.isEmpty(dataList.get(i).get本年欠费金额()) && Double.parseDouble(dataList.get(i).get本年欠费金额()) > 0 && dataList.get(i).get本年开停().equals("停")) {
                        tempList.add(dataList.get(i));
                    }
                }

            }else if(StopFlag){

                for (int i = 0; i < dataList.size(); i++) {
                    // Stop rows are those whose get本年开停() equals "停".
                    if (dataList.get(i).get本年开停().equals("停")) {
                        tempList.add(dataList.get(i));
                    }
                }
            }else if(OweFlag){
                for (int i = 0; i < dataList.size(); i++) {
                    if (!TextUtils.isEmpty(dataList.get(i).get本年欠费金额()) && Double.parseDouble(dataList.get(i).get本年欠费金额()) > 0) {
                        tempList.add(dataList.get(i));
                    }
                }
            }else if(BreakFlag){
                for (int i = 0; i < dataList.size(); i++) {
                    // Break rows are those whose get本年开停() equals "断"; this branch is reached only
                    // when neither Owe nor Stop is set.
                    if (dataList.get(i).get本年开停().equals("断")) {
                        tempList.add(dataList.get(i));
                    }
                }
            }else{
                // With no flag set, the adapter gets a copy of the full list.
                tempList.addAll(dataList);
            }


            // The filtered copy goes to the adapter, and dataList stays complete for the next
            // toggle.
            userListAdapter.setData(tempList,isShowArea);
        }



    }

}
