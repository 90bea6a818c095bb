/*
 * Shows how many check tasks are pending and sends tile taps to other screens. On every resume and
 * every pull-to-refresh it posts a CheckRoomGetTaskList request to the shared company endpoint and
 * writes the size of the returned list into tvTodoNum. The scan tile first makes sure the camera
 * permission is held, asking for it with request code 200 if not, and then opens ScanActivity for
 * result 100. The Base64 text that comes back is split on commas, and its middle field drives a
 * CheckRoomGetRoomList lookup; the first record of that lookup opens the user detail screen. Views
 * are bound in onCreateView and unbound in onDestroyView, so a network callback can arrive after
 * the view fields have become null.
 */
package com.ns.easycheck.ui.Fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.hutool.core.codec.Base64;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.ns.easycheck.R;
import com.ns.easycheck.base.BaseFragment;
import com.ns.easycheck.bean.CheckRoomGetRoomListBean;
import com.ns.easycheck.bean.CheckRoomGetTaskListBean;
import com.ns.easycheck.ui.Activity.CheckHistoryActivity;
import com.ns.easycheck.ui.Activity.LoginActivity;
import com.ns.easycheck.ui.Activity.ScanActivity;
import com.ns.easycheck.ui.Activity.TodoActivity;
import com.ns.easycheck.ui.Activity.UserDetailActivity;
import com.ns.easycheck.ui.Activity.UserSearchTypeActivity;
import com.ns.easycheck.ui.Activity.WorkActivity;
import com.ns.easycheck.utils.Text;
import com.ns.easycheck.utils.net.ConstantOther;
import com.ns.easycheck.utils.net.ConstantUrl;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The view fields below are filled by ButterKnife.bind in onCreateView and set back to null by
 * unbind in onDestroyView, so code that runs in callbacks must allow for that gap.
 */
