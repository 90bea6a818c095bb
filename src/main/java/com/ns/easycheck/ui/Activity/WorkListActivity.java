/*
 * Shows one inspection item's records as a list. Online, it loads them from the company endpoint
 * 50 at a time. In offline mode, it reads them from a response saved earlier with SPStaticUtils. A
 * pull-to-refresh, a new start or end date, or a charge year picked in a popup each reset the page
 * to 1, clear the shared list and request again; load-more raises the page and appends. The list
 * request and the download request send the same filters, so a confirmed download saves what the
 * current filters select under the key the offline branch reads. Year choices come back through
 * EventBus as a CenterListClickEvent tagged "WorkList-year".
 */
package com.ns.easycheck.ui.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ns.easycheck.R;
import com.ns.easycheck.adapter.WorkListAdapter;
import com.ns.easycheck.base.BaseActivity;
import com.ns.easycheck.bean.CheckRoomGetOperationListBean2;
import com.ns.easycheck.bean.GetChargeYearListBean;
import com.ns.easycheck.event.CenterListClickEvent;
import com.ns.easycheck.ui.popup.CenterListPopup;
import com.ns.easycheck.ui.popup.OfflineNoDataPopup;
import com.ns.easycheck.utils.DateUtil;
import com.ns.easycheck.utils.StatusBarUtil;
import com.ns.easycheck.utils.Text;
import com.ns.easycheck.utils.net.ConstantShareKey;
import com.ns.easycheck.utils.net.ConstantUrl;
import com.ns.easycheck.utils.net.PostUrlUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Reads two intent extras: "type" builds the cache key and goes to the adapter, and "id" is sent
 * as OperationID on every list request.
 */
