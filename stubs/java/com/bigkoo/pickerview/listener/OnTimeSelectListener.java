// Stand-in for Android-PickerView's time listener (com.bigkoo.pickerview.listener), written for this app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
