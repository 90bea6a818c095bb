/*
 * Shows a user list for one area as three swipeable pages: a list, cards and buildings. A custom
 * tab header above the pages animates an indicator under the current tab, and a popup picks the
 * charge year. onCreate binds the views, registers on the default EventBus, starts fetching the
 * year list, sets the title and builds the pager. The bus connects the pieces. Events tagged
 * "userList" show or hide this screen's loading overlay, and a year chosen in the popup is
 * rebroadcast to the pages. Page changes are also posted. The index field records the selected
 * tab, so initTab knows which indicator to fade out.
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
import com.ns.easycheck.R;
import com.ns.easycheck.base.BaseActivity;
import com.ns.easycheck.bean.GetChargeYearListBean;
import com.lxj.xpopup.XPopup;
import com.ns.easycheck.event.CenterListClickEvent;
import com.ns.easycheck.event.ShowLoadingEvent;
import com.ns.easycheck.event.StopLoadingEvent;
import com.ns.easycheck.event.UserListPageChangeEvent;
import com.ns.easycheck.event.UserListPostYearEvent;
import com.ns.easycheck.ui.Fragment.UserListToBuildingFragment;
import com.ns.easycheck.ui.Fragment.UserListToCardFragment;
import com.ns.easycheck.ui.Fragment.UserListToListFragment;
import com.ns.easycheck.ui.popup.CenterListPopup;
import com.ns.easycheck.utils.StatusBarUtil;
import com.ns.easycheck.utils.Text;
import com.ns.easycheck.utils.ViewUtils;
import com.ns.easycheck.utils.net.ConstantShareKey;
import com.ns.easycheck.utils.net.ConstantUrl;
import com.ns.easycheck.utils.net.PostUrlUtil;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserListActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rlTime)
    RelativeLayout rlTime;
    @BindView(R.id.tvList)
    TextView tvList;
    @BindView(R.id.ivList)
    ImageView ivList;
    @BindView(R.id.tvCard)
    TextView tvCard;
    @BindView(R.id.ivCard)
    ImageView ivCard;
    @BindView(R.id.tvBuilding)
    TextView tvBuilding;
    @BindView(R.id.ivBuilding)
    ImageView ivBuilding;
    @BindView(R.id.llTab)
    LinearLayout llTab;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;

    /**
     * Stays empty until the year request succeeds, and the popup copies whatever it holds when it
     * opens. Opening the picker before the response therefore lists no years.
     */
    private ArrayList<String> year = new ArrayList<>();
    /**
     * A new popup is built on every tap of the year row; the year event handler dismisses the most
     * recent one.
     */
    private CenterListPopup yearCenterListPopup;

    /**
     * Tabs are numbered 1 to 3 while pager positions run 0 to 2, so this starting value of 1
     * matches the first page shown.
     */
    private int index = 1;

    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        ButterKnife.bind(this);
        // This registration is paired with unregister in onDestroy, and it covers the whole life
        // of the screen so that loading and year events are received while the pages load.
        EventBus.getDefault().register(this);
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // The views must already be bound because the request calls showLoading on rlLoading at
        // once.
        GetChargeYearList();
        initView();
        initFragment();
    }

    @Subscribe
    public void onEvent(ShowLoadingEvent event) {
        // The tag check lets other screens post loading events on the same bus without toggling
        // this overlay.
        if (event.getActivity().equals("userList")) {
            showLoading();
        }
    }

    @Subscribe
    public void onEvent(StopLoadingEvent event) {
        if (event.getActivity().equals("userList")) {
            dismissLoading();
        }
    }

    /** The chosen year goes to the list and card pages, which reload with it. */
    @Subscribe
    public void onEvent(CenterListClickEvent event) {
        // The type "UserList-year" matches the one passed when the popup is created in onClick,
        // which separates this picker's clicks from those of other list popups.
        if (event.getType().equals("UserList-year")) {
            yearCenterListPopup.dismiss();
            // The header shows the chosen year before the new year is broadcast.
            tvTime.setText(event.getText());
            EventBus.getDefault().post(new UserListPostYearEvent(event.getText()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the default bus would keep referencing the destroyed activity and keep
        // calling its handlers.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // When the shared offline flag is set, the Intent title gets an offline-data suffix.
        if (ConstantShareKey.isOffline) {
            tvTitle.setText(getIntent().getStringExtra("title") + "（离线数据）");
        } else {
            tvTitle.setText(getIntent().getStringExtra("title"));
        }
    }

    private void initFragment() {

        // The first two pages get the same LevelID, ParentID and BushuID extras and an empty year,
        // which asks for the current charge year until one is picked from the fetched list. The
        // building page gets only BushuID.
        mFragments.add(UserListToListFragment.newInstance(getIntent().getStringExtra("LevelID"), getIntent().getStringExtra("ParentID"), getIntent().getStringExtra("BushuID"), ""));
        mFragments.add(UserListToCardFragment.newInstance(getIntent().getStringExtra("LevelID"), getIntent().getStringExtra("ParentID"), getIntent().getStringExtra("BushuID"), ""));
        mFragments.add(UserListToBuildingFragment.newInstance(getIntent().getStringExtra("BushuID")));

        // CusAdapter serves the three fragments built above, in that order.
        viewpager.setAdapter(new CusAdapter(getSupportFragmentManager()));
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions 0, 1 and 2 become tabs 1, 2 and 3. A swipe therefore updates the
                // header just as a tab tap does, and the new position is then posted for
                // listeners.
                initTab(position + 1);
                EventBus.getDefault().post(new UserListPageChangeEvent(position));
            }
        });

    }

    @OnClick({R.id.ivBack, R.id.rlTime, R.id.tvList, R.id.tvCard, R.id.tvBuilding})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlTime:
                yearCenterListPopup = new CenterListPopup(this, "UserList-year", year, "请选择年度");
                new XPopup.Builder(this).asCustom(yearCenterListPopup).show();
                break;
            case R.id.tvList:
                // Skips re-running the indicator animation when the tapped tab is already
                // selected. The setCurrentItem call that follows still moves the pager, and that
                // fires onPageSelected whenever the page actually changes.
                if (index != 1) {
                    initTab(1);
                }
                viewpager.setCurrentItem(0);
                break;
            case R.id.tvCard:
                if (index != 2) {
                    initTab(2);
                }
                viewpager.setCurrentItem(1);
                break;
            case R.id.tvBuilding:
                if (index != 3) {
                    initTab(3);
                }
                viewpager.setCurrentItem(2);
                break;
        }
    }

    private void GetChargeYearList() {
        showLoading();
        Map<String, String> map = getParam();
        map.put("CompanyName", getCompany());
        // This is a GET request: PostUrlUtil.getUrl places the base params and the company name
        // into the URL, and the token goes in a header.
        OkHttpUtils.get().url(PostUrlUtil.getUrl(ConstantUrl.GetChargeYearList, map))
                .addHeader("token", getToken())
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
                            GetChargeYearListBean beans = getGson().fromJson(response, GetChargeYearListBean.class);
                            if (beans.getErrcode().equals("0")) {
                                // Years are appended in the order the server returns them. The
                                // list is never cleared, so a second call would duplicate the
                                // entries, but the request runs only from onCreate.
                                for (int i = 0; i < beans.getData().size(); i++) {
                                    year.add(beans.getData().get(i).getChargeYear());
                                }

                            } else {
                                // An expired session, marked by an errmsg equal to Text.reLogin,
                                // leaves this screen for the login screen with reLogin "1"; any
                                // other message is shown as it is.
                                if (beans.getErrmsg().equals(Text.reLogin)) {
                                    ToastUtils.showLong("登录状态已过期，请重新登录");
                                    startActivity(new Intent(UserListActivity.this, LoginActivity.class).putExtra("reLogin", "1"));
                                    finish();
                                    overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                                } else {
                                    ToastUtils.showLong(beans.getErrmsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("查询年份列表获取失败,请联系管理员");
                        }
                    }
                });

    }

    /**
     * Fades in the indicator for tab i and fades out the one for the tab that is still recorded in
     * index. It then recolours the three labels, blue for the selected tab and dark grey for the
     * others, and stores i last, because the fade-out choice reads the old value. Example: with
     * index 3, initTab(1) fades in ivList and, since index is not 2, fades out ivBuilding.
     */
    private void initTab(int i) {
        switch (i) {
            case 1:
                ViewUtils.fadeIn(ivList);
                if (index == 2) {
                    ViewUtils.fadeOut(ivCard);
                } else {
                    ViewUtils.fadeOut(ivBuilding);
                }
                tvList.setTextColor(Color.parseColor("#3294F2"));
                tvCard.setTextColor(Color.parseColor("#333333"));
                tvBuilding.setTextColor(Color.parseColor("#333333"));
                index = 1;
                break;
            case 2:
                ViewUtils.fadeIn(ivCard);
                if (index == 1) {
                    ViewUtils.fadeOut(ivList);
                } else {
                    ViewUtils.fadeOut(ivBuilding);
                }
                tvList.setTextColor(Color.parseColor("#333333"));
                tvCard.setTextColor(Color.parseColor("#3294F2"));
                tvBuilding.setTextColor(Color.parseColor("#333333"));
                index = 2;
                break;
            case 3:
                ViewUtils.fadeIn(ivBuilding);
                if (index == 1) {
                    ViewUtils.fadeOut(ivList);
                } else {
                    ViewUtils.fadeOut(ivCard);
                }
                tvList.setTextColor(Color.parseColor("#333333"));
                tvCard.setTextColor(Color.parseColor("#333333"));
                tvBuilding.setTextColor(Color.parseColor("#3294F2"));
                index = 3;
                break;
        }
    }

    private void showLoading() {
        rlLoading.setVisibility(View.VISIBLE);
        rlLoading.setOnClickListener(null);
    }

    private void dismissLoading() {
        rlLoading.setVisibility(View.GONE);
    }


    /**
     * An inner class, so it can read the activity's mFragments list; the pager takes both its
     * pages and its count from that list.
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
            // This is 3 once initFragment has run, matching tab numbers 1 to 3.
            return mFragments.size();
        }
    }
}
