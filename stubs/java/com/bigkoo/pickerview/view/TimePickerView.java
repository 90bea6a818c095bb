// Stand-in for Android-PickerView's time picker (com.bigkoo.pickerview.view), written for this app's calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * A Dialog holding the platform's DatePicker in spinner mode, with 取消 and 确定 above it. Its
 * year, month and day wheels show as the type asks; there are no time wheels, so the selected
 * date keeps the start date's time of day.
 */
public class TimePickerView {

    private final Dialog dialog;
    private final boolean isDialog;
    private final LinearLayout container;

    public TimePickerView(Context context, final OnTimeSelectListener listener, boolean[] type,
                          boolean isDialog, final Calendar start) {
        this.isDialog = isDialog;
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        final DatePicker datePicker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        datePicker.setSpinnersShown(true);
        datePicker.setCalendarViewShown(false);
        datePicker.init(start.get(Calendar.YEAR), start.get(Calendar.MONTH),
                start.get(Calendar.DAY_OF_MONTH), null);
        // Wheels are hidden by looking up the platform's internal year, month and day ids, so on a
        // device whose DatePicker lacks one, that wheel stays shown even where type hides it,
        // unlike Android-PickerView, whose own wheels follow type.
        String[] wheels = {"year", "month", "day"};
        for (int i = 0; i < wheels.length; i++) {
            View wheel = datePicker.findViewById(
                    Resources.getSystem().getIdentifier(wheels[i], "id", "android"));
            if (wheel != null && !type[i]) {
                wheel.setVisibility(View.GONE);
            }
        }

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        View gap = new View(context);
        final TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setPadding(pad, pad, pad, pad);
        bar.addView(cancel);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        container.addView(bar);
        LinearLayout.LayoutParams pickerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pickerParams.gravity = Gravity.CENTER_HORIZONTAL;
        container.addView(datePicker, pickerParams);
        FrameLayout root = new FrameLayout(context);
        root.addView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar selected = (Calendar) start.clone();
                selected.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                if (listener != null) {
                    listener.onTimeSelect(selected.getTime(), confirm);
                }
                dialog.dismiss();
            }
        });
    }

    /** The dialog the picker shows in, when built with isDialog(true). */
    public Dialog getDialog() {
        return isDialog ? dialog : null;
    }

    /** The picker's content, a child of a FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    /**
     * This always opens the Dialog, even when isDialog is false, whereas Android-PickerView then
     * attaches the picker to the activity's decor view instead.
     */
    public void show() {
        dialog.show();
    }
}
