/*
 * Shows a list of level-2 entries fetched from the server, one per row, with a loading overlay and
 * a no-data image. onCreate binds the views and attaches RegionAdapter to the empty dataList. It
 * then calls isHave, which runs CheckRoomGetBushuLevel to post the query with the session token as
 * a header. The response callback hides the overlay and then does one of four things: hands the
 * returned list to the adapter, shows the no-data image, sends the user to LoginActivity when the
 * server reports an expired login, or toasts the server's error message.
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
import com.ns.easycheck.adapter.RegionAdapter;
import com.ns.easycheck.base.BaseActivity;
import com.ns.easycheck.bean.CheckRoomGetBushuLevelBean;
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

/**
 * 网所
 */
public class RegionActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;

    private RegionAdapter regionAdapter;
    /**
     * Starts empty so the adapter can be built before any data arrives; onResponse later points
     * this field at the server's list and passes that list to regionAdapter.setData.
     */
    private List<CheckRoomGetBushuLevelBean.DataBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region);
        // Binding must follow setContentView so the @BindView ids can be found; until then
        // tvTitle, rvData and the other view fields are null.
        ButterKnife.bind(this);
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        tvTitle.setText("请选择网所");
        // A span count of 1 makes the grid lay items out one per row, like a vertical list.
        rvData.setLayoutManager(new GridLayoutManager(this, 1));
        regionAdapter = new RegionAdapter(this,dataList);
        rvData.setAdapter(regionAdapter);
        // The request runs once on creation; within this class, isHave is the only caller of
        // CheckRoomGetBushuLevel.
        isHave();
    }

    private void isHave() {
        CheckRoomGetBushuLevel();
    }


    // 路由-----------------------------------------------------------------------------

    private void CheckRoomGetBushuLevel() {
        // The overlay is shown before the request, and both onError and onResponse hide it again.
        showLoading();
        // The shared base map from getParam gets the company, type and server method name added.
        // The query's own fields travel separately inside "Paramters".
        Map<String, String> param = getParam();
        param.put("Company", getCompany());
        param.put("Type", "0");
        param.put("Method", "CheckRoomGetBushuLevel");

        Map<String, String> paramMap = new HashMap<>();//参数
        paramMap.put("OperatorName", getName());
        paramMap.put("LevelID", "2");
        paramMap.put("ParentID", "0");
        paramMap.put("BushuID", "0");
        paramMap.put("BushuName", "");
        paramMap.put("Top", "200");

        // The query fields are serialized into one JSON string under "Paramters". For example,
        // LevelID "2" and ParentID "0" end up as text like {"LevelID":"2","ParentID":"0",...},
        // with key order following HashMap iteration.
        param.put("Paramters", new Gson().toJson(paramMap));
        OkHttpUtils.post()
                .url(ConstantUrl.CommonCompanyPost)
                .params(param)
                .addHeader("token", getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The overlay is hidden first so that a network failure never leaves the
                        // screen blocked.
                        dismissLoading();
                        ToastUtils.showLong("网络错误，请稍后重试");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoading();
                        Logger.json(response);
                        try {
                            // Parsing and every getter call sit inside the try. Malformed JSON, or
                            // a missing errcode or data, therefore ends in the catch toast instead
                            // of a crash.
                            CheckRoomGetBushuLevelBean bean = getGson().fromJson(response, CheckRoomGetBushuLevelBean.class);
                            if (bean.getErrcode().equals("0")) {
                                // An empty list hides the RecyclerView and shows the no-data
                                // image. The adapter is not updated in this case, so any earlier
                                // rows simply stay hidden.
                                if (bean.getData().size() == 0) {
                                    ToastUtils.showLong("暂无数据");
                                    ivNoData.setVisibility(View.VISIBLE);
                                    rvData.setVisibility(View.GONE);
                                } else {
                                    ivNoData.setVisibility(View.GONE);
                                    rvData.setVisibility(View.VISIBLE);
                                    dataList = bean.getData();
                                    regionAdapter.setData(dataList);
                                }
                            } else {
                                // An expired session is recognised by an exact match between
                                // errmsg and Text.reLogin. LoginActivity then opens with the extra
                                // reLogin="1", and this screen finishes.
                                if (bean.getErrmsg().equals(Text.reLogin)) {
                                    ToastUtils.showLong("登录状态已过期，请重新登录");
                                    startActivity(new Intent(RegionActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                    finish();
                                    // Called after startActivity and finish so the fade animations
                                    // apply to this switch.
                                    overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                                } else {
                                    ToastUtils.showLong(bean.getErrmsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("网所列表获取失败,请联系管理员");
                        }
                    }
                });
    }

    // 监听-----------------------------------------------------------------------------
    @OnClick({R.id.ivBack, R.id.tvRight})
    public void onClick(View view) {
        // The view id chosen by the binding's click listeners decides the action; ivBack closes
        // the screen.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvRight:
                break;
        }
    }

    // other-----------------------------------------------------------------------------

    private void showLoading() {
        rlLoading.setVisibility(View.VISIBLE);
        // Setting a click listener, even a null one, makes the overlay clickable. While it is
        // visible it therefore absorbs taps meant for the list beneath.
        rlLoading.setOnClickListener(null);
    }

    private void dismissLoading() {
        // GONE removes the overlay from the layout, so it no longer takes space or touches.
        rlLoading.setVisibility(View.GONE);
    }

}
