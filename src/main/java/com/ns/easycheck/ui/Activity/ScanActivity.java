/*
 * Hosts a zxing CaptureFragment inside R.id.flContainer and turns its decode callback into an
 * activity result. A successful decode returns the decoded text under CodeUtils.RESULT_STRING, and
 * a failed one returns an empty string. The back arrow, bound by ButterKnife and routed to
 * onClick, closes the screen without setting any result.
 */
package com.ns.easycheck.ui.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ns.easycheck.R;
import com.ns.easycheck.base.BaseActivity;
import com.ns.easycheck.utils.StatusBarUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * Scans a QR code with the zxing capture fragment and hands the decoded text back to the caller
 * under CodeUtils.RESULT_STRING ("result_string").
 */
public class ScanActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // Binding has to follow setContentView, because ButterKnife looks up R.id.ivBack in the
        // layout that call inflates.
        ButterKnife.bind(this);
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        CaptureFragment captureFragment = new CaptureFragment();
        // analyzeCallback is an instance field initialised when the activity object is
        // constructed, so it is already non-null when it is passed here.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, captureFragment).commit();
    }

    /**
     * Both outcomes return RESULT_OK; a failed scan carries RESULT_FAILED and an empty string.
     */
    private final CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent resultIntent = new Intent();
            // Both outcomes report RESULT_OK, so a caller has to read RESULT_TYPE rather than the
            // result code to tell a decode from a failure.
            resultIntent.putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            resultIntent.putExtra(CodeUtils.RESULT_STRING, result);
            setResult(RESULT_OK, resultIntent);
            finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            resultIntent.putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            resultIntent.putExtra(CodeUtils.RESULT_STRING, "");
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    };

    /**
     * Finishing here without calling setResult leaves the default RESULT_CANCELED and no data
     * Intent for the caller.
     */
    @OnClick({R.id.ivBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
