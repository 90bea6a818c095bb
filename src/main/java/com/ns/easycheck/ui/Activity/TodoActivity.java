package com.ns.easycheck.ui.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ns.easycheck.R;
import com.ns.easycheck.adapter.TodoAdapter;
import com.ns.easycheck.base.BaseActivity;
import com.ns.easycheck.bean.CheckRoomGetTaskListBean;
import com.ns.easycheck.event.TodoFinishEvent;
import com.ns.easycheck.ui.popup.OfflineNoDataPopup;
import com.ns.easycheck.utils.StatusBarUtil;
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

public class TodoActivity extends BaseActivity implements TextView.OnEditorActionListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rvTodo)
    RecyclerView rvTodo;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.edit_address)
    EditText edit_address;

    private List<CheckRoomGetTaskListBean.DataBean> dataList = new ArrayList<>();

    /**
     * One-based page number sent as CurrentPage. Refresh and search set it to 1, load-more raises
     * it, and a failed load-more lowers it again.
     */
    private int page = 1;
    private TodoAdapter todoAdapter;
    /**
     * Address filter sent as AddrStr; empty means no filter. It changes only when the search key
     * is pressed, so typing alone does not alter paging.
     */
    private String searchAddressText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        initView();
        initDownload();
    }

    private void initDownload() {
        // Offline, the list comes only from the cache. Paging and refresh are therefore disabled
        // and the download button is hidden.
        if (ConstantShareKey.isOffline) {
            // No cached list exists, so the empty image replaces the list and an
            // OfflineNoDataPopup is shown.
            if (TextUtils.isEmpty(SPStaticUtils.getString("\u88ab\u52A8\u7A3D\u67E5\u5217\u8868-"))) {
                ivNoData.setVisibility(View.VISIBLE);
                rvTodo.setVisibility(View.GONE);
                new XPopup.Builder(this)
                        .maxHeight(1200)
                        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                        .dismissOnTouchOutside(true)
                        .dismissOnBackPressed(true)
                        .asCustom(new OfflineNoDataPopup(this))
                        .show();
            } else {
                // The cache holds the whole server reply, so it is parsed with the same bean as a
                // live reply and only its data list is kept.
                dataList = getGson().fromJson(SPStaticUtils.getString("\u88ab\u52A8\u7A3D\u67E5\u5217\u8868-"),
                        CheckRoomGetTaskListBean.class).getData();
                todoAdapter.setData(dataList, ConstantShareKey.isOffline);
            }
            tvRight.setVisibility(View.GONE);
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
        } else {
            // Online, page 1 is fetched now. The download button appears only when
            // ConstantShareKey.isShowDownload is set.
            CheckRoomGetTaskList();
            if (ConstantShareKey.isShowDownload) {
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("下载");
            } else {
                tvRight.setVisibility(View.GONE);
            }
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableRefresh(true);
        }
    }

    private void initView() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The indicator is ended as soon as the request is sent; rlLoading covers the wait
                // for the reply.
                page++;
                CheckRoomGetTaskList();
                refreshlayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                CheckRoomGetTaskList();
                refreshlayout.finishRefresh();
            }
        });
        tvTitle.setText("待稽查列表");
        // A grid with one column, which lays the tasks out as a vertical list.
        rvTodo.setLayoutManager(new GridLayoutManager(this, 1));
        todoAdapter = new TodoAdapter(this, dataList, ConstantShareKey.isOffline);
        rvTodo.setAdapter(todoAdapter);

        // Keyboard actions from the address field go to this activity's onEditorAction.
        edit_address.setOnEditorActionListener(this);
    }

    /**
     * Posts one page of the pending list to the common company endpoint, with the query carried as
     * JSON in the Paramters field. For example, page 3 with search text "A" sends CurrentPage "3",
     * RecordCount "20", IsCheck "0" and AddrStr "A".
     */
    private void CheckRoomGetTaskList() {
        showLoading();
        // A reply for another page than the one now asked for (a search started while more were
        // loading) is dropped.
        int requestPage = page;
        Map<String, String> params = getParam();
        params.put("Company", getCompany());
        params.put("Type", "0");
        params.put("Method", "CheckRoomGetTaskList");

        Map<String, String> paramter = new HashMap<>();
        paramter.put("OperatorName", getName());
        paramter.put("CurrentPage", "" + page);
        paramter.put("RecordCount", "20");
        paramter.put("IsCheck", "0");
        // For an empty search the AddrStr key is left out of the query entirely rather than sent
        // empty.
        if (!searchAddressText.isEmpty()){
            paramter.put("AddrStr", searchAddressText);
        }

        params.put("Paramters", new Gson().toJson(paramter));

        OkHttpUtils
                .post()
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
                        // the next load-more asks for the page that failed again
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
                            CheckRoomGetTaskListBean getTaskListBean = getGson().fromJson(response, CheckRoomGetTaskListBean.class);
                            if (getTaskListBean.getErrcode().equals("0")) {
                                // Page 1 replaces the list and toggles the empty image. A reply
                                // with 0 items shows ivNoData and hides rvTodo, and still clears
                                // the adapter.
                                if (page == 1) {
                                    if (getTaskListBean.getData().size() == 0) {
                                        ivNoData.setVisibility(View.VISIBLE);
                                        rvTodo.setVisibility(View.GONE);
                                        dataList = getTaskListBean.getData();
                                        todoAdapter.setData(dataList, ConstantShareKey.isOffline);
                                    } else {
                                        ivNoData.setVisibility(View.GONE);
                                        rvTodo.setVisibility(View.VISIBLE);
                                        dataList = getTaskListBean.getData();
                                        todoAdapter.setData(dataList, ConstantShareKey.isOffline);
                                    }
                                } else {
                                    // Later pages are appended to the current list, so an empty
                                    // later page leaves the screen unchanged.
                                    dataList.addAll(getTaskListBean.getData());
                                    todoAdapter.setData(dataList, ConstantShareKey.isOffline);
                                }
                            } else if (getTaskListBean.getErrmsg().equals(Text.reLogin)) {
                                ToastUtils.showLong("登录状态已过期，请重新登录");
                                startActivity(new Intent(TodoActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                finish();
                                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            } else {
                                ToastUtils.showLong(getTaskListBean.getErrmsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("待稽查列表获取失败,请联系管理员");
                        }
                    }
                });
    }

    /**
     * Fetches the whole pending list in one request, using page 1, RecordCount 9999 and no address
     * filter. It stores the raw reply under the key that initDownload reads when offline. An empty
     * result leaves any earlier cache in place.
     */
    private void downloadTaskList() {
        showLoading();
        Map<String, String> params = getParam();
        params.put("Company", getCompany());
        params.put("Type", "0");
        params.put("Method", "CheckRoomGetTaskList");

        Map<String, String> paramter = new HashMap<>();
        paramter.put("OperatorName", getName());
        paramter.put("CurrentPage", "1");
        paramter.put("RecordCount", "9999");
        paramter.put("IsCheck", "0");

        params.put("Paramters", new Gson().toJson(paramter));

        OkHttpUtils
                .post()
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
                            CheckRoomGetTaskListBean getTaskListBean = getGson().fromJson(response, CheckRoomGetTaskListBean.class);
                            if (getTaskListBean.getErrcode().equals("0")) {
                                if (getTaskListBean.getData().size() == 0) {
                                    ToastUtils.showLong("无数据");
                                } else {
                                    // The reply is stored unparsed so that the offline path can
                                    // parse it with the same bean class.
                                    SPStaticUtils.put("\u88ab\u52A8\u7A3D\u67E5\u5217\u8868-", response);

                                    ToastUtils.showLong("缓存完成");
                                }
                            } else if (getTaskListBean.getErrmsg().equals(Text.reLogin)) {
                                ToastUtils.showLong("登录状态已过期，请重新登录");
                                startActivity(new Intent(TodoActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                finish();
                                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            } else {
                                ToastUtils.showLong(getTaskListBean.getErrmsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("被动稽查列表下载失败,请联系管理员");
                        }
                    }
                });
    }

    @OnClick({R.id.ivBack, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvRight:
                // Asks for confirmation first, since a download with data overwrites the cached
                // list.
                new XPopup.Builder(this)
                        .asConfirm("提示", "是否缓存本页数据", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                downloadTaskList();
                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(TodoFinishEvent event) {
        // The position arrives as a string and is parsed to a primitive int. That makes the call
        // remove(int), which drops the row at that index of dataList, so the index must match the
        // current list order.
        int position = Integer.valueOf(event.getPosition());
        dataList.remove(position);
        todoAdapter.setData(dataList, ConstantShareKey.isOffline);
    }

    private void showLoading() {
        rlLoading.setVisibility(View.VISIBLE);
        // In Android, setting even a null click listener makes the overlay clickable. Touches on
        // it are then consumed and do not reach the list underneath while loading.
        rlLoading.setOnClickListener(null);
    }

    private void dismissLoading() {
        rlLoading.setVisibility(View.GONE);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action starts a query. Returning true consumes every other editor action
        // as well.
        if (actionId == EditorInfo.IME_ACTION_SEARCH){
            searchAddressText = edit_address.getText().toString();

            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            inputMethodManager.hideSoftInputFromWindow(edit_address.getWindowToken(), 0);

            // a new search starts again from the first page
            page = 1;
            // The query reads searchAddressText and page, both updated just above.
            CheckRoomGetTaskList();
        }
        return true;
    }
}
