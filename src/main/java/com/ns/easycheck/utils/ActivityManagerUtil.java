/*
 * Records the activities that are alive in one static list. The callbacks object returned by
 * getActivityLifecycleCallbacks adds each activity when it is created and removes it when it is
 * destroyed, so the list fills only once that object is registered with the Application.
 */
package com.ns.easycheck.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that are currently alive, in the order they were created.
 */
public class ActivityManagerUtil {

    /**
     * Not synchronized, so it is meant to be touched from the main thread, where the lifecycle
     * callbacks run.
     */
    private static final List<Activity> activities = new ArrayList<>();

    /**
     * Each call returns a new object that writes to the same list; registering two of them would
     * add each activity twice, and each onActivityDestroyed call removes only the first of the
     * equal entries.
     */
    public static Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks() {
        return new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        };
    }
}
