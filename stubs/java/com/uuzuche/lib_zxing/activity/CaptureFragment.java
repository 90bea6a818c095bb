// Stand-in for lib_zxing's scanning fragment (com.uuzuche.lib_zxing.activity), written for this app's calls.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.RGBLuminanceSource;
import com.uuzuche.lib_zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;

/**
 * Shows the camera's current frame and, while resumed, looks at it every 200 ms. The first frame
 * there is gets decoded: a code found reaches onAnalyzeSuccess, none reaches onAnalyzeFailed;
 * either way scanning ends there.
 */
public class CaptureFragment extends Fragment {

    private static final long POLL_MS = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private ImageView preview;
    private boolean done;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            Bitmap frame = CameraManager.get().getPreviewFrame();
            if (frame == null) {
                handler.postDelayed(this, POLL_MS);
                return;
            }
            done = true;
            if (preview != null) {
                preview.setImageBitmap(frame);
            }
            String text = decode(frame);
            if (analyzeCallback == null) {
                return;
            }
            if (text != null) {
                analyzeCallback.onAnalyzeSuccess(frame, text);
            } else {
                // lib_zxing instead asks the camera for the next preview frame after a failed
                // decode and keeps scanning, and calls onAnalyzeFailed only for a decoded result
                // whose text is empty.
                analyzeCallback.onAnalyzeFailed();
            }
        }
    };

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        preview = new ImageView(inflater.getContext());
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(preview, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!done) {
            handler.postDelayed(poll, POLL_MS);
        }
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(poll);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        preview = null;
        super.onDestroyView();
    }

    private static String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
