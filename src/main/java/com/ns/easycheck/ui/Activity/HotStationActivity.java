/*
 * Shows a one-column list of HotStationBean.DataBean items loaded from the server for the LevelID,
 * ParentID and bushuid extras of the launching Intent. onCreate binds the views and attaches a
 * HotStationAdapter over dataList before any request runs, then isHave calls BuShuLevelEx to post
 * the request. In the response callback, errcode "0" either fills the adapter or shows the empty
 * image. An errmsg equal to Text.reLogin sends the user to LoginActivity with reLogin "1". Any
 * other failure is shown as a toast. The rlLoading overlay is shown just before the request and
 * hidden at the start of both callbacks.
 */
package com.ns.easycheck.ui.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.ns.easycheck.R;
import com.ns.easycheck.adapter.HotStationAdapter;
import com.ns.easycheck.base.BaseActivity;
import com.ns.easycheck.bean.HotStationBean;
import com.ns.easycheck.utils.StatusBarUtil;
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

public class HotStationActivity extends BaseActivity {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    /**
     * Starts empty and is handed to the adapter in onCreate. A successful non-empty response
     * replaces it with the server's list, which is then pushed to the adapter through setData.
     */
    private List<HotStationBean.DataBean> dataList = new ArrayList<>();

    private HotStationAdapter hotStationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_station);
        // Binding has to follow setContentView, because the views it looks up only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        tvTitle.setText("请选择热站");
        // A span count of 1 lays the grid out as a single column.
        rvData.setLayoutManager(new GridLayoutManager(this, 1));
        hotStationAdapter = new HotStationAdapter(this, dataList);
        rvData.setAdapter(hotStationAdapter);
        isHave();
    }

    private void isHave() {
        BuShuLevelEx();

    }

    private void BuShuLevelEx() {
        showLoading();
        // The outer map holds the fields returned by getParam plus company and method selectors.
        // The request-specific values go into a second map, which is sent as one JSON string under
        // the "Paramters" key.
        Map<String, String> map = getParam();
        map.put("Company", getCompany());
        map.put("Type", "0");
        map.put("Method", "CheckRoomGetBushuLevel");

        Map<String, String> par = new HashMap<>();
        par.put("OperatorName", getName());
        par.put("LevelID", getIntent().getStringExtra("LevelID"));
        par.put("ParentID", getIntent().getStringExtra("ParentID"));
        par.put("BushuID", getIntent().getStringExtra("bushuid"));
        par.put("BushuName", "");
        par.put("Top", "200");
        map.put("Paramters", new Gson().toJson(par));

        // The token header carries the value from getToken. Both callbacks touch views directly.
        OkHttpUtils.post().params(map).url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken()).build().execute(new StringCallback() {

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
                // Every parse or field failure inside this block lands in the catch toast. For
                // example, an empty body makes fromJson return null, and bean.getErrcode() then
                // throws.
                try {
                    HotStationBean bean = getGson().fromJson(response, HotStationBean.class);
                    if (bean.getErrcode().equals("0")) {
                        // An empty list hides the RecyclerView and shows ivNoData; a non-empty
                        // list does the reverse.
                        if (bean.getData().size() == 0) {
                            ivNoData.setVisibility(View.VISIBLE);
                            rvData.setVisibility(View.GONE);
                        } else {
                            ivNoData.setVisibility(View.GONE);
                            rvData.setVisibility(View.VISIBLE);
                            dataList = bean.getData();
                            hotStationAdapter.setData(dataList);
                        }
                    } else if (bean.getErrmsg().equals(Text.reLogin)) {
                        ToastUtils.showLong("登录状态已过期，请重新登录");
                        startActivity(new Intent(HotStationActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                        finish();
                        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                    } else {
                        ToastUtils.showLong(bean.getErrmsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong("热站列表获取失败,请联系管理员");
                }
            }
        });

    }

    @OnClick({R.id.ivBack, R.id.tvRight})
    public void onClick(View view) {
        // Only ivBack has a case here, so it is the only view whose click closes the screen.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    /**
     * Setting a null listener still makes the overlay clickable, so it consumes taps instead of
     * letting them reach the list beneath it.
     */
    private void showLoading() {
        rlLoading.setVisibility(View.VISIBLE);
        rlLoading.setOnClickListener(null);
    }

    private void dismissLoading() {
        rlLoading.setVisibility(View.GONE);
    }
}
