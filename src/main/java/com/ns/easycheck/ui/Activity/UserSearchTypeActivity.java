/*
 * Runs the user-inspection search screen: the user picks a search type from a popup and types a
 * term, and the activity then lists matching heat stations, communities or buildings, or looks up
 * one room by card number and opens the add-attachment or user-detail screen with the first match.
 * Type choice travels through EventBus: a popup click event is reposted as a type-choice event,
 * and its handler writes the chosen type into tvType or opens RegionActivity for the first entry;
 * the search button later dispatches by comparing that label text. A download event pre-caches
 * data into SPStaticUtils: a community fans out into one totals request plus one user-list request
 * per building, coordinated by two flags and a counter, while a building needs a single user-list
 * request. Each request is a POST to the same endpoint carrying a method name and JSON-encoded
 * parameters, and each response handler sends a reLogin error message back to LoginActivity.
 */
package com.ns.easycheck.ui.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ns.easycheck.R;
import com.ns.easycheck.adapter.UserCheckAdapter;
import com.ns.easycheck.base.BaseActivity;
import com.ns.easycheck.bean.BuildingListBean;
import com.ns.easycheck.bean.CheckRoomGetBuildingTotalStopBean;
import com.ns.easycheck.bean.CheckRoomGetBushuLevelBean;
import com.ns.easycheck.bean.CheckRoomGetRoomListBean;
import com.ns.easycheck.event.CenterListClickEvent;
import com.ns.easycheck.event.SearchDownloadEvent;
import com.ns.easycheck.event.SearchTypeChooseEvent;
import com.ns.easycheck.ui.popup.CenterListPopup;
import com.ns.easycheck.utils.StatusBarUtil;
import com.ns.easycheck.utils.Text;
import com.ns.easycheck.utils.net.ConstantOther;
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

/**
 * 用户稽查-分类查询界面
 */
