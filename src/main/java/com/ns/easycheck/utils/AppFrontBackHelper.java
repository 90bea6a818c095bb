/*
 * Counts the activities that are started and not yet stopped across the whole app, and calls the
 * listener only when that count moves from 0 to 1 or from 1 to 0. register must run first, since
 * it stores the listener the callbacks call and hooks the callbacks into the Application.
 */
package com.ns.easycheck.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app comes to the foreground (first activity started) or goes to the background
 * (last activity stopped).
 */
public class AppFrontBackHelper {

    private OnAppStatusListener listener;
    /**
     * When moving between screens the new activity starts before the old one stops, so the count
     * goes 1, 2, 1 and neither onBack nor onFront fires.
     */
    private int startedCount;

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Pre-increment, so only the start that takes the count from 0 to 1 reports the
            // foreground.
            if (++startedCount == 1) {
                listener.onFront();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // A rotation stops the old activity before the new one starts, so the count briefly
            // reaches 0 and onBack then onFront fire.
            if (--startedCount == 0) {
                listener.onBack();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /**
     * Must run before any activity starts, as the callbacks call listener with no null check.
     */
    public void register(Application application, OnAppStatusListener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }
}
