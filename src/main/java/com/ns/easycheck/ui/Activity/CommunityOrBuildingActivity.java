/*
 * Shows a screen with two tabs backed by one ViewPager, filled from a single POST that fetches a
 * level listing using ids passed in through the launching Intent. onCreate binds views, registers
 * with EventBus and starts the request. On success the raw response string is handed to two
 * CommunityOrBuildingFragment instances, keyed "1" and "2". The index field tracks the selected
 * tab, is kept in sync by page swipes and tab taps, and decides which flag the cache-confirm
 * dialog posts. A CommunityOrBuildingLoadingEvent from elsewhere can show or hide the same loading
 * overlay used during the request.
 */
package com.ns.easycheck.ui.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ns.easycheck.R;
import com.ns.easycheck.base.BaseActivity;
import com.ns.easycheck.bean.CommunityOrBuildingNewBean;
import com.ns.easycheck.event.CommunityOrBuildingLoadingEvent;
import com.ns.easycheck.event.DownloadBuildingOrCommunityEvent;
import com.ns.easycheck.ui.Fragment.CommunityOrBuildingFragment;
import com.ns.easycheck.utils.StatusBarUtil;
import com.ns.easycheck.utils.Text;
import com.ns.easycheck.utils.ViewUtils;
import com.ns.easycheck.utils.net.ConstantShareKey;
import com.ns.easycheck.utils.net.ConstantUrl;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommunityOrBuildingActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivCommunity)
    ImageView ivCommunity;
    @BindView(R.id.ivBuilding)
    ImageView ivBuilding;
    @BindView(R.id.tvCommunity)
    TextView tvCommunity;
    @BindView(R.id.tvBuilding)
    TextView tvBuilding;
    @BindView(R.id.llTab)
    LinearLayout llTab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    /**
     * Currently selected tab, 1 or 2; it starts at 1 to match the ViewPager's initial page 0, and
     * it is compared against the 1-based value that initTab receives.
     */
    private int index = 1;
    /**
     * Pages for the adapter; CusAdapter reads this list directly, so it must be filled before the
     * adapter is set.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_or_building);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent receives posts only while the
        // activity exists.
        EventBus.getDefault().register(this);

        StatusBarUtil.setDarkMode(this);                        //修改状态栏颜色值
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        tvTitle.setText(getIntent().getStringExtra("title"));

        // The right-hand action is shown only when the shared flag is set; when it is hidden, the
        // confirm dialog that posts DownloadBuildingOrCommunityEvent can't be reached.
        if (ConstantShareKey.isShowDownload) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("下载");
        } else {
            tvRight.setVisibility(View.GONE);
        }


        isHave();
    }

    private void isHave() {

        BuShuLevelEx();

    }

    /**
     * Builds the request as the common params map plus a Paramters entry holding a JSON object.
     * That object contains the operator name, the LevelID, ParentID and bushuid extras, an empty
     * BushuName and a Top of 200.
     */
    private void BuShuLevelEx() {

        // The overlay is dismissed in both onError and onResponse, so either outcome of the
        // request clears it.
        showLoading();

        //Type 0
        Map<String, String> params = getParam();
        params.put("Company", getCompany());
        params.put("Type", "0");
        params.put("Method", "CheckRoomGetBushuLevel");

        Map<String, String> info = new HashMap<>();

        info.put("OperatorName", getName());//操作人姓名
        info.put("LevelID", getIntent().getStringExtra("LevelID"));
        info.put("ParentID", getIntent().getStringExtra("ParentID"));
        info.put("BushuID", getIntent().getStringExtra("bushuid"));
        info.put("BushuName", "");
        info.put("Top", "200");

        params.put("Paramters", new Gson().toJson(info));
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
                            CommunityOrBuildingNewBean bean = getGson().fromJson(response, CommunityOrBuildingNewBean.class);
                            // Errcode "0" means success, and the whole response string, not the
                            // parsed bean, goes to the fragments. Any exception while parsing or
                            // comparing falls to the catch below, which shows the generic failure
                            // toast.
                            if (bean.getErrcode().equals("0")) {
                                initFragment(response);
                            } else {
                                // An expired session is detected by matching errmsg against
                                // Text.reLogin. The login screen is then opened with reLogin set
                                // to "1", and this activity finishes.
                                if (bean.getErrmsg().equals(Text.reLogin)) {
                                    ToastUtils.showLong("登录状态已过期，请重新登录");
                                    startActivity(new Intent(CommunityOrBuildingActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                    finish();
                                    overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                                } else {
                                    ToastUtils.showLong(bean.getErrmsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("获取小区或大楼数据失败,请联系管理员");
                        }
                    }
                });
    }

    /**
     * Page 0 gets type "1" and page 1 gets type "2", both with the same response. The position + 1
     * in the listener maps pager positions back to those 1-based tab numbers; for example, swiping
     * to position 1 calls initTab(2).
     */
    private void initFragment(String response) {

        mFragments.add(CommunityOrBuildingFragment.newInstance("1", response));
        mFragments.add(CommunityOrBuildingFragment.newInstance("2", response));
        viewpager.setAdapter(new CusAdapter(getSupportFragmentManager()));
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                initTab(position + 1);
            }
        });
    }

    /**
     * Highlights one tab: it fades in that tab's indicator image, fades out the other, gives its
     * label the accent colour and the other label dark grey, then records the choice in index.
     * Values other than 1 or 2 change nothing.
     */
    private void initTab(int i) {
        switch (i) {
            case 1:
                ViewUtils.fadeIn(ivCommunity);
                ViewUtils.fadeOut(ivBuilding);
                tvCommunity.setTextColor(Color.parseColor("#3294F2"));
                tvBuilding.setTextColor(Color.parseColor("#333333"));
                index = 1;
                break;
            case 2:
                ViewUtils.fadeIn(ivBuilding);
                ViewUtils.fadeOut(ivCommunity);
                tvCommunity.setTextColor(Color.parseColor("#333333"));
                tvBuilding.setTextColor(Color.parseColor("#3294F2"));
                index = 2;
                break;
        }
    }

    /**
     * Serves the fragments in mFragments by position, so the page count stays zero until
     * initFragment has run.
     */
    class CusAdapter extends FragmentPagerAdapter {
        public CusAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }


    @OnClick({R.id.ivBack, R.id.tvCommunity, R.id.tvBuilding, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCommunity:
                // The index check skips repeating the fade animations when the tab is already
                // selected. setCurrentItem still runs, and on an actual page change onPageSelected
                // calls initTab again with the same value.
                if (index != 1)
                    initTab(1);
                viewpager.setCurrentItem(0);
                break;
            case R.id.tvBuilding:
                if (index != 2)
                    initTab(2);
                viewpager.setCurrentItem(1);
                break;
            case R.id.tvRight:
                new XPopup.Builder(this)
                        .asConfirm("提示", "是否缓存本页数据",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // The second tab posts true and the first tab posts false,
                                        // so subscribers tell the two pages apart by this flag.
                                        if (index == 2) {
                                            EventBus.getDefault().post(new DownloadBuildingOrCommunityEvent(true));
                                        } else {
                                            EventBus.getDefault().post(new DownloadBuildingOrCommunityEvent(false));
                                        }
                                    }
                                })
                        .show();
                break;
        }
    }

    private void showLoading(){
        rlLoading.setVisibility(View.VISIBLE);
        // Setting a click listener, even a null one, makes the view clickable, so the visible
        // overlay absorbs taps meant for the views beneath it.
        rlLoading.setOnClickListener(null);
    }

    private void dismissLoading(){
        rlLoading.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CommunityOrBuildingLoadingEvent event){
        if (event.isShow()){
            showLoading();
        }else {
            dismissLoading();
        }
    }
}
