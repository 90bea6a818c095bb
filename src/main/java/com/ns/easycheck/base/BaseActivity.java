/*
 * Base activity that sends the app back to the splash screen when the shared status flag is not
 * normal. Otherwise it sets a white, light-mode status bar and applies one of three text-size
 * themes chosen from the stored "textMode" preference. Subclasses get helpers that read stored
 * values: company, token, phone, operator name, post and company id. Each helper defaults to an
 * empty string. They also get a new Gson and a new empty map on every call.
 */
package com.ns.easycheck.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.ns.easycheck.R;
import com.ns.easycheck.utils.SharedPreferencesUtils;
import com.ns.easycheck.utils.StatusBarUtil;
import com.ns.easycheck.utils.net.ConstantOther;

import java.util.HashMap;
import java.util.Map;

public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // APP_STATUS starts as killed in each new process. When it is not normal, the task is
        // restarted at the splash screen and this activity finishes. The return only leaves this
        // method, so a subclass's onCreate keeps running after its super call.
        if (BaseApplication.APP_STATUS != BaseApplication.APP_STATUS_NORMAL) {
            BaseApplication.reInitApp();
            finish();
            return;
        }
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtil.setLightMode(this);

        // An empty stored value leaves ConstantOther.textMode unchanged. A non-numeric value would
        // make Integer.valueOf throw NumberFormatException.
        String textSize = SharedPreferencesUtils.getParam(BaseActivity.this, "textMode", "").toString();
        if (!textSize.equals("")) {
            ConstantOther.textMode = Integer.valueOf(SharedPreferencesUtils.getParam(BaseActivity.this, "textMode", "").toString());
        }

        // 1 = 小字体, 2 = 中字体, 其余为大字体
        if (1 == ConstantOther.textMode) {
            // setTheme runs after super.onCreate, so it only affects views inflated afterwards,
            // such as a subclass's setContentView.
            setTheme(R.style.Default_TextSize_Small);
        } else if (2 == ConstantOther.textMode) {
            setTheme(R.style.Default_TextSize_Middle);
        } else {
            setTheme(R.style.Default_TextSize_Big);
        }
    }

    /**
     * Builds a new Gson on every call; nothing is cached.
     */
    protected Gson getGson() {
        return new Gson();
    }

    /**
     * Returns a new, empty, mutable map on each call for the caller to fill.
     */
    protected Map<String, String> getParam() {

        return new HashMap<String, String>();
    }

    /**
     * Each getter reads one preference key and returns "" when the key is absent, through toString
     * on the default.
     */
    protected String getCompany() {
        return SharedPreferencesUtils.getParam(BaseActivity.this, "company", "").toString();
    }

    protected String getToken() {
        return SharedPreferencesUtils.getParam(BaseActivity.this, "token", "").toString();
    }

    protected String getPhone() {
        return SharedPreferencesUtils.getParam(BaseActivity.this, "phone", "").toString();
    }

    protected String getName() {
        return SharedPreferencesUtils.getParam(BaseActivity.this, "OperatorName", "").toString();
    }

    protected String getPost() {
        return SharedPreferencesUtils.getParam(BaseActivity.this, "Post", "").toString();
    }

    protected String getCompanyID(){
        return SharedPreferencesUtils.getParam(BaseActivity.this, "companyid", "").toString();
    }

}
