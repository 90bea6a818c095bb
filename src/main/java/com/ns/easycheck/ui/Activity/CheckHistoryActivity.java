/*
 * Shows a paged list of check records for the signed-in operator, filtered by a date range and a
 * check type. onCreate binds the views, registers with EventBus and seeds the range from last
 * month to today, then requests the type list and page one of records. Every filter change (either
 * date picker, or a type picked in the popup and delivered back through onEvent) clears dataList,
 * resets page to 1 and fetches again; pull to refresh resets page, pull up advances it.
 * GetSuperviseRecord replaces the list on page 1 and appends on later pages, and a reply whose
 * errmsg marks an expired login opens LoginActivity and closes this screen.
 */
package com.ns.easycheck.ui.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.ns.easycheck.R;
import com.ns.easycheck.adapter.CheckHistoryAdapter;
import com.ns.easycheck.base.BaseActivity;
import com.ns.easycheck.bean.CheckRoomGetTypeBean;
import com.ns.easycheck.bean.CheckRoomQueryRecordBean;
import com.ns.easycheck.event.CenterListClickEvent;
import com.ns.easycheck.ui.popup.CenterListPopup;
import com.ns.easycheck.utils.DateUtil;
import com.ns.easycheck.utils.StatusBarUtil;
import com.ns.easycheck.utils.Text;
import com.ns.easycheck.utils.net.ConstantUrl;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CheckHistoryActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.rlTime)
    RelativeLayout rlTime;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.rlType)
    RelativeLayout rlType;
    @BindView(R.id.rvHistory)
    RecyclerView rvHistory;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvTimeStart)
    TextView tvTimeStart;
    @BindView(R.id.rlTimeStart)
    RelativeLayout rlTimeStart;
    @BindView(R.id.tvTimeEnd)
    TextView tvTimeEnd;
    @BindView(R.id.rlTimeEnd)
    RelativeLayout rlTimeEnd;
    /**
     * Backing list shown by checkHistoryAdapter. Page 1 swaps in the response's own list, later
     * pages append to it, and every filter change clears it before fetching again.
     */
    private List<CheckRoomQueryRecordBean.DataBean> dataList = new ArrayList<>();
    private CheckHistoryAdapter checkHistoryAdapter;
    /**
     * Sent as BeginDate and EndDate. onCreate seeds both from DateUtil before the first fetch, so
     * the empty initial values are never sent; the pickers then replace them with yyyy-MM-dd
     * strings.
     */
    private String BeginDate = "";
    private String EndDate = "";
    /**
     * Empty means no type filter. onEvent maps the "所有" entry to empty and any other entry to its
     * own name.
     */
    private String TypeStr = "";
    private TimePickerView pvTimeStart, pvTimeEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 绑定主要视图
        setContentView(R.layout.activity_check_history);
        ButterKnife.bind(this);
        //注册Evenbus订阅者
        EventBus.getDefault().register(this);
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        // initView creates checkHistoryAdapter, which the callback of GetSuperviseRecord writes
        // into.
        initView();

        // Must be set before GetSuperviseRecord below, which reads these fields when it builds the
        // request.
        BeginDate = DateUtil.getLastMonthString();
        EndDate = DateUtil.getTodayString();

        // The two requests run independently of each other; the type list only fills project for
        // the type popup and does not affect the records query.
        CheckRoomGetType();
        GetSuperviseRecord();
        // Each picker labels its TextView with the default range here, and on selection stores its
        // date and reloads from page 1.
        initStartTimePicker();
        initEndTimePicker();
    }

    /**
     * 1-based page number, sent as CurrentPage with 20 records per page.
     */
    private int page = 1;

    private void initView() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before the response arrives. A later page that comes back empty appends
                // nothing, but page stays advanced; one that fails is asked for again next time.
                page = page + 1;
                GetSuperviseRecord();
                // Ends the pull spinner at once, without waiting for the request; rlLoading serves
                // as the wait indicator instead.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                GetSuperviseRecord();
                refreshLayout.finishRefresh();
            }
        });
        tvTitle.setText("稽查记录");
        // A grid with one column, which lays out as a single vertical list.
        rvHistory.setLayoutManager(new GridLayoutManager(this, 1));
        checkHistoryAdapter = new CheckHistoryAdapter(this, dataList);
        rvHistory.setAdapter(checkHistoryAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除注册Evenbus订阅者
        EventBus.getDefault().unregister(this);
    }

    private void GetSuperviseRecord() {
        //局部等待动画
        showLoading();
        // A reply for another page than the one now asked for (a filter changed while more were
        // loading) is dropped.
        int requestPage = page;
        // Starts from the map returned by getParam and adds Company, Type and Method; the query
        // itself is serialized with Gson into a single JSON string under the Paramters field.
        Map<String, String> paramsMap = getParam();
        paramsMap.put("Company", getCompany());
        paramsMap.put("Type", "0");
        paramsMap.put("Method", "CheckRoomQueryRecord");
        Map params = new HashMap();
        params.put("OperatorName", getName());
        params.put("BeginDate", BeginDate);
        params.put("EndDate", EndDate);
        params.put("TypeName", TypeStr);
        params.put("ItemName", "");
        params.put("Result", "");
        // Example: after a fresh load, the second pull-up sends CurrentPage "3" with RecordCount
        // "20".
        params.put("CurrentPage", page + "");
        params.put("RecordCount", "20");
        paramsMap.put("Paramters", new Gson().toJson(params));
        // The token header goes on every request. A reply whose errmsg equals Text.reLogin closes
        // this screen and opens LoginActivity with reLogin set to "1".
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ConstantUrl.CommonCompanyPost).addHeader("token", getToken());
        postFormBuilder.params(paramsMap).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ToastUtils.showLong("网络错误，请稍后重试");
                Logger.e(e.getMessage());
                // Rolls page back only if no newer request took over and it had been advanced.
                // Example: page 3 fails, page returns to 2, and the next pull-up asks for 3 again.
                // Page 1 never drops below 1.
                if (requestPage == page && page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                Logger.json(response);
                if (requestPage != page) {
                    return;
                }
                try {
                    CheckRoomQueryRecordBean checkRoomQueryRecordBean = getGson().fromJson(response, CheckRoomQueryRecordBean.class);
                    // Errcode "0" means success. Any other code is either an expired login or an
                    // error shown as errmsg in a toast.
                    if (checkRoomQueryRecordBean.getErrcode().equals("0")) {
                        // Page 1 covers the first load, a refresh and every filter change. An
                        // empty page 1 shows ivNoData and hides the list, but leaves dataList and
                        // the adapter as they were.
                        if (page == 1) {
                            if (checkRoomQueryRecordBean.getData().size() == 0) {
                                ivNoData.setVisibility(View.VISIBLE);
                                rvHistory.setVisibility(View.GONE);
                            } else {
                                ivNoData.setVisibility(View.GONE);
                                rvHistory.setVisibility(View.VISIBLE);
                                // From here dataList refers to the response's list, so later pages
                                // append to that list.
                                dataList = checkRoomQueryRecordBean.getData();
                                checkHistoryAdapter.setData(dataList);
                            }
                        } else {
                            // Later pages append even when they are empty, and the adapter is
                            // handed the whole list again.
                            dataList.addAll(checkRoomQueryRecordBean.getData());
                            checkHistoryAdapter.setData(dataList);
                        }
                    } else {
                        if (checkRoomQueryRecordBean.getErrmsg().equals(Text.reLogin)) {
                            ToastUtils.showLong("登录状态已过期，请重新登录");
                            startActivity(new Intent(CheckHistoryActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                            finish();
                            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                        } else {
                            ToastUtils.showLong(checkRoomQueryRecordBean.getErrmsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong("历史记录获取失败,请联系管理员");
                }
            }
        });
    }

    /**
     * Fetches the check type names for the type popup. Unlike GetSuperviseRecord it never shows
     * rlLoading, and it sends an empty Paramters string because it needs no query.
     */
    private void CheckRoomGetType() {
        Map<String, String> paramsMap = getParam();
        paramsMap.put("Company", getCompany());
        paramsMap.put("Type", "0");
        paramsMap.put("Method", "CheckRoomGetType");
        paramsMap.put("Paramters", "");
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ConstantUrl.CommonCompanyPost).addHeader("token", getToken());
        postFormBuilder.params(paramsMap).build().execute(new StringCallback() {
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
                    CheckRoomGetTypeBean checkRoomGetTypeBean = getGson().fromJson(response, CheckRoomGetTypeBean.class);
                    if (checkRoomGetTypeBean.getErrcode().equals("0")) {
                        // On success project is filled. Until then the type popup opens with an
                        // empty list.
                        initProjectOptionsPicker(checkRoomGetTypeBean.getData());
                    } else {
                        if (checkRoomGetTypeBean.getErrmsg().equals(Text.reLogin)) {
                            ToastUtils.showLong("登录状态已过期，请重新登录");
                            startActivity(new Intent(CheckHistoryActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                            finish();
                            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                        } else {
                            ToastUtils.showLong(checkRoomGetTypeBean.getErrmsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong("类型列表获取失败,请联系管理员");
                }
            }
        });
    }

    /**
     * Popup entries: position 0 is "所有" for all types, followed by the server's type names in
     * order. onEvent looks an entry up by the clicked position.
     */
    ArrayList<String> project = new ArrayList<>();

    /**
     * Appends to project rather than replacing it; it runs only from the success branch of
     * CheckRoomGetType, once per screen.
     */
    private void initProjectOptionsPicker(List<CheckRoomGetTypeBean.DataBean> data) {
        project.add("所有");
        for (int i = 0; i < data.size(); i++) {
            project.add(data.get(i).getC_TypeName());
        }
    }

    /**
     * Formats the date as a zero-padded year-month-day string in the device's default time zone;
     * the same string serves both the label and the query.
     */
    private String getTime(Date date) {
        //可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * The boolean array turns on the year, month and day wheels and hides hour, minute and second.
     * The picker opens at last month, matching the seeded BeginDate.
     */
    private void initStartTimePicker() {
        tvTimeStart.setText("开始时间：" + DateUtil.getLastMonthString());
        //控制时间类型
        pvTimeStart = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvTimeStart.setText("开始时间：" + getTime(date));
                BeginDate = getTime(date);
                dataList.clear();
                page = 1;
                GetSuperviseRecord();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})//显示类型，默认全部显示
                .isDialog(true)//是否显示为对话框样式
                .setItemVisibleCount(5)//显示Item项数（实际显示比你设置的大2条）
                .setLineSpacingMultiplier(2.0f)//item高度间隔倍率
                .isAlphaGradient(true)//是否设置item的透明度渐变
                .setDate(DateUtil.getLastMonth())//起始时间使用
                .build();
        // In dialog mode the picker lives in a Dialog. Its container is stretched to full width
        // with no side margins, and the window sits at the bottom with a slide animation and 30%
        // dimming.
        Dialog mDialog = pvTimeStart.getDialog();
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
     * Same setup as the start picker, but it writes EndDate and has no setDate, so it opens
     * without a preset date.
     */
    private void initEndTimePicker() {
        tvTimeEnd.setText("结束时间：" + DateUtil.getTodayString());
        //控制时间类型
        pvTimeEnd = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvTimeEnd.setText("结束时间：" + getTime(date));
                EndDate = getTime(date);
                dataList.clear();
                page = 1;
                GetSuperviseRecord();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})//显示类型，默认全部显示
                .isDialog(true)//是否显示为对话框样式
                .setItemVisibleCount(5)//显示Item项数（实际显示比你设置的大2条）
                .setLineSpacingMultiplier(2.0f)//item高度间隔倍率
                .isAlphaGradient(true)//是否设置item的透明度渐变
                .build();
        Dialog mDialog = pvTimeEnd.getDialog();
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
     * Kept so onEvent can dismiss the popup that raised the event; a new popup is built on each
     * rlType click.
     */
    private CenterListPopup centerListPopup;

    @OnClick({R.id.ivBack, R.id.rlType, R.id.rlTimeStart, R.id.rlTimeEnd, R.id.rlTime})
    public void onClick(View view) {
        // rlTime is bound to this handler but falls through to default, so clicking it does
        // nothing.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlType:
                // The tag "CheckHistory-Type" is what onEvent matches to tell this popup's clicks
                // apart from other events of the same type.
                centerListPopup = new CenterListPopup(this, "CheckHistory-Type", project, "请选择稽查类型");
                new XPopup.Builder(this)
                        .maxHeight(1200)
                        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                        .dismissOnTouchOutside(true)
                        .dismissOnBackPressed(true)
                        .asCustom(centerListPopup)
                        .show();
                break;
            case R.id.rlTimeStart:
                if (pvTimeStart != null) {
                    pvTimeStart.show();
                }
                break;
            case R.id.rlTimeEnd:
                if (pvTimeEnd != null) {
                    pvTimeEnd.show();
                }
                break;
            default:
                break;
        }
    }

    //自定义中间选择框回调
    @Subscribe
    public void onEvent(CenterListClickEvent message) {
        // Only events carrying this screen's tag are handled. The position indexes project, so
        // position 0 ("所有") clears TypeStr and drops the type filter.
        if (message.getType().equals("CheckHistory-Type")) {
            centerListPopup.dismiss();
            String type = project.get(message.getPosition());
            tvType.setText("稽查类型：" + type);
            if (type.equals("所有")) {
                TypeStr = "";
            } else {
                TypeStr = type;
            }
            // Clearing first means an empty page 1 leaves nothing stale in dataList.
            dataList.clear();
            page = 1;
            GetSuperviseRecord();
        }
    }


    private void showLoading() {
        rlLoading.setVisibility(View.VISIBLE);
        // setOnClickListener makes the view clickable even when the listener is null, so the
        // overlay swallows touches meant for the list beneath it while a request is running.
        rlLoading.setOnClickListener(null);
    }

    private void dismissLoading() {
        rlLoading.setVisibility(View.GONE);
    }
}
