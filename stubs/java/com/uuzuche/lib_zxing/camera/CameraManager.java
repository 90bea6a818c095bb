// Stand-in for lib_zxing's camera access (com.uuzuche.lib_zxing.camera), written for this app's calls.
// The camera is a device: this holds the frame the lens currently sees, set by whoever drives the
// device (a test, for instance), and hands it to the scanner.
package com.uuzuche.lib_zxing.camera;

import android.graphics.Bitmap;

public class CameraManager {

    private static final CameraManager INSTANCE = new CameraManager();

    private volatile Bitmap previewFrame;

    public static CameraManager get() {
        return INSTANCE;
    }

    public void setPreviewFrame(Bitmap frame) {
        previewFrame = frame;
    }

    /** The current frame, or null while the lens sees nothing. */
    public Bitmap getPreviewFrame() {
        return previewFrame;
    }
}
