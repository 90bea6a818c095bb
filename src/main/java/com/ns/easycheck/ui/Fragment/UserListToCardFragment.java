/*
 * Shows the rooms of one building, fetched from the company server, as a single-column card list
 * with pull-to-refresh. newInstance stores the level, parent, building and year strings as
 * arguments, and initView copies them into fields. Every load goes through isHave to
 * JC_GetBuildingRoomList, which posts one request and hands the returned list to the adapter; this
 * covers the first data load, pull-to-refresh and a deferred year change. EventBus carries the
 * loading events this class posts and the year and page-change events it receives. A year change
 * that arrives while the page is not current is remembered in needPopUp and replayed when the page
 * becomes current.
 */
package com.ns.easycheck.ui.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.ns.easycheck.R;
import com.ns.easycheck.adapter.UserCardAdapter;
import com.ns.easycheck.base.BaseLazyFragment;
import com.ns.easycheck.bean.CheckRoomGetRoomListBean;
import com.ns.easycheck.event.ShowLoadingEvent;
import com.ns.easycheck.event.StopLoadingEvent;
import com.ns.easycheck.event.UserListPageChangeEvent;
import com.ns.easycheck.event.UserListPostYearEvent;
import com.ns.easycheck.ui.Activity.LoginActivity;
import com.ns.easycheck.utils.SharedPreferencesUtils;
import com.ns.easycheck.utils.Text;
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

public class UserListToCardFragment extends BaseLazyFragment {

    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds the last list the server returned. Each successful load replaces it rather than
     * appending to it. It starts empty so the adapter can be built before any data arrives.
     */
    private List<CheckRoomGetRoomListBean.DataBean> dataList = new ArrayList<>();
    private UserCardAdapter userCardAdapter;

    /**
     * These empty strings stay in place only when there is no arguments bundle. BushuID and year
     * are sent with every request.
     */
    String year = "";
    String LevelID = "";
    String ParentID = "";
    String BushuID = "";

    /**
     * needPopUp marks a year change that has not been loaded yet. thisPage is true only while
     * page-change events report index 1, so this card page starts out as not current.
     */
    private boolean needPopUp = false;
    private boolean thisPage = false;


    public static UserListToCardFragment newInstance(String LevelID, String ParentID, String BushuID, String year) {

        UserListToCardFragment fragment = new UserListToCardFragment();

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

        View view = inflater.inflate(R.layout.fragment_user_card_to_list, null);

        // Registered here and unregistered in onDestroy, so the two @Subscribe handlers receive
        // events only between those two calls.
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

        // Load-more is switched off and onLoadMore does nothing, so only pull-to-refresh starts a
        // reload.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                isHave();

            }
        });

    }

    @Override
    protected void initView(View view) {

        // A span count of 1 makes the grid a single column.
        rvData.setLayoutManager(new GridLayoutManager(getContext(), 1));
        userCardAdapter = new UserCardAdapter(getContext(), dataList);

        rvData.setAdapter(userCardAdapter);


        // Without a bundle the fields keep their empty defaults. If a bundle exists but lacks a
        // key, getString returns null for that field.
        Bundle bundle = getArguments();
        if (bundle != null) {
            LevelID = bundle.getString("LevelID");
            ParentID = bundle.getString("ParentID");
            BushuID = bundle.getString("BushuID");
            year = bundle.getString("year");
        }
    }



    //获取用户列表
    private void JC_GetBuildingRoomList() {


        // Shows the loading indicator, then posts the building and year to CheckRoomGetRoomList.
        // The query values travel as one JSON string in the Paramters field, on top of the common
        // parameters from getParam(). Both callbacks dismiss the indicator and end the refresh
        // animation.
        showLoading();
        Map<String, String> params = getParam();
        params.put("Company",getCompany());
        params.put("Type","0");
        params.put("Method","CheckRoomGetRoomList");

        Map<String, String> map = new HashMap<>();
        map.put("OperatorName", SharedPreferencesUtils.getParam(getContext(), "OperatorName", "").toString());
        map.put("BuildingID", BushuID);
        map.put("CardNum", "");
        map.put("IsTotal", "0");
        map.put("IsStop", "0");
        map.put("RoomID","0");
        map.put("ChargeYear", year);

        // The inner map is serialized with Gson; for BushuID "12" the string holds BuildingID
        // "12", ChargeYear set to year, and the fixed CardNum, IsTotal, IsStop and RoomID entries.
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
                        // Refresh and loading are ended before parsing, so a malformed body still
                        // stops both.
                        refreshLayout.finishRefresh();
                        dismissLoading();
                        Logger.json(response);

                        try {
                            CheckRoomGetRoomListBean responseBean = GsonUtils.getGson().fromJson(response, CheckRoomGetRoomListBean.class);
                            // Errcode "0" is the only success case. Any other code either starts
                            // re-login, when errmsg equals Text.reLogin, or shows errmsg as a
                            // toast. A null errcode or an unparsable body ends in the catch and
                            // shows the generic failure toast.
                            if (responseBean.getErrcode().equals("0")) {
                                dataList = responseBean.getData();
                                userCardAdapter.setData(dataList);

                            }  else if (responseBean.getErrmsg().equals(Text.reLogin)) {
                                ToastUtils.showLong("登录状态已过期，请重新登录");
                                // Opens LoginActivity with reLogin "1" and then finishes the host
                                // activity; both casts require getContext() to be an Activity.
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
     * Single entry point for loads, called from initData, pull-to-refresh and both event handlers.
     */
    private void isHave() {
        JC_GetBuildingRoomList();
    }

    @Override
    public void initData() {

        isHave();
    }


    private void showLoading() {

        // showLoading and dismissLoading post their events under the same "userList" tag.
        EventBus.getDefault().post(new ShowLoadingEvent("userList"));
    }

    private void dismissLoading() {

        EventBus.getDefault().post(new StopLoadingEvent("userList"));
    }


    @Subscribe
    public void onEvent(UserListPostYearEvent event){

        // The year is stored even when this page is not current, and needPopUp then stays true
        // until a page-change event to index 1. Example: a year event while index 0 shows sends no
        // request; switching to index 1 later runs isHave once and clears needPopUp.
        needPopUp = true ;

        year = event.getYear();

        if(needPopUp && thisPage){
            isHave();
            needPopUp = false ;
        }
    }


    /**
     * 根据切换到的页面设置当前页标记，如有待刷新则刷新
     */
    @Subscribe
    public void onEvent(UserListPageChangeEvent event){

        // Index 1 is this card page; any other index marks it as hidden.
        if(event.getIndex()==1){
            thisPage = true ;
        }else{
            thisPage = false ;

        }

        if(needPopUp && thisPage){
            isHave();
            needPopUp = false ;

        }
    }







}
