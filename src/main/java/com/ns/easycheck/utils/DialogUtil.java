package com.ns.easycheck.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One loading dialog at a time, kept here so it can be dismissed from anywhere.
 */
public class DialogUtil {

    private static ProgressDialog progressDialog;

    public static void showLoading(Context context, String title, String message) {
        dismissLoading();
        progressDialog = ProgressDialog.show(context, title, message);
    }

    public static void dismissLoading() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }
}
