/*
 * Shows the splash screen and decides where the app goes next. onCreate starts a countdown on
 * tvTime. A tap on tvTime leaves at once, and a StartFinishEvent from EventBus leaves only if no
 * tap has done so already. With no saved token the user goes to LoginActivity. With a token, a tap
 * opens MainActivity directly, while the event first logs in again with the saved mobile and
 * decrypted password. After that login it opens MainActivity, or LoginActivity if the server
 * refuses the account.
 */
package com.ns.easycheck.ui.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ns.easycheck.R;
import com.ns.easycheck.base.BaseActivity;
import com.ns.easycheck.base.BaseApplication;
import com.ns.easycheck.bean.LoginBean;
import com.ns.easycheck.event.StartFinishEvent;
import com.ns.easycheck.utils.CountDownTimerUtils;
import com.ns.easycheck.utils.PasswordUtil;
import com.ns.easycheck.utils.SharedPreferencesUtils;
import com.ns.easycheck.utils.StatusBarUtil;
import com.ns.easycheck.utils.UtilsContext;
import com.ns.easycheck.utils.net.ConstantUrl;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.tvTime)
    TextView tvTime;

    /**
     * Set by a tap so that a StartFinishEvent arriving later does not open a second screen.
     */
    private boolean isJump = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the normal state is already in place while the base
        // class's onCreate runs.
        BaseApplication.APP_STATUS = BaseApplication.APP_STATUS_NORMAL;
        super.onCreate(savedInstanceState);
        UtilsContext.init(this);
        // initState may call finish, but onCreate still goes on to set the layout and register
        // with EventBus, which keeps the unregister in onDestroy matched.
        initState();
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        // The countdown is built with 1500 and 1000 as its two durations and drives the text shown
        // in tvTime.
        new CountDownTimerUtils(tvTime, 1500L, 1000L).start();
    }

    /**
     * Closes a duplicate splash in two cases. The first is when this activity is not the task root
     * and was started from the launcher (MAIN action plus LAUNCHER category). The second is when
     * the launch intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT.
     */
    private void initState() {
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish(); // 结束当前的 Activity
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so EventBus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tvTime})
    public void onViewClicked() {
        // Set before navigating, so a StartFinishEvent delivered afterwards does nothing.
        isJump = true;
        // A token missing from storage reads back as the default and counts as not logged in.
        if (SharedPreferencesUtils.getParam(SplashActivity.this, "token", "").toString().equals("")) {
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        }
        finish();
        // Placed right after finish so the fade animations replace the default transition between
        // the two screens.
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }

    @Subscribe
    public void onEvent(StartFinishEvent event) {
        if (!isJump) {
            if (SharedPreferencesUtils.getParam(SplashActivity.this, "token", "").toString().equals("")) {
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
            }else {
                // A saved token is refreshed by logging in again before MainActivity opens, rather
                // than being reused as is.
                LoginByAccount();
            }
        }
    }

    /**
     * Posts Source, the saved mobile and the decrypted saved password to the login URL. The reply
     * decides whether the user lands in MainActivity or back in LoginActivity.
     */
    private void LoginByAccount() {
        Map<String, String> params = getParam();
        params.put("Source", "ZSJC");
        params.put("Mobile", getPhone());
        params.put("Password", PasswordUtil.decrypt(SharedPreferencesUtils.getParam(SplashActivity.this, "password", "").toString()));

        OkHttpUtils
                .post()
                .url(ConstantUrl.LoginByAccount)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showLong("网络错误，请稍后重试");
                        Logger.e(e.getMessage());

                        // A network failure still opens MainActivity, relying on the session
                        // values saved earlier.
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LoginBean loginBean = getGson().fromJson(response, LoginBean.class);
                            // Errcode "0" is success. The returned token and the contacts_id,
                            // company, OperatorName, Post and companyid values overwrite the
                            // stored ones so that later screens read the new session.
                            if (loginBean.getErrcode().equals("0")) {
                                SharedPreferencesUtils.setParam(SplashActivity.this, "token", loginBean.getData().getToken());
                                SharedPreferencesUtils.setParam(SplashActivity.this, "contacts_id", loginBean.getData().getContacts_id());
                                SharedPreferencesUtils.setParam(SplashActivity.this, "company", loginBean.getData().getCompany());
                                SharedPreferencesUtils.setParam(SplashActivity.this, "OperatorName", loginBean.getData().getOperatorName());
                                SharedPreferencesUtils.setParam(SplashActivity.this, "Post", loginBean.getData().getPost());
                                SharedPreferencesUtils.setParam(SplashActivity.this, "companyid", loginBean.getData().getCompanyid());

                                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                finish();
                                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            } else {
                                // The saved account no longer logs in, so the user logs in again.
                                ToastUtils.showLong(loginBean.getErrmsg());
                                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                                finish();
                                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            }
                        } catch (Exception e) {
                            // The catch also covers a reply with no errcode or no data, since
                            // calling equals or getData on null throws here.
                            e.printStackTrace();
                            // An unreadable reply is taken like a network error.
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            finish();
                            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                        }
                    }
                });
    }
}
