package com.ns.easycheck.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Verification code countdown: the button is disabled and shows the seconds left, then offers
 * to send again.
 */
public class CountDownTimerUtils2 extends CountDownTimer {

    private final TextView textView;

    public CountDownTimerUtils2(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText("重新获取");
    }
}
