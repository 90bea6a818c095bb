package com.ns.easycheck.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Short fades for the tab indicators. A faded-out view is INVISIBLE, not GONE, so the tab row
 * keeps its layout.
 */
public class ViewUtils {

    private static final long DURATION = 200;

    public static void fadeIn(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        fade(view, 0f, 1f);
    }

    public static void fadeOut(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // An animated view is still drawn while it runs, although it is already INVISIBLE.
        view.setVisibility(View.INVISIBLE);
        fade(view, 1f, 0f);
    }

    private static void fade(View view, float from, float to) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }
}
