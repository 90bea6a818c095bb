package com.ns.easycheck.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.ns.easycheck.R;

/**
 * Tells the user, in offline mode, that the screen has no downloaded data. 确定 closes it.
 */
public class OfflineNoDataPopup extends CenterPopupView {

    private TextView tvSure;

    public OfflineNoDataPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        // The views exist only once the layout from getImplLayoutId is inflated.
        super.onCreate();
        tvSure = findViewById(R.id.tvSure);
        tvSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_offline_no_data;
    }
}
