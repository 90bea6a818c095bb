package com.ns.easycheck.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.ns.easycheck.event.StartFinishEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Splash countdown: shows the seconds left on the skip text and posts StartFinishEvent at the
 * end.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView textView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounded up, so 1500 ms left reads "2s".
        textView.setText("跳过 " + (millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        EventBus.getDefault().post(new StartFinishEvent());
    }
}