public class UserSearchTypeActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.rlType)
    RelativeLayout rlType;
    /**
     * The text shown here also records the selected search type; onClick compares it by exact
     * string, so it must stay in step with the labels written by onEvent(SearchTypeChooseEvent).
     */
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rvUserCheck)
    RecyclerView rvUserCheck;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    /**
     * Full-screen loading overlay that showLoading and dismissLoading toggle; during a community
     * download it stays visible across several concurrent requests.
     */
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;

    //popup
    private CenterListPopup centerListPopup;

    //data
    private UserCheckAdapter userCheckAdapter;
    //列表数据
    private List<CheckRoomGetBushuLevelBean.DataBean> dataList = new ArrayList<>();
    //接口标志名称
    private String name = "";

    //用户稽查-预下载用户数据相关
    private boolean isBuildingDataFinish = false;
    /**
     * Becomes true when every building's user list is cached, or at once when a community has no
     * buildings. It is read together with isBuildingDataFinish, which the totals response sets, so
     * that only the last of the concurrent requests reports completion.
     */
    private boolean isUserListFinish = false;
    /**
     * Counts the successful per-building user-list responses in the current download run. Each
     * success is compared with the building count passed to downUserList as max.
     */
    private int downloadCommunityToBuildingIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_check);
        ButterKnife.bind(this);
        // Registration here is paired with unregister in onDestroy, so the three onEvent handlers
        // receive events only while this activity exists.
        EventBus.getDefault().register(this);
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        // The global isAdd flag picks the title. It also decides later whether a card-number hit
        // opens UserAddActivity or UserDetailActivity.
        if (ConstantOther.isAdd) {
            tvTitle.setText("添加附件");
        } else {
            tvTitle.setText("用户稽查");
        }
        tvRight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        initView();
    }

    private void initView() {
        // Both gestures start disabled. Pull-to-refresh is switched on only after a search returns
        // rows, so a refresh always has a stored level name to repeat.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Repeats the last level query. BuShuLevel reads etSearch at call time, so a
                // refresh sends whatever text is in the box now, not the text of the original
                // search.
                BuShuLevel(name);
            }
        });

        // A grid with a span count of 1 lays the items out as a single-column list.
        rvUserCheck.setLayoutManager(new GridLayoutManager(this, 1));
        // The adapter starts with the empty dataList. Later results are handed over through
        // setData rather than by changing this list.
        userCheckAdapter = new UserCheckAdapter(UserSearchTypeActivity.this, dataList);
        rvUserCheck.setAdapter(userCheckAdapter);
    }

    /**
     * 稽查-用户稽查-获取列表数据接口
     *
     * @param name -标志名称
     */
    private void BuShuLevel(String name) {
        // Stored so that the pull-to-refresh listener can repeat the same level query.
        this.name = name;

        //环境数据获取
        String LevelID = "";

        // Maps the level label to the server LevelID: 热站 gives "3", 小区 gives "4" and 大楼 gives "5".
        // Any other label leaves LevelID as an empty string.
        switch (name) {
            case "小区":
                LevelID = "4";
                break;
            case "大楼":
                LevelID = "5";
                break;
            case "热站":
                LevelID = "3";
                break;
        }

        //show progress dialog
        showLoading();

        // getParam supplies the base form fields. Company, Type and Method select the server
        // operation, and the query itself travels as one JSON string under the "Paramters" key.
        Map<String, String> map = getParam();
        map.put("Company", getCompany());
        map.put("Type", "0");
        map.put("Method", "CheckRoomGetBushuLevel");

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("OperatorName", getName());
        paramMap.put("LevelID", LevelID);
        // Between searches only LevelID and BushuName change; ParentID and BushuID stay fixed at
        // "0" and Top stays at "200".
        paramMap.put("ParentID", "0");
        paramMap.put("BushuID", "0");
        paramMap.put("BushuName", etSearch.getText().toString());
        paramMap.put("Top", "200");
        map.put("Paramters", new Gson().toJson(paramMap));
        OkHttpUtils.post()
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(map)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                // The refresh spinner is stopped on both error and success, so a pull-to-refresh
                // does not stay spinning.
                refreshLayout.finishRefresh();
                ToastUtils.showLong("网络错误，请稍后重试");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                Logger.json(response);
                refreshLayout.finishRefresh();
                try {
                    CheckRoomGetBushuLevelBean checkRoomGetBushuLevelBean = getGson().fromJson(response, CheckRoomGetBushuLevelBean.class);
                    // An errcode of "0" means success. Otherwise errmsg is compared with
                    // Text.reLogin to tell an expired session apart from other server errors,
                    // which are shown exactly as the server sent them.
                    if (checkRoomGetBushuLevelBean.getErrcode().equals("0")) {

                        //搜索结果
                        if (checkRoomGetBushuLevelBean.getData().size() == 0) {
                            // An empty result hides the list and turns pull-to-refresh off again,
                            // so refresh is offered only while results are on screen.
                            ToastUtils.showLong("暂无数据");
                            ivNoData.setVisibility(View.VISIBLE);
                            rvUserCheck.setVisibility(View.GONE);
                            refreshLayout.setEnableRefresh(false);
                        } else {
                            ivNoData.setVisibility(View.GONE);
                            rvUserCheck.setVisibility(View.VISIBLE);
                            // The field is reassigned to the server's list and passed to the
                            // adapter, so an earlier result is replaced, not appended to.
                            dataList = checkRoomGetBushuLevelBean.getData();
                            userCheckAdapter.setData(dataList);
                            refreshLayout.setEnableRefresh(true);
                        }
                    } else if (checkRoomGetBushuLevelBean.getErrmsg().equals(Text.reLogin)) {
                        //登录状态过期
                        ToastUtils.showLong("登录状态已过期，请重新登录");
                        // LoginActivity receives the extra "reLogin" set to "1", and this screen
                        // is finished so that Back does not return to it.
                        startActivity(new Intent(UserSearchTypeActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                        finish();
                        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                    } else {
                        ToastUtils.showLong(checkRoomGetBushuLevelBean.getErrmsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while parsing or reading the response ends up here. The toast
                    // names the level that failed, for example "大楼数据获取失败,请联系管理员".
                    ToastUtils.showLong(name + "数据获取失败,请联系管理员");
                }
            }
        });
    }

    /**
     * 用户稽查-根据房间卡号查询用户
     */
    private void JC_GetBuildingRoomList(String cardNum) {

        //show progress dialog
        showLoading();

        // Uses the same request envelope as BuShuLevel but calls CheckRoomGetRoomList. BuildingID,
        // IsTotal, IsStop and RoomID are fixed at "0", so besides the operator only CardNum
        // varies.
        Map<String, String> map = getParam();
        map.put("Company", getCompany());
        map.put("Type", "0");
        map.put("Method", "CheckRoomGetRoomList");

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("OperatorName", getName());
        paramMap.put("BuildingID", "0");
        paramMap.put("CardNum", cardNum);
        paramMap.put("IsTotal", "0");
        paramMap.put("IsStop", "0");
        paramMap.put("RoomID", "0");
        map.put("Paramters", new Gson().toJson(paramMap));
        OkHttpUtils.post()
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(map)
                .build().execute(new StringCallback() {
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

                        //搜索结果
                        if (checkRoomGetRoomListBean.getData() != null && checkRoomGetRoomListBean.getData().size() == 0) {
                            // Only a non-null, empty list counts as "no such user"; any other list
                            // falls through to the else branch.
                            ToastUtils.showLong("未查到此用户");
                            ivNoData.setVisibility(View.VISIBLE);
                            rvUserCheck.setVisibility(View.GONE);
                        } else {
                            ivNoData.setVisibility(View.GONE);
                            rvUserCheck.setVisibility(View.VISIBLE);

                            // The first record is serialized to JSON and passed as "jsonResult".
                            // With isAdd set it goes to UserAddActivity, otherwise to
                            // UserDetailActivity with type "search". Only index 0 is used, even
                            // when several rows come back.
                            if (ConstantOther.isAdd) {
                                //传递创建工单,添加附件用
                                startActivity(new Intent(UserSearchTypeActivity.this, UserAddActivity.class)
                                        .putExtra("jsonResult", new Gson().toJson(checkRoomGetRoomListBean.getData().get(0))));
                            } else {
                                //跳转用户详情,传递数据
                                startActivity(new Intent(UserSearchTypeActivity.this, UserDetailActivity.class)
                                        .putExtra("type", "search")
                                        .putExtra("jsonResult", new Gson().toJson(checkRoomGetRoomListBean.getData().get(0))));
                            }
                            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                        }
                    } else if (checkRoomGetRoomListBean.getErrmsg().equals(Text.reLogin)) {
                        //登录状态过期
                        ToastUtils.showLong("登录状态已过期，请重新登录");
                        startActivity(new Intent(UserSearchTypeActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                        finish();
                        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                    } else {
                        ToastUtils.showLong(checkRoomGetRoomListBean.getErrmsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong("用户详情数据查询失败,请联系管理员");
                }
            }
        });
    }

    /**
     * ButterKnife binds this handler to the listed views. rlType opens the type picker, and
     * tvSearch validates the input and dispatches the search.
     */
    @OnClick({R.id.ivBack, R.id.rlType, R.id.tvSearch, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlType:
                //列表
                List<String> listProcess = new ArrayList<>();
                // List order matters: the index becomes the event position, and
                // onEvent(SearchTypeChooseEvent) maps 0 to 网所, 1 to 热站, 2 to 小区, 3 to 大楼 and 4 to
                // 房间卡号.
                listProcess.add("网所名称");
                listProcess.add("热站名称");
                listProcess.add("小区名称");
                listProcess.add("大楼名称");
                listProcess.add("房间卡号");
                // The tag "UserSearchType-Type" is how onEvent(CenterListClickEvent) recognises
                // clicks from this popup. The popup is kept in a field so that the handler can
                // dismiss it.
                centerListPopup = new CenterListPopup(UserSearchTypeActivity.this, "UserSearchType-Type",
                        listProcess, "请选择搜索类型");
                new XPopup.Builder(this)
                        .maxHeight(1200)
                        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                        .dismissOnTouchOutside(true)
                        .dismissOnBackPressed(true)
                        .asCustom(centerListPopup)
                        .show();
                break;
            case R.id.tvSearch:
                //判断条件
                if (tvType.getText().toString().equals("请选择部署条件")) {
                    // Reached while the label still shows the prompt text, meaning no type has
                    // been picked yet; the search stops before any request is sent.
                    ToastUtils.showLong("请选择部署条件");
                    return;
                }

                // TextUtils.isEmpty is true only for zero length, so input made of spaces passes
                // this check and is sent as the search term.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    ToastUtils.showLong("请输入搜索内容");
                    return;
                }

                KeyboardUtils.hideSoftInput(UserSearchTypeActivity.this);

                // Each branch compares against the exact label strings written by
                // onEvent(SearchTypeChooseEvent). A label that matches none of the four starts no
                // search.
                if (tvType.getText().toString().equals("稽查类型：热站名称")) {
                    isHaveSearchHotList();
                } else if (tvType.getText().toString().equals("稽查类型：小区名称")) {
                    //查询小区下是否有用户
                    isHaveSearchCommunityList();
                } else if (tvType.getText().toString().equals("稽查类型：大楼名称")) {
                    //查询大楼下是否有用户
                    isHaveSearchBuildingList();
                } else if (tvType.getText().toString().equals("稽查类型：房间卡号")) {
                    //查询用户是否存在
                    isHaveSearchById();
                }
                break;
        }
    }

    private void isHaveSearchById() {
        // In offline mode no request is made. The raw card number goes to UserDetailActivity under
        // the extra key "房间卡号" in place of a "jsonResult" record, and isAdd is not consulted on
        // this path.
        if (ConstantShareKey.isOffline) {
            startActivity(new Intent(UserSearchTypeActivity.this, UserDetailActivity.class)
                    .putExtra("type", "search")
                    .putExtra("房间卡号", etSearch.getText().toString()));
            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        } else {
            //接口搜索用户
            JC_GetBuildingRoomList(etSearch.getText().toString());
        }
    }

    /**
     * Each of these three methods only fixes the level label passed to BuShuLevel, which sets both
     * the LevelID and the name used by a later refresh.
     */
    private void isHaveSearchBuildingList() {
        BuShuLevel("大楼");
    }

    private void isHaveSearchCommunityList() {
        BuShuLevel("小区");
    }

    private void isHaveSearchHotList() {
        BuShuLevel("热站");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 搜索类型-热站名称/小区名称/大楼名称/房间卡号
     *
     * @param event
     */
    @Subscribe
    public void onEvent(SearchTypeChooseEvent event) {
        // Position 0 leaves tvType unchanged and opens RegionActivity. Positions 1 to 4 write the
        // label strings that the search button later compares against, and any other value matches
        // no case.
        switch (event.getChooseType()) {
            case 0:
                //网所
                startActivity(new Intent(UserSearchTypeActivity.this, RegionActivity.class));
                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                break;
            case 1:
                //热站
                tvType.setText("稽查类型：热站名称");
                break;
            case 2:
                //小区
                tvType.setText("稽查类型：小区名称");
                break;
            case 3:
                //大楼
                tvType.setText("稽查类型：大楼名称");
                break;
            case 4:
                //房间卡号
                tvType.setText("稽查类型：房间卡号");
                break;
        }
        // The dark text colour is applied for every position, including 0, where the text itself
        // is not changed.
        tvType.setTextColor(Color.parseColor("#292B33"));
    }

    /**
     * popup列表的选择
     *
     * @param event
     */
    @Subscribe
    public void onEvent(CenterListClickEvent event) {
        // The tag check keeps only clicks from the popup opened in onClick. Such a click is
        // reposted as a SearchTypeChooseEvent, which this same activity also receives.
        if (event.getType().equals("UserSearchType-Type")) {
            centerListPopup.dismiss();
            EventBus.getDefault().post(new SearchTypeChooseEvent(event.getPosition()));
        }
    }

    /**
     * 用户稽查-预下载用户数据
     *
     * @param event
     */
    @Subscribe
    public void onEvent(SearchDownloadEvent event) {
        // Nothing is downloaded until the user confirms. On confirm, the two flags and the counter
        // are reset, so an earlier run's progress does not carry over into this one.
        new XPopup.Builder(this)
                .asConfirm("提示", "是否缓确定缓存数据",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                isBuildingDataFinish = false;
                                isUserListFinish = false;
                                downloadCommunityToBuildingIndex = 0;
                                //小区:下载下属大楼; 大楼:下载用户列表
                                if (event.getLevelID().equals("4")) {
                                    downloadBuilding(event.getLevelID(), event.getParentID(), event.getBushuID());
                                } else if (event.getLevelID().equals("5")) {
                                    downloadUserList(event.getBushuID());
                                }
                            }
                        }).show();
    }

    /**
     * 用户稽查-预下载用户数据-查询部署的下级层级
     *
     * @param LevelID  - 3-热站，4-小区，5-大楼
     * @param ParentID - 父级ID
     * @param BushuID  - 部署ID
     */
    private void downloadBuilding(String LevelID, String ParentID, String BushuID) {
        //show progress dialog
        showLoading();

        // Reuses CheckRoomGetBushuLevel, but with the ParentID and BushuID from the event and an
        // empty name filter, to list the buildings under one community.
        Map<String, String> map = getParam();
        map.put("Company", getCompany());
        map.put("Type", "0");
        map.put("Method", "CheckRoomGetBushuLevel");

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("OperatorName", getName());
        paramMap.put("LevelID", LevelID);
        paramMap.put("ParentID", ParentID);
        paramMap.put("BushuID", BushuID);
        paramMap.put("BushuName", "");
        paramMap.put("Top", "200");
        map.put("Paramters", new Gson().toJson(paramMap));
        OkHttpUtils.post()
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(map)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ToastUtils.showLong("网络错误，请稍后重试");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // Unlike the error branches, success does not hide the overlay. It stays up until
                // the last of the fan-out requests completes.
                Logger.json(response);
                try {
                    BuildingListBean buildingListBean = getGson().fromJson(response, BuildingListBean.class);
                    if (buildingListBean.getErrcode().equals("0")) {
                        // The raw response is cached under "小区下的大楼-" + LevelID + "-" + BushuID;
                        // for example, community 27 at level 4 gives "小区下的大楼-4-27".
                        SPStaticUtils.put("小区下的大楼-" + LevelID + "-" + BushuID, response);

                        //大楼列表,缓存成功,获取所有楼栋情况
                        String bushuIDList = "";
                        // Joins the building IDs with commas. IDs "11", "12" and "13" give
                        // "11,12,13", and no buildings gives "".
                        for (int i = 0; i < buildingListBean.getData().size(); i++) {
                            if (TextUtils.isEmpty(bushuIDList)) {
                                bushuIDList = buildingListBean.getData().get(i).getBushuID();
                            } else {
                                bushuIDList = bushuIDList + "," + buildingListBean.getData().get(i).getBushuID();
                            }
                        }
                        // The totals request and the per-building requests run at the same time.
                        // Whichever finishes last dismisses the loading overlay and shows "缓存完成".
                        // A community without buildings has no user list to wait for.
                        isUserListFinish = buildingListBean.getData().size() == 0;
                        // The totals request is sent before the per-building loop, but responses
                        // can arrive in any order. That is why each completion handler checks both
                        // flags.
                        downloadBuildingData(bushuIDList, buildingListBean.getData().size());

                        //获取小区下楼栋
                        for (int i = 0; i < buildingListBean.getData().size(); i++) {
                            // Each call receives the building count as max, and each success
                            // raises the shared counter toward it.
                            downUserList(buildingListBean.getData().get(i).getBushuID(), buildingListBean.getData().size());
                        }
                    } else if (buildingListBean.getErrmsg().equals(Text.reLogin)) {
                        //登录状态过期
                        ToastUtils.showLong("登录状态已过期，请重新登录");
                        startActivity(new Intent(UserSearchTypeActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                        finish();
                        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                    } else {
                        dismissLoading();
                        ToastUtils.showLong(buildingListBean.getErrmsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoading();
                    ToastUtils.showLong("大楼列表数据获取失败,请联系管理员");
                }
            }
        });

    }

    /**
     * 预下载用户数据-根据楼栋ID查询楼栋用户数据情况
     *
     * @param BuildingIDList - 楼栋信息，多个逗号分隔
     * @param Count          - 楼栋数量
     */
    private void downloadBuildingData(String BuildingIDList, int Count) {
        // No showLoading call here; this request runs under the overlay that downloadBuilding
        // already showed.
        Map<String, String> map = getParam();
        map.put("Company", getCompany());
        map.put("Type", "0");
        map.put("Method", "CheckRoomGetBuildingTotalStop");

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("BuildingIDList", BuildingIDList);
        paramMap.put("NowYear", "");
        // Count is sent as a string, so 3 buildings become "3". With no buildings the ID list is
        // "" and Count is "0".
        paramMap.put("Count", Count+"");
        map.put("Paramters", new Gson().toJson(paramMap));
        OkHttpUtils.post()
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(map)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ToastUtils.showLong("网络错误，请稍后重试");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.json(response);
                try {
                    CheckRoomGetBuildingTotalStopBean checkRoomGetBuildingTotalStopBean = getGson().fromJson(response, CheckRoomGetBuildingTotalStopBean.class);
                    if (checkRoomGetBuildingTotalStopBean.getErrcode().equals("0")) {
                        // The key contains the whole ID list, for example "大楼用户数据情况-11,12,13", so
                        // this entry can be found only with the identical comma-joined list.
                        SPStaticUtils.put("大楼用户数据情况-" + BuildingIDList, response);
                        // Marks the totals half as done. The toast fires here only if every user
                        // list has already finished or there were no buildings.
                        isBuildingDataFinish = true;
                        if (isBuildingDataFinish && isUserListFinish) {
                            dismissLoading();
                            ToastUtils.showLong("缓存完成");
                        }
                    } else if (checkRoomGetBuildingTotalStopBean.getErrmsg().equals(Text.reLogin)) {
                        //登录状态过期
                        ToastUtils.showLong("登录状态已过期，请重新登录");
                        startActivity(new Intent(UserSearchTypeActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                        finish();
                        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                    } else {
                        dismissLoading();
                        ToastUtils.showLong(checkRoomGetBuildingTotalStopBean.getErrmsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoading();
                    ToastUtils.showLong("大楼下用户数据获取失败,请联系管理员");
                }
            }
        });
    }

    /**
     * 预下载用户-大楼下的用户列表数据
     *
     * @param bushuID - 楼栋id
     * @param max     - 大楼总数
     */
    private void downUserList(String bushuID, int max) {
        //show progress dialog
        showLoading();

        // Builds the same request as downloadUserList and writes the same cache key, so both
        // download paths store one entry per building.
        Map<String, String> map = getParam();
        map.put("Company", getCompany());
        map.put("Type", "0");
        map.put("Method", "CheckRoomGetRoomList");

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("OperatorName", getName());
        paramMap.put("BuildingID", bushuID);
        paramMap.put("CardNum", "");
        paramMap.put("IsTotal", "0");
        paramMap.put("IsStop", "0");
        paramMap.put("RoomID", "0");
        map.put("Paramters", new Gson().toJson(paramMap));
        OkHttpUtils.post()
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(map)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ToastUtils.showLong("网络错误，请稍后重试");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.json(response);
                try {
                    CheckRoomGetRoomListBean checkRoomGetRoomListBean = getGson().fromJson(response, CheckRoomGetRoomListBean.class);
                    if (checkRoomGetRoomListBean.getErrcode().equals("0")) {
                        // The counter is shared by every building request of the current run and
                        // is reset only in the confirm handler. With max 3, the third successful
                        // response raises it to 3 and sets isUserListFinish.
                        downloadCommunityToBuildingIndex++;
                        SPStaticUtils.put("大楼下用户列表-" + bushuID, response);

                        // A failed building request never increments the counter, so the count
                        // cannot reach max; that request's own branch hides the overlay instead.
                        if (downloadCommunityToBuildingIndex == max) {
                            isUserListFinish = true;
                        }
                        if (isBuildingDataFinish && isUserListFinish) {
                            dismissLoading();
                            ToastUtils.showLong("缓存完成");
                        }
                    } else if (checkRoomGetRoomListBean.getErrmsg().equals(Text.reLogin)) {
                        //登录状态过期
                        ToastUtils.showLong("登录状态已过期，请重新登录");
                        startActivity(new Intent(UserSearchTypeActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                        finish();
                        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                    } else {
                        dismissLoading();
                        ToastUtils.showLong(checkRoomGetRoomListBean.getErrmsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoading();
                    ToastUtils.showLong("大楼下用户列表获取失败,请联系管理员");
                }
            }
        });

    }


    /**======================稽查-用户稽查-预下载用户数据======================*/
    /**
     * 用户稽查-预下载用户数据
     *
     * @param bushuID 地址id
     */
    private void downloadUserList(String bushuID) {

        //show progress dialog
        showLoading();

        // Single-building path: one request, whose success alone hides the overlay and reports
        // "缓存完成" without touching the flags or the counter.
        Map<String, String> map = getParam();
        map.put("Company", getCompany());
        map.put("Type", "0");
        map.put("Method", "CheckRoomGetRoomList");

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("OperatorName", getName());
        paramMap.put("BuildingID", bushuID);
        paramMap.put("CardNum", "");
        paramMap.put("IsTotal", "0");
        paramMap.put("IsStop", "0");
        paramMap.put("RoomID", "0");
        map.put("Paramters", new Gson().toJson(paramMap));
        OkHttpUtils.post()
                .url(ConstantUrl.CommonCompanyPost)
                .addHeader("token", getToken())
                .params(map)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ToastUtils.showLong("网络错误，请稍后重试");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.json(response);
                try {
                    CheckRoomGetRoomListBean checkRoomGetRoomListBean = getGson().fromJson(response, CheckRoomGetRoomListBean.class);
                    if (checkRoomGetRoomListBean.getErrcode().equals("0")) {
                        // Caches under "大楼下用户列表-" plus the building ID, the same key that
                        // downUserList writes.
                        SPStaticUtils.put("大楼下用户列表-" + bushuID, response);
                        dismissLoading();
                        ToastUtils.showLong("缓存完成");
                    } else if (checkRoomGetRoomListBean.getErrmsg().equals(Text.reLogin)) {
                        //登录状态过期
                        ToastUtils.showLong("登录状态已过期，请重新登录");
                        startActivity(new Intent(UserSearchTypeActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                        finish();
                        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                    } else {
                        dismissLoading();
                        ToastUtils.showLong(checkRoomGetRoomListBean.getErrmsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoading();
                    ToastUtils.showLong("大楼下用户列表获取失败,请联系管理员");
                }
            }
        });
    }

    //loading
    private void showLoading() {
        // View.setOnClickListener marks the view clickable even with a null listener, so the
        // visible overlay absorbs taps aimed at the views behind it.
        rlLoading.setVisibility(View.VISIBLE);
        rlLoading.setOnClickListener(null);
    }

    /**
     * Only hides the view, so calling it more than once during a fan-out download has no further
     * effect.
     */
    private void dismissLoading() {
        rlLoading.setVisibility(View.GONE);
    }
}