public class WorkListActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.llSign)
    LinearLayout llSign;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rlType)
    RelativeLayout rlType;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvTimeStart)
    TextView tvTimeStart;
    @BindView(R.id.tvTimeEnd)
    TextView tvTimeEnd;
    @BindView(R.id.rlTimeStart)
    RelativeLayout rlTimeStart;
    @BindView(R.id.rlTimeEnd)
    RelativeLayout rlTimeEnd;
    @BindView(R.id.rlTime)
    RelativeLayout rlTime;
    @BindView(R.id.tvType)
    TextView tvType;

    /**
     * Both pickers are built once in onCreate and shown again on each tap of their row.
     */
    private TimePickerView pvTimeStart;
    private TimePickerView pvTimeEnd;

    private WorkListAdapter workListAdapter;
    /**
     * The list the adapter draws. Page-1 responses and the offline load replace this reference, so
     * every change is followed by setData to hand the current list back to the adapter.
     */
    private List<CheckRoomGetOperationListBean2.DataBean> data = new ArrayList<>();

    /**
     * Each holds a yyyy-MM-dd string once its picker sets it, and both are sent on the paged
     * request and the download request.
     */
    private String BeginDate = "", EndDate = "";

    /**
     * 1-based page number, sent as CurrentPage with a fixed page size of 50.
     */
    private int page = 1;
    /**
     * Charge year picked in the popup, sent as ChargeYear on both list requests.
     */
    private String year = "";
    /**
     * Kept as a field so onEvent can dismiss the popup that posted the selection.
     */
    private CenterListPopup centerListPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_list);
        ButterKnife.bind(this);


        // Registered before any popup can post a CenterListClickEvent. onDestroy unregisters, so
        // the two calls must stay paired.
        EventBus.getDefault().register(this);

        StatusBarUtil.setDarkMode(this);

        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // initView must run before initDownload, because both branches of initDownload call
        // setData on the adapter created there.
        initView();

        initStartTimePicker();
        initEndTimePicker();

        // Runs last, so the views, adapter and pickers all exist before the first request or cache
        // read.
        initDownload();
    }


    private void initDownload() {
        // Offline mode is a static flag. In it the screen shows only the cached copy, and the
        // download button, the sign row and both refresh gestures are hidden or disabled, since
        // each would call the network.
        if (ConstantShareKey.isOffline) {
            //1.获取离线数据
            if (TextUtils.isEmpty(SPStaticUtils.getString("业务稽查列表-" + getIntent().getStringExtra("type")))) {
                //2.判断数据是否为空,
                // 空:提示离线界面
                ivNoData.setVisibility(View.VISIBLE);
                rvData.setVisibility(View.GONE);
                // No cached copy exists for this type, so the empty image replaces the list and a
                // popup explains it.
                new XPopup.Builder(this)
                        .maxHeight(1200)
                        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                        .dismissOnTouchOutside(true)
                        .dismissOnBackPressed(true)
                        .asCustom(new OfflineNoDataPopup(WorkListActivity.this)).show();
            } else {
                // 有:请求本地数据
                data = getGson().fromJson(SPStaticUtils.getString("业务稽查列表-" + getIntent().getStringExtra("type")), CheckRoomGetOperationListBean2.class).getData();
                // The cache holds a whole raw response, so it is parsed with the same bean as a
                // live reply. Its data list then becomes the shared list.
                workListAdapter.setData(data, ConstantShareKey.isOffline);
            }
            tvRight.setVisibility(View.GONE);
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
            llSign.setVisibility(View.GONE);
        } else {
            //1.请求在线数据
            CheckRoomGetOperationList();
            // The download button shows only when this static flag allows caching. It is the only
            // way to reach downloadOperationList.
            if (ConstantShareKey.isShowDownload) {
                //2.判断能否缓存当前页
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("下载");
            } else {
                tvRight.setVisibility(View.GONE);
            }
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableRefresh(true);
            llSign.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        tvTitle.setText("业务稽查");
        rvData.setLayoutManager(new GridLayoutManager(this, 1));
        workListAdapter = new WorkListAdapter(this, data, getIntent().getStringExtra("type"), ConstantShareKey.isOffline);
        rvData.setAdapter(workListAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request. A failed request lowers it again,
                // so the next load-more asks for that page once more.
                page++;
                CheckRoomGetOperationList();
                // finishLoadMore runs at once rather than when the reply arrives, so the footer
                // spinner stops right away and the loading overlay stands for the wait.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Clearing before the call lets CheckRoomGetOperationList show an empty list at
                // once. The page-1 reply then replaces it.
                data.clear();
                CheckRoomGetOperationList();
                refreshLayout.finishRefresh();
            }
        });
    }


    /**
     * Requests the current page with the current filters and merges it into the list: page 1
     * replaces the list and a later page appends. Refresh, load-more, both pickers and the year
     * event all end here.
     */
    private void CheckRoomGetOperationList() {
        showLoading();
        // A list cleared for a new first page is shown cleared at once, whatever the answer.
        workListAdapter.setData(data, ConstantShareKey.isOffline);
        // The filters are not sent as separate form fields. Gson turns them into one JSON string
        // under Paramters, next to Company, Type and Method.
        Map<String, String> params = getParam();
        params.put("Company", getCompany());
        params.put("Type", "0");
        params.put("Method", "CheckRoomGetOperationList");

        Map<String, String> paramsJson = new HashMap<>();
        paramsJson.put("OperatorName", getName());
        paramsJson.put("OperationID", getIntent().getStringExtra("id"));
        paramsJson.put("BeginDate", BeginDate);
        paramsJson.put("EndDate", EndDate);
        paramsJson.put("ChargeYear", year);
        paramsJson.put("CurrentPage", page + "");
        // Fixed page size of 50, against 999 in downloadOperationList.
        paramsJson.put("RecordCount", "50");


        String jsonStr = new Gson().toJson(paramsJson);
        params.put("Paramters", jsonStr);

        OkHttpUtils.post().url(ConstantUrl.CommonCompanyPost).addHeader("token", getToken()).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ToastUtils.showLong("网络错误，请稍后重试");
                Logger.e(e.getMessage());
                // Page 1 is never lowered. A failed refresh therefore stays on page 1 with the
                // cleared list already shown.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                Logger.json(response);
                try {
                    CheckRoomGetOperationListBean2 checkRoomGetOperationListBean = getGson().fromJson(response, CheckRoomGetOperationListBean2.class);
                    // Only errcode "0" counts as success; any other code goes to the message
                    // branch below.
                    if (checkRoomGetOperationListBean.getErrcode().equals("0")) {
                        if (page == 1) {
                            // On page 1 an empty answer swaps in the empty image. The list itself
                            // was already cleared and shown empty before the call.
                            if (checkRoomGetOperationListBean.getData().size() == 0) {
                                ivNoData.setVisibility(View.VISIBLE);
                                rvData.setVisibility(View.GONE);
                            } else {
                                ivNoData.setVisibility(View.GONE);
                                rvData.setVisibility(View.VISIBLE);
                                // The reply's own list becomes the shared list, so later appends
                                // and clears act on it.
                                data = checkRoomGetOperationListBean.getData();
                                workListAdapter.setData(data,ConstantShareKey.isOffline);
                            }
                        } else {
                            // Later pages are appended. View visibility is left as the page-1
                            // answer set it.
                            data.addAll(checkRoomGetOperationListBean.getData());
                            workListAdapter.setData(data,ConstantShareKey.isOffline);
                        }
                    } else {
                        // A message equal to Text.reLogin opens LoginActivity with reLogin "1" and
                        // closes this screen. Any other message is shown as a toast.
                        if (checkRoomGetOperationListBean.getErrmsg().equals(Text.reLogin)) {
                            ToastUtils.showLong("登录状态已过期，请重新登录");
                            startActivity(new Intent(WorkListActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                            finish();
                            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                        } else {
                            ToastUtils.showLong(checkRoomGetOperationListBean.getErrmsg());
                        }
                    }
                } catch (Exception e) {
                    // A reply that cannot be parsed, or lacks the fields read above, ends here
                    // with a toast instead of a crash.
                    e.printStackTrace();
                    ToastUtils.showLong("业务稽查列表获取失败,请联系管理员");
                }
            }
        });

    }

    /**
     * Fetches, in one request, what the current filters select and stores the raw response under
     * the key initDownload reads offline. The visible list and the page number are left untouched.
     */
    private void downloadOperationList() {
        showLoading();
        Map<String, String> params = getParam();
        params.put("Company", getCompany());
        params.put("Type", "0");
        params.put("Method", "CheckRoomGetOperationList");

        Map<String, String> paramsJson = new HashMap<>();
        paramsJson.put("OperatorName", getName());
        paramsJson.put("OperationID", getIntent().getStringExtra("id"));
        paramsJson.put("BeginDate", BeginDate);
        paramsJson.put("EndDate", EndDate);
        paramsJson.put("ChargeYear", year);
        paramsJson.put("CurrentPage", "1");
        // Always asks for page 1 with 999 records, so the cached copy holds at most what one such
        // request returns.
        paramsJson.put("RecordCount", "999");


        String jsonStr = new Gson().toJson(paramsJson);
        params.put("Paramters", jsonStr);

        OkHttpUtils.post().url(ConstantUrl.CommonCompanyPost).addHeader("token", getToken()).params(params).build().execute(new StringCallback() {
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
                    CheckRoomGetOperationListBean2 checkRoomGetOperationListBean = getGson().fromJson(response, CheckRoomGetOperationListBean2.class);
                    if (checkRoomGetOperationListBean.getErrcode().equals("0")) {

                            // An empty result is not stored, so any earlier cached copy for this
                            // type stays in place.
                            if (checkRoomGetOperationListBean.getData().size() == 0) {
                                ToastUtils.showLong("无数据");
                            } else {
                                // The whole response is saved, not just its data list, which is
                                // why the offline branch parses it with the same bean as a live
                                // reply.
                                SPStaticUtils.put("业务稽查列表-" + getIntent().getStringExtra("type"), response);
                                ToastUtils.showLong("缓存完成");
                            }

                    } else {
                        if (checkRoomGetOperationListBean.getErrmsg().equals(Text.reLogin)) {
                            ToastUtils.showLong("登录状态已过期，请重新登录");
                            startActivity(new Intent(WorkListActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                            finish();
                            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                        } else {
                            ToastUtils.showLong(checkRoomGetOperationListBean.getErrmsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong("业务稽查列表下载失败,请联系管理员");
                }
            }
        });

    }

    /**
     * Runs on every tap of the year row, so the year list is fetched fresh each time. The popup
     * opens only when the reply succeeds.
     */
    private void GetChargeYearList() {
        showLoading();
        Map<String, String> params = getParam();
        params.put("CompanyName", getCompany());

        // A GET whose query PostUrlUtil.getUrl builds from params, unlike the two list requests,
        // which POST a form.
        OkHttpUtils.get().url(PostUrlUtil.getUrl(ConstantUrl.GetChargeYearList, params)).addHeader("token", getToken()).build().execute(new StringCallback() {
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
                    GetChargeYearListBean getChargeYearListBean = getGson().fromJson(response, GetChargeYearListBean.class);
                    if (getChargeYearListBean.getErrcode().equals("0")) {
                        initYearList(getChargeYearListBean);
                    } else {
                        if (getChargeYearListBean.getErrmsg().equals(Text.reLogin)) {
                            ToastUtils.showLong("登录状态已过期，请重新登录");
                            startActivity(new Intent(WorkListActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                            finish();
                            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                        } else {
                            ToastUtils.showLong(getChargeYearListBean.getErrmsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong("稽查年份列表获取失败,请联系管理员");
                }
            }
        });
    }

    /**
     * Builds the popup from the server's years in reverse order: a reply listing a, b, c shows c,
     * b, a.
     */
    private void initYearList(GetChargeYearListBean chargeYearListBean) {
        List<String> yearList = new ArrayList<>();
        for (int i = 0; i < chargeYearListBean.getData().size(); i++) {
            yearList.add(chargeYearListBean.getData().get(i).getChargeYear());
        }
        Collections.reverse(yearList);
        // onEvent matches on the tag "WorkList-year". Changing it on one side only stops a
        // selection from being applied.
        centerListPopup = new CenterListPopup(this, "WorkList-year", yearList, "请选择稽查年限");
        new XPopup.Builder(this)
                .maxHeight(1200)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(centerListPopup).show();
    }

    /**
     * Builds the start-date picker as a dialog showing year, month and day only, opened on
     * DateUtil.getLastMonth(). Picking a date sets BeginDate and reloads from page 1.
     */
    private void initStartTimePicker() {
        tvTimeStart.setText("请选择开始时间");//设置最外层的文字
        //时间选择器
        pvTimeStart = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvTimeStart.setText("开始时间：" + getTime(date));

                BeginDate = getTime(date);
                // The list is cleared and the page reset before the call, so the reply is handled
                // as a fresh first page.
                data.clear();
                page = 1;
                CheckRoomGetOperationList();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setDate(DateUtil.getLastMonth())
                .build();


        //设置时间选择对话框的样式
        Dialog mDialog = pvTimeStart.getDialog();
        // The dialog is styled only when the picker built one. It is stretched to full width with
        // no side margins and anchored to the bottom, with a slide animation and a 0.3 dim behind
        // it.
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTimeStart.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);

            }
        }
    }

    /**
     * Mirrors the start picker but sets no opening date, so the library's own default applies. A
     * pick writes EndDate and reloads from page 1.
     */
    private void initEndTimePicker() {
        tvTimeEnd.setText("请选择结束时间");//设置最外层的文字
        //时间选择器
        pvTimeEnd = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvTimeEnd.setText("结束时间：" + getTime(date));

                EndDate = getTime(date);
                data.clear();
                page = 1;
                CheckRoomGetOperationList();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();


        //设置时间选择对话框的样式
        Dialog mDialog = pvTimeEnd.getDialog();
        // Same full-width, bottom-anchored styling as the start picker, applied only when a dialog
        // exists.
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTimeEnd.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Formats to yyyy-MM-dd with zero-padded month and day, the form shown on the labels and sent
     * as BeginDate and EndDate. A new SimpleDateFormat is made on each call, using the default
     * locale and time zone.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * The tvRight case is reachable only online with downloading allowed, since initDownload hides
     * the button otherwise.
     */
    @OnClick({R.id.rlType, R.id.rlTimeStart, R.id.rlTimeEnd, R.id.ivBack, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlType:
                GetChargeYearList();
                break;
            case R.id.rlTimeStart:
                // The pickers are built in onCreate, so this check only guards against a picker
                // that was never assigned.
                if (pvTimeStart != null) {
                    pvTimeStart.show();
                }
                break;
            case R.id.rlTimeEnd:
                if (pvTimeEnd != null) {
                    pvTimeEnd.show();
                }
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvRight:
                // Caching starts only after the user confirms in this dialog. Cancelling sends
                // nothing.
                new XPopup.Builder(this).asConfirm("提示", "是否缓存本页数据", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        downloadOperationList();
                    }
                }).show();
                break;
        }
    }

    /**
     * Handles popup selections posted on EventBus. Events of any other type match no case and are
     * ignored.
     */
    @Subscribe
    public void onEvent(CenterListClickEvent event) {
        switch (event.getType()) {
            case "WorkList-year": {
                centerListPopup.dismiss();
                tvType.setText("优惠年度：" + event.getText());
                // The new year is stored before the reload so that the page-1 request sends it as
                // ChargeYear.
                year = event.getText();

                page = 1;
                data.clear();
                CheckRoomGetOperationList();
            }
            break;
        }
    }

    /**
     * Shows the full-screen overlay. Setting a click listener, even a null one, makes an Android
     * view clickable, so the overlay absorbs taps meant for the views under it while a request
     * runs.
     */
    private void showLoading() {
        rlLoading.setVisibility(View.VISIBLE);
        rlLoading.setOnClickListener(null);
    }

    /**
     * Called first in both callbacks of every request, so the overlay goes away on success and on
     * failure alike.
     */
    private void dismissLoading() {
        rlLoading.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate. Without it the bus would keep delivering
        // events to a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
