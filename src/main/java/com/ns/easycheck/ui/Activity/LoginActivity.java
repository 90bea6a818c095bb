/*
 * Login screen that checks the phone, password and agreement inputs, then posts the credentials to
 * the LoginByAccount endpoint. On errcode "0" it writes the token and profile values from the
 * response into shared preferences, then opens MainActivity and finishes. When launched with
 * reLogin "1", onCreate closes every other activity and blanks five stored keys first. The back
 * key uses a two-press exit: a second press within 2 seconds posts StopNotificationServiceEvent,
 * finishes the screen and ends the process.
 */
package com.ns.easycheck.ui.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ns.easycheck.R;
import com.ns.easycheck.base.BaseActivity;
import com.ns.easycheck.bean.LoginBean;
import com.ns.easycheck.event.StopNotificationServiceEvent;
import com.ns.easycheck.utils.PasswordUtil;
import com.ns.easycheck.utils.SharedPreferencesUtils;
import com.ns.easycheck.utils.StatusBarUtil;
import com.ns.easycheck.utils.StringUtil;
import com.ns.easycheck.utils.net.ConstantUrl;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPw)
    EditText etPw;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.cbLogin)
    CheckBox cbLogin;
    @BindView(R.id.rlCb)
    RelativeLayout rlCb;
    @BindView(R.id.tbAgreement)
    TextView tbAgreement;
    @BindView(R.id.tbAgreement2)
    TextView tbAgreement2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // The null check comes first, so a normal launch without the extra does not throw on
        // equals. Only phone, password, token, contacts_id and company are blanked here.
        // OperatorName, Post and companyid keep their old values until the next successful login
        // overwrites them.
        if (getIntent().getStringExtra("reLogin") != null && getIntent().getStringExtra("reLogin").equals("1")) {
            ActivityUtils.finishOtherActivities(LoginActivity.class);
            SharedPreferencesUtils.setParam(LoginActivity.this, "phone", "");
            SharedPreferencesUtils.setParam(LoginActivity.this, "password", "");
            SharedPreferencesUtils.setParam(LoginActivity.this, "token", "");
            SharedPreferencesUtils.setParam(LoginActivity.this, "contacts_id", "");
            SharedPreferencesUtils.setParam(LoginActivity.this, "company", "");
        }
    }

    /**
     * The phone and password are read from the fields when the request is built. No token header
     * is sent, unlike the requests made after login.
     */
    private void LoginByAccount() {
        showLoading();
        Map<String, String> map = getParam();
        map.put("Source","ZSJC");
        map.put("Mobile", etPhone.getText().toString());
        map.put("Password", etPw.getText().toString());
        OkHttpUtils.post().url(ConstantUrl.LoginByAccount).params(map).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ToastUtils.showLong("网络错误，请稍后重试");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                try {
                    // A malformed body or a missing data object throws inside the try block and
                    // ends in the generic failure toast.
                    LoginBean bean = getGson().fromJson(response, LoginBean.class);
                    if (bean.getErrcode().equals("0")) {
                        SharedPreferencesUtils.setParam(LoginActivity.this, "phone", etPhone.getText().toString());
                        // The password is stored only after passing through PasswordUtil.encrypt;
                        // the phone is stored as typed.
                        SharedPreferencesUtils.setParam(LoginActivity.this, "password", PasswordUtil.encrypt(etPw.getText().toString()));
                        SharedPreferencesUtils.setParam(LoginActivity.this, "token", bean.getData().getToken());
                        SharedPreferencesUtils.setParam(LoginActivity.this, "contacts_id", bean.getData().getContacts_id());
                        SharedPreferencesUtils.setParam(LoginActivity.this, "company", bean.getData().getCompany());
                        SharedPreferencesUtils.setParam(LoginActivity.this, "OperatorName", bean.getData().getOperatorName());
                        SharedPreferencesUtils.setParam(LoginActivity.this, "Post", bean.getData().getPost());
                        SharedPreferencesUtils.setParam(LoginActivity.this, "companyid", bean.getData().getCompanyid());
                        ToastUtils.showLong("登录成功");
                        // All preference writes happen before MainActivity is started and this
                        // screen finishes.
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                    } else {
                        ToastUtils.showLong(bean.getErrmsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong("登录失败,请联系管理员");
                }
            }
        });

    }

    /**
     * The checks for tvSend run in order and stop at the first failure: empty phone, empty
     * password, StringUtil.isLetterDigit, then the agreement box. For example, a filled phone with
     * an empty password shows only the password toast and sends nothing.
     */
    @OnClick({R.id.tvSend, R.id.tvRegister, R.id.tvCb, R.id.rlCb, R.id.tvForget, R.id.tbAgreement, R.id.tbAgreement2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSend:
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.showLong("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(etPw.getText().toString())) {
                    ToastUtils.showLong("请输入密码");
                    return;
                }
                if (!StringUtil.isLetterDigit(etPw.getText().toString())) {
                    ToastUtils.showLong("密码格式不正确");
                    return;
                }
                // The keyboard is hidden before the agreement check, so it is already down when
                // that toast appears.
                KeyboardUtils.hideSoftInput(this);
                if (!cbLogin.isChecked()) {
                    ToastUtils.showLong("请阅读并同意《服务协议》和《隐私协议》");
                    return;
                }
                LoginByAccount();
                break;
            case R.id.tvRegister:


                startActivity(new Intent(this, RegisterActivity.class));
                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                break;
            // The row and its label both toggle the same checkbox, so the whole row responds to a
            // tap.
            case R.id.rlCb:
            case R.id.tvCb:
                cbLogin.setChecked(!cbLogin.isChecked());
                break;
            // The forget-password and agreement links only show a toast with their label.
            case R.id.tvForget:
                ToastUtils.showLong("忘记密码");
                break;
            case R.id.tbAgreement:
                ToastUtils.showLong("《服务协议》");
                break;
            case R.id.tbAgreement2:
                ToastUtils.showLong("《隐私协议》");
                break;

        }
    }

    /**
     * A null listener still marks the overlay clickable, so it consumes taps on the form while a
     * request is in flight.
     */
    private void showLoading() {
        rlLoading.setVisibility(View.VISIBLE);
        rlLoading.setOnClickListener(null);
    }

    private void dismissLoading() {
        rlLoading.setVisibility(View.GONE);
    }

    /**
     * True only during the 2-second window after a first back press. The Timer resets it on its
     * own thread.
     */
    private Boolean isExit = false;

    /**
     * Example: a press at 0 s toasts and arms isExit, and a press at 1.5 s exits. A press at 2.5 s
     * is treated as a first press again. The method returns false for every key, without calling
     * super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExit) {
                isExit = true;
                Toast.makeText(LoginActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                Timer tExit = new Timer();
                tExit.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 2000);
            } else {
                // The event is posted before finish. The 500 ms delay lets finish run before
                // System.exit(0) ends the process.
                EventBus.getDefault().post(new StopNotificationServiceEvent());
                finish();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        System.exit(0);
                    }
                }, 500);
            }
        }
        return false;
    }

}