public class HomeFragment extends BaseFragment {
    @BindView(R.id.rlUser)
    RelativeLayout rlUser;
    @BindView(R.id.rlScan)
    RelativeLayout rlScan;
    @BindView(R.id.rlTodo)
    RelativeLayout rlTodo;
    @BindView(R.id.rlHistory)
    RelativeLayout rlHistory;
    @BindView(R.id.rlWork)
    RelativeLayout rlWork;
    @BindView(R.id.tvTodoNum)
    TextView tvTodoNum;
    @BindView(R.id.ivUser)
    ImageView ivUser;
    @BindView(R.id.ivTodo)
    ImageView ivTodo;
    @BindView(R.id.ivWork)
    ImageView ivWork;
    @BindView(R.id.ivHistory)
    ImageView ivHistory;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private View view;
    /**
     * Handle returned by ButterKnife.bind; onDestroyView must release it exactly once.
     */
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view=inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before initView, which uses refreshLayout; that field is null until
        // bind fills it.
        unbinder=ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than only at creation re-counts the pending tasks each time the
        // fragment comes back to the foreground.
        CheckRoomGetTaskList();
    }

    /**
     * Builds the two-level request that the endpoint takes: outer form fields from getParam plus
     * Company, Type and Method, and an inner JSON object sent in the Paramters field. It asks for
     * page 1 with up to 100 records and IsCheck 0, and only the size of the returned list is used.
     */
    private void CheckRoomGetTaskList() {
        Map<String, String> params = getParam();
        params.put("Company", getCompany());
        params.put("Type", "0");
        params.put("Method", "CheckRoomGetTaskList");

        Map<String, String> paramers = new HashMap<>();
        paramers.put("OperatorName", getName());
        paramers.put("CurrentPage", "1");
        paramers.put("RecordCount", "100");
        paramers.put("IsCheck", "0");
        Gson gson = new Gson();
        // The inner parameters travel as one JSON string in a single form field, not as separate
        // form fields.
        String jsonStr = gson.toJson(paramers);
        params.put("Paramters", jsonStr);
        OkHttpUtils
                .post()
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showLong("网络错误，请稍后重试");
                        Logger.e(e.getMessage());
                        // The refresh spinner is stopped on failure too, otherwise a
                        // pull-to-refresh would keep spinning. Once onDestroyView has run the
                        // views are gone, and an answer arriving after that is dropped.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // unbind sets refreshLayout to null, so a null here means the view was
                        // torn down before the answer arrived; finishRefresh and setText would
                        // throw without this return.
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                        Logger.json(response);
                        try {
                            // A parse failure, or a null errcode, errmsg or data, throws inside
                            // this try and ends in the catch below instead of crashing.
                            CheckRoomGetTaskListBean checkRoomGetTaskListBean = getGson().fromJson(response, CheckRoomGetTaskListBean.class);
                            if (checkRoomGetTaskListBean.getErrcode().equals("0")) {
                                // At 100 or more items the badge reads "99+". So a full page of
                                // 100 shows "99+", 99 shows "99" and 37 shows "37".
                                if (checkRoomGetTaskListBean.getData().size() >= 100) {
                                    tvTodoNum.setText("99+");
                                } else {
                                    tvTodoNum.setText("" + checkRoomGetTaskListBean.getData().size());
                                }
                                Logger.i("" + checkRoomGetTaskListBean.getData().size());
                            } else if (checkRoomGetTaskListBean.getErrmsg().equals(Text.reLogin)) {
                                ToastUtils.showLong("登录状态已过期，请重新登录");
                                startActivity(new Intent(getContext(), LoginActivity.class).putExtra("reLogin", "1"));
                                ((Activity) getContext()).finish();
                                ((Activity) getContext()).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            } else {
                                // Any other server error shows the server's errmsg as it is.
                                ToastUtils.showLong(checkRoomGetTaskListBean.getErrmsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("获取待稽查数量失败,请联系管理员");
                        }
                    }
                });
    }

    /**
     * Load-more is switched off, so only pull-to-refresh can fire; onLoadMore stays empty because
     * the listener interface requires it.
     */
    private void initView() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reuses the same request, and its callbacks call finishRefresh to
                // stop the spinner.
                CheckRoomGetTaskList();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, refreshLayout included, and removes the click listeners;
        // pending network callbacks rely on that null refreshLayout.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Logger.i("home隐藏");
        } else {
            Logger.i("home显示");
        }
    }

    /**
     * One handler serves all six tiles and picks the action by view id; rlAdd has no field and is
     * only listened to.
     */
    @OnClick({R.id.rlUser, R.id.rlScan, R.id.rlTodo, R.id.rlHistory, R.id.rlWork, R.id.rlAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlUser:
                // The room lookup tile is gated by the static allowQueryRoom flag, while rlAdd
                // below opens the same screen with no such check. The shared static isAdd is
                // written before each launch, so its value shows which of the two tiles opened
                // UserSearchTypeActivity.
                if (ConstantOther.allowQueryRoom) {
                    ConstantOther.isAdd = false;
                    startActivity(new Intent(getContext(), UserSearchTypeActivity.class));
                    ((Activity) getContext()).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                } else {
                    ToastUtils.showLong("暂无权限");
                }

                break;
            case R.id.rlScan:
                // If the camera permission is already held, the scanner opens at once; otherwise
                // it opens from listener.onSucceed after the grant. Request code 100 must match
                // the check in onActivityResult.
                if (AndPermission.hasPermission(getContext(), Manifest.permission.CAMERA)) {
                    startActivityForResult(new Intent(getContext(), ScanActivity.class), 100);
                } else {
                    getCameraPermission();
                }

                break;
            case R.id.rlTodo:
                startActivity(new Intent(getContext(), TodoActivity.class));
                ((Activity) getContext()).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                break;
            case R.id.rlHistory:
                startActivity(new Intent(getContext(), CheckHistoryActivity.class));
                ((Activity) getContext()).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                break;
            case R.id.rlWork:
                startActivity(new Intent(getContext(), WorkActivity.class));
                ((Activity) getContext()).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                break;
            case R.id.rlAdd:
                ConstantOther.isAdd = true;
                startActivity(new Intent(getContext(), UserSearchTypeActivity.class));
                ((Activity) getContext()).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                break;
        }
    }

    /**
     * Receives the outcome of getCameraPermission; both callbacks act only on request code 200,
     * the code that method uses.
     */
    PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // 权限申请成功回调。
            // 这里的requestCode就是申请时设置的requestCode。
            // 和onActivityResult()的requestCode一样，用来区分多个不同的请求。
            if (requestCode == 200) {
                // 是否有相机权限
                if (AndPermission.hasPermission(getContext(), Manifest.permission.CAMERA)) {
                    startActivityForResult(new Intent(getContext(), ScanActivity.class), 100);
                }
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
            if (requestCode == 200) {
                ToastUtils.showLong("为使用此功能，请您确定允许相关权限");
            }
        }
    };

    /**
     * Asks for the camera permission under request code 200; the answer is delivered to listener.
     */
    private void getCameraPermission() {
        AndPermission.with(this)
                .requestCode(200)
                .permission(Manifest.permission.CAMERA)
                .callback(listener)
                .start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only scanner results under code 100 that carry an intent are handled.
        if (requestCode == 100) {
            if (data != null) {
                // The scanned text is Base64 that decodes to comma-separated fields. Only exactly
                // three fields are accepted, and the middle one becomes the room id. For example,
                // a value decoding to "x,42,y" looks up room "42", while two or four fields are
                // dropped with no message.
                String[] decodeStr = Base64.decodeStr(data.getStringExtra("result_string")).split(",");
                if (decodeStr.length == 3) {
                    JC_GetBuildingRoomList(decodeStr[1]);
                }
            }
        }
    }

    /**
     * Looks up one room by id and opens UserDetailActivity, passing type "click" and the first
     * returned record turned back into JSON under jsonResult. The loading dialog shown here is
     * dismissed first in both the error callback and the response callback.
     */
    private void JC_GetBuildingRoomList(String ID) {
        showLoading();
        Map<String, String> params = getParam();
        params.put("Company", getCompany());
        params.put("Type", "0");
        params.put("Method", "CheckRoomGetRoomList");

        Map<String, String> paramers = new HashMap<>();
        paramers.put("OperatorName", getName());
        paramers.put("BuildingID", "0");
        paramers.put("CardNum", "");
        paramers.put("RoomID", ID);
        paramers.put("IsTotal", "0");
        paramers.put("IsStop", "0");
        Gson gson = new Gson();
        String jsonStr = gson.toJson(paramers);
        params.put("Paramters", jsonStr);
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
                            CheckRoomGetRoomListBean checkRoomGetRoomListBean = getGson().fromJson(response, CheckRoomGetRoomListBean.class);
                            if (checkRoomGetRoomListBean.getErrcode().equals("0")) {
                                // A missing or empty list is treated as a failure, so get(0) below
                                // always has a record to read.
                                if (checkRoomGetRoomListBean.getData() == null || checkRoomGetRoomListBean.getData().isEmpty()) {
                                    ToastUtils.showLong("获取用户详情失败,请联系管理员");
                                } else {
                                    Intent detailIntent = new Intent(getContext(), UserDetailActivity.class)
                                            .putExtra("type", "click")
                                            .putExtra("jsonResult", new Gson().toJson(checkRoomGetRoomListBean.getData().get(0)));
                                    startActivity(detailIntent);
                                    ((Activity) getContext()).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                                }
                            } else if (checkRoomGetRoomListBean.getErrmsg().equals(Text.reLogin)) {
                                ToastUtils.showLong("登录状态已过期，请重新登录");
                                startActivity(new Intent(getContext(), LoginActivity.class).putExtra("reLogin", "1"));
                            } else {
                                ToastUtils.showLong(checkRoomGetRoomListBean.getErrmsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("获取用户详情失败,请联系管理员");
                        }
                    }
                });
    }
}
