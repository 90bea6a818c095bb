/*
 * Shows a single-column list of operation types loaded from the server. onCreate finds the views
 * by hand, sets the title and attaches WorkAdapter over an empty list, then sends one POST
 * request. Its callback hides the loading overlay and then takes one of three paths: it hands the
 * returned list to the adapter, it sends the user to LoginActivity when the error message matches
 * the re-login text, or it toasts the server's message. The overlay is shown before the request
 * and dismissed in both the error and the response callbacks.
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

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.ns.easycheck.R;
import com.ns.easycheck.adapter.WorkAdapter;
import com.ns.easycheck.base.BaseActivity;
import com.ns.easycheck.bean.CheckRoomGetOperationImageTypeBean;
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
 * Lists the business operations; a row opens WorkListActivity for that operation (WorkAdapter).
 */
public class WorkActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView rvData;
    private RelativeLayout rlLoading;

    /**
     * Replaced by the response's list on success. The adapter receives the new list through
     * setData, so reassigning this field alone would not change what is shown.
     */
    private List<CheckRoomGetOperationImageTypeBean.DataBean> dataList = new ArrayList<>();
    private WorkAdapter workAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work);
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        rvData = findViewById(R.id.rvData);
        rlLoading = findViewById(R.id.rlLoading);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvTitle.setText("业务稽查");
        // A span count of 1 makes the grid lay rows out one per line, like a vertical list.
        rvData.setLayoutManager(new GridLayoutManager(this, 1));
        workAdapter = new WorkAdapter(this, dataList);
        rvData.setAdapter(workAdapter);
        // Runs after the adapter is attached, so the response can be displayed as soon as it
        // arrives.
        CheckRoomGetOperationImageType();
    }

    /**
     * An empty OperationName asks for every operation.
     */
    private void CheckRoomGetOperationImageType() {
        showLoading();
        // getParam supplies the shared form fields, and Company, Type and Method select the server
        // call. The call's own arguments travel as one JSON string under the key Paramters.
        Map<String, String> map = getParam();
        map.put("Company", getCompany());
        map.put("Type", "0");
        map.put("Method", "CheckRoomGetOperationImageType");
        Map<String, String> params = new HashMap<>();
        // Gson serializes this map to the single string {"OperationName":""}, which is sent as one
        // form value rather than as separate fields.
        params.put("OperationName", "");
        map.put("Paramters", new Gson().toJson(params));
        OkHttpUtils
                .post()
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The overlay is hidden before the toast, so the screen is usable again
                        // after a network failure.
                        dismissLoading();
                        ToastUtils.showLong("网络错误，请稍后重试");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Dismissed before parsing, so a parse failure below still leaves the
                        // screen unblocked.
                        dismissLoading();
                        Logger.json(response);
                        // Any exception thrown by the parse or by the checks below lands in the
                        // catch and shows a generic failure toast. A null errcode or errmsg
                        // reaching equals is one such case.
                        try {
                            CheckRoomGetOperationImageTypeBean bean = getGson().fromJson(response, CheckRoomGetOperationImageTypeBean.class);
                            // Only errcode "0" counts as success. Any other code falls through to
                            // the errmsg comparisons.
                            if (bean.getErrcode().equals("0")) {
                                dataList = bean.getData();
                                workAdapter.setData(dataList);
                            } else if (bean.getErrmsg().equals(Text.reLogin)) {
                                ToastUtils.showLong("登录状态已过期，请重新登录");
                                // Passes reLogin with value "1" to the login screen. finish then
                                // removes this screen, so back navigation does not return to a
                                // page whose session has expired.
                                startActivity(new Intent(WorkActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                finish();
                                // Called after startActivity and finish, so the given fade
                                // animations replace the default transition.
                                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            } else {
                                ToastUtils.showLong(bean.getErrmsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("业务类型获取失败,请联系管理员");
                        }
                    }
                });
    }

    /**
     * Shows the overlay while the request is pending. Both callbacks pair it with dismissLoading.
     */
    private void showLoading() {
        rlLoading.setVisibility(View.VISIBLE);
        // Any click listener, even null, makes the overlay swallow taps while loading.
        rlLoading.setOnClickListener(null);
    }

    /**
     * GONE rather than INVISIBLE, so the overlay takes no layout space and receives no taps.
     */
    private void dismissLoading() {
        rlLoading.setVisibility(View.GONE);
    }
}
