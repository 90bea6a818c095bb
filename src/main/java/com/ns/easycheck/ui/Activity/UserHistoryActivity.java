/*
 * Shows a list of check-room query records for one room and charge year, both taken from the
 * launching Intent. onCreate binds the views, sets the title from the "title" extra and attaches a
 * one-column grid whose adapter starts on an empty list. It then sends a single POST to the shared
 * company endpoint, with the query serialized as a JSON string inside the form fields. The
 * response either fills the adapter, swaps in a no-data image, or sends the user back to login
 * when the session has expired. A loading overlay covers the screen from the request until its
 * callback runs.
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
import com.ns.easycheck.adapter.CheckHistoryAdapter;
import com.ns.easycheck.base.BaseActivity;
import com.ns.easycheck.bean.CheckRoomQueryRecordBean;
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

public class UserHistoryActivity extends BaseActivity {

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
     * Starts empty and is handed to the adapter in onCreate; a successful response replaces this
     * reference and passes the new list to the adapter through setData.
     */
    private List<CheckRoomQueryRecordBean.DataBean> dataList = new ArrayList<>();
    private CheckHistoryAdapter checkHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_history);
        ButterKnife.bind(this);
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        tvTitle.setText(getIntent().getStringExtra("title"));

        // A span count of 1 makes the grid behave as a plain vertical list.
        rvData.setLayoutManager(new GridLayoutManager(this, 1));
        checkHistoryAdapter = new CheckHistoryAdapter(this, dataList);
        rvData.setAdapter(checkHistoryAdapter);

        // Runs only here, so the records load once per launch and the screen offers no refresh.
        GetSuperviseRecord();
    }

    /**
     * Only the ivBack case acts: it closes the screen.
     */
    @OnClick({R.id.ivBack, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    private void GetSuperviseRecord() {
        // Read from the Intent and copied unchanged into the query, together with the "roomID"
        // extra below.
        String chargeyear = getIntent().getStringExtra("chargeyear");
        showLoading();
        // getParam supplies the base form fields; the company, a Type of "0" and the server method
        // name are added on top.
        Map<String, String> map = getParam();
        map.put("Company", getCompany());
        map.put("Type", "0");
        map.put("Method", "CheckRoomQueryRecord");

        // These keys go into a separate map that is serialized with Gson and sent as a single
        // "Paramters" form field, not as individual form fields.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("OperatorName", getName());
        paramMap.put("BeginDate", "");
        paramMap.put("EndDate", "");
        paramMap.put("ChargeYear", chargeyear);
        paramMap.put("TypeName", "");
        paramMap.put("ItemName", "");
        paramMap.put("Result", "");
        paramMap.put("RoomID", getIntent().getStringExtra("roomID"));
        // Only page "1" is requested with RecordCount "200", and no later page is ever fetched.
        paramMap.put("CurrentPage", "1");
        paramMap.put("RecordCount", "200");
        map.put("Paramters", new Gson().toJson(paramMap));
        OkHttpUtils.post()
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The overlay is hidden first on both the error and the response paths, so
                        // it never stays up after the callback.
                        dismissLoading();
                        ToastUtils.showLong("网络错误，请稍后重试");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoading();
                        Logger.json(response);
                        try {
                            // A malformed body, or a null errcode or data, throws inside this try
                            // and ends in the generic failure toast below.
                            CheckRoomQueryRecordBean bean = getGson().fromJson(response, CheckRoomQueryRecordBean.class);
                            if (bean.getErrcode().equals("0")) {
                                // With an empty result the list is hidden rather than cleared, so
                                // any earlier rows stay in the adapter behind the no-data image.
                                if (bean.getData().size() == 0) {
                                    ivNoData.setVisibility(View.VISIBLE);
                                    rvData.setVisibility(View.GONE);
                                } else {
                                    ivNoData.setVisibility(View.GONE);
                                    rvData.setVisibility(View.VISIBLE);
                                    dataList = bean.getData();
                                    checkHistoryAdapter.setData(dataList);
                                }
                            } else {
                                // An errmsg equal to Text.reLogin marks an expired session:
                                // LoginActivity opens with reLogin "1", this screen finishes, and
                                // the fade animation replaces the default transition. Any other
                                // error message is shown as it is.
                                if (bean.getErrmsg().equals(Text.reLogin)) {
                                    ToastUtils.showLong("登录状态已过期，请重新登录");
                                    startActivity(new Intent(UserHistoryActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                    finish();
                                    overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                                } else {
                                    ToastUtils.showLong(bean.getErrmsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("稽查记录列表获取失败,请联系管理员");
                        }
                    }
                });

    }

    /**
     * Setting a click listener, even null, marks the overlay clickable, so while it is visible it
     * absorbs taps meant for the views beneath.
     */
    private void showLoading() {
        rlLoading.setVisibility(View.VISIBLE);
        rlLoading.setOnClickListener(null);
    }

    private void dismissLoading() {
        rlLoading.setVisibility(View.GONE);
    }
}
