/*
 * Application class that keeps itself and its application context in static fields. In onCreate it
 * sets up, in order: the QR scanning library, the map SDK (privacy consent, then initialize, then
 * BD09LL coordinates), activity lifecycle tracking, a foreground/background logger, Hawk storage,
 * a shared OkHttp client and Aria. reInitApp uses the stored context to restart the task at
 * SplashActivity; BaseActivity calls it whenever APP_STATUS is not normal.
 */
package com.ns.easycheck.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.arialyy.aria.core.Aria;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.ns.easycheck.ui.Activity.SplashActivity;
import com.ns.easycheck.utils.ActivityManagerUtil;
import com.ns.easycheck.utils.AppFrontBackHelper;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * APP_STATUS begins as killed for every new process. BaseActivity only proceeds once some
     * other code sets it to normal, so a process recreated by the system sends its screens back to
     * the splash.
     */
    public static final int APP_STATUS_KILLED = 0;
    public static final int APP_STATUS_NORMAL = 1;
    public static int APP_STATUS = APP_STATUS_KILLED;

    /**
     * Holds the application context so static callers such as reInitApp can start activities. It
     * stays null until onCreate has run.
     */
    private static Context context;

    private void initActivityManager() {
        registerActivityLifecycleCallbacks(ActivityManagerUtil.getActivityLifecycleCallbacks());
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        ZXingLibrary.initDisplayOpinion(this);
        /**
         * 在使用百度地图SDK各组件之前初始化context信息，传入ApplicationContext
         */
        SDKInitializer.setAgreePrivacy(context, true);
        // Consent is recorded before initialize is called. A BaiduMapSDKException thrown by
        // initialize is caught and ignored, and startup continues to setCoordType.
        try {
            SDKInitializer.initialize(context);
        } catch (BaiduMapSDKException e) {

        }
        SDKInitializer.setCoordType(CoordType.BD09LL);


        //初始化管理当前活动的类
        initActivityManager();
        // Lifecycle callbacks are registered in the line above, before any activity starts, so
        // ActivityManagerUtil sees every activity created. The listener registered here only logs
        // the switch to the foreground or background.
        new AppFrontBackHelper().register(this, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
                //应用切到前台
                Logger.i("前台");
            }

            @Override
            public void onBack() {
                //应用切到后台
                Logger.i("后台");
            }
        });
        //初始化Hawk存储
        Hawk.init(this).build();
        initOkHttp();
        Aria.init(this);
    }

    public static Context getAppContext() {
        return context;
    }

    public static void reInitApp() {
        Intent mStartActivity = new Intent(getAppContext(), SplashActivity.class);
        // CLEAR_TASK together with NEW_TASK drops the existing back stack and makes SplashActivity
        // the new root. NEW_TASK is needed because the start comes from an application context
        // rather than an activity.
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        getAppContext().startActivity(mStartActivity);
    }

    /**
     * 设置Okhttp的超时时间
     */
    private void initOkHttp() {
        // Both timeouts are 60000 ms, that is 60 seconds. initClient installs this client
        // globally, so every OkHttpUtils request shares it.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60000L, TimeUnit.MILLISECONDS)
                .readTimeout(60000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }
}
