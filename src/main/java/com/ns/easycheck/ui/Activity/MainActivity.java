/*
 * Builds the home screen. onCreate wires the four tab labels, adds or recovers one page fragment
 * per tab, shows the first page, then asks the server whether a newer app version exists. TAGS,
 * fragments and tabs share one index order, so index i names a page, its fragment slot and its tab
 * label. selectTab switches pages in a single transaction and recolours the labels. A shared
 * loading overlay is driven by MainLoadingEvent over EventBus, registered in onCreate and
 * unregistered in onDestroy.
 */
package com.ns.easycheck.ui.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ns.easycheck.R;
import com.ns.easycheck.base.BaseActivity;
import com.ns.easycheck.bean.UpdateBean;
import com.ns.easycheck.event.MainLoadingEvent;
import com.ns.easycheck.ui.Fragment.FourFragment;
import com.ns.easycheck.ui.Fragment.HomeFragment;
import com.ns.easycheck.ui.Fragment.MineFragment;
import com.ns.easycheck.ui.Fragment.ThreeFragment;
import com.ns.easycheck.utils.StatusBarUtil;
import com.ns.easycheck.utils.net.ConstantUrl;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Home screen with a bottom tab bar. All four pages are added at start and switched with
 * show/hide, so MineFragment is created and resumed right away: it loads the offline switches and
 * the operator's permissions that the other screens read.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Fragment tags. Their order fixes the page index used by fragments, tabs and newPage.
     */
    private static final String[] TAGS = {"home", "three", "four", "mine"};

    private TextView tvHome;
    private TextView tvThree;
    private TextView tvFour;
    private TextView tvMine;
    private RelativeLayout rlLoading;

    /**
     * Every slot is filled by initFragments before the first selectTab, which shows or hides each
     * one.
     */
    private final Fragment[] fragments = new Fragment[4];
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // Registered before any page can post MainLoadingEvent.
        EventBus.getDefault().register(this);

        tvHome = findViewById(R.id.tvHome);
        tvThree = findViewById(R.id.tvThree);
        tvFour = findViewById(R.id.tvFour);
        tvMine = findViewById(R.id.tvMine);
        rlLoading = findViewById(R.id.rlLoading);
        // Same order as TAGS, so tabs[i] belongs to fragments[i].
        tabs = new TextView[]{tvHome, tvThree, tvFour, tvMine};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }

        // Must come before selectTab, which reads every fragments slot.
        initFragments();
        selectTab(0);
        checkUpdate();
    }

    /**
     * Asks the server for the newest version; one newer than this app's versionName opens
     * UpdateActivity.
     */
    private void checkUpdate() {
        OkHttpUtils.get().url(ConstantUrl.GetAppVersion).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed check is only logged. No prompt appears and the app carries on.
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    UpdateBean bean = getGson().fromJson(response, UpdateBean.class);
                    // A non-numeric part in either version makes isNewer throw
                    // NumberFormatException. The catch below swallows it, so no prompt is shown.
                    String current = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                    if (isNewer(bean.getVersion(), current)) {
                        startActivity(new Intent(MainActivity.this, UpdateActivity.class)
                                .putExtra("url", bean.getUrl())
                                .putExtra("oldversion", current)
                                .putExtra("version", bean.getVersion()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Compares dotted version numbers part by part: 1.10.0 is newer than 1.9.2. */
    private static boolean isNewer(String version, String current) {
        String[] newParts = version.split("\\.");
        String[] currentParts = current.split("\\.");
        // The shorter version is padded with zeros. For example, 2.1 against 2.1.0 compares 2=2,
        // 1=1, 0=0 and falls through to false.
        for (int i = 0; i < Math.max(newParts.length, currentParts.length); i++) {
            int a = i < newParts.length ? Integer.parseInt(newParts[i]) : 0;
            int b = i < currentParts.length ? Integer.parseInt(currentParts[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        // Equal versions are not newer, so an up-to-date app opens nothing.
        return false;
    }

    private void initFragments() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            // After a recreation the fragment manager has restored the pages already; adding them
            // again would stack a second set on top.
            fragments[i] = manager.findFragmentByTag(TAGS[i]);
            if (fragments[i] == null) {
                fragments[i] = newPage(i);
                transaction.add(R.id.flContent, fragments[i], TAGS[i]);
            }
        }
        // This commit is queued before selectTab's, and queued transactions run in order, so
        // show/hide always applies to fragments already added.
        transaction.commit();
    }

    private Fragment newPage(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new ThreeFragment();
            case 2:
                return new FourFragment();
            default:
                // Only indices 0 to 3 arrive here, one per TAGS entry, so the default always means
                // the fourth page.
                return new MineFragment();
        }
    }

    /**
     * Shows one page and hides the other three in one transaction. The chosen tab turns blue and
     * the rest dark grey.
     */
    private void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
                tabs[i].setTextColor(Color.parseColor("#3294F2"));
            } else {
                transaction.hide(fragments[i]);
                tabs[i].setTextColor(Color.parseColor("#333333"));
            }
        }
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        // Ids other than the four tabs change nothing.
        switch (view.getId()) {
            case R.id.tvHome:
                selectTab(0);
                break;
            case R.id.tvThree:
                selectTab(1);
                break;
            case R.id.tvFour:
                selectTab(2);
                break;
            case R.id.tvMine:
                selectTab(3);
                break;
        }
    }

    /**
     * Posted by the pages through BaseFragment: "1" shows the loading overlay, "2" hides it.
     */
    @Subscribe
    public void onEvent(MainLoadingEvent event) {
        // Any status other than "1" or "2" leaves the overlay as it is.
        if ("1".equals(event.getStatus())) {
            rlLoading.setVisibility(View.VISIBLE);
            // Any click listener, even null, makes the overlay swallow taps meant for the pages.
            rlLoading.setOnClickListener(null);
        } else if ("2".equals(event.getStatus())) {
            rlLoading.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus from holding and calling this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
