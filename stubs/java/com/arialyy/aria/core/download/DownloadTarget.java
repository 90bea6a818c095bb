// Stand-in for Aria's download target (com.arialyy.aria.core.download), written for this app's calls.
package com.arialyy.aria.core.download;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.arialyy.aria.core.scheduler.NormalTaskListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One URL to fetch into a file. start() downloads it over HTTP on a background thread; every
 * registered proxy gets onTaskRunning (at most every 100 ms, at least once) and onTaskComplete on
 * the main thread. A failed download is only logged.
 */
public class DownloadTarget {

    private static final long RUNNING_INTERVAL_MS = 100;
    private static OkHttpClient client;

    private final String url;
    private String filePath;

    DownloadTarget(String url) {
        this.url = url;
    }

    public DownloadTarget setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public void start() {
        // Each start() begins from a new entity with zero progress, and FileOutputStream rewrites
        // the file from the start. Aria itself can resume a partly downloaded file.
        final DownloadTask task = new DownloadTask(new DownloadEntity());
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(task, mainHandler);
                } catch (IOException | RuntimeException e) {
                    // No proxy hears about the failure, whereas Aria reports a failed task to its
                    // listeners through onTaskFail.
                    Log.e("Aria", "download failed: " + url, e);
                }
            }
        }, "Aria-download").start();
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private void download(DownloadTask task, Handler mainHandler) throws IOException {
        DownloadEntity entity = task.getEntity();
        Request request = new Request.Builder().url(url).build();
        try (Response response = client().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("response code " + response.code());
            }
            entity.fileSize = response.body().contentLength();
            File file = new File(filePath);
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            boolean runningPosted = false;
            long lastRunning = 0;
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    entity.currentProgress += read;
                    long now = System.nanoTime() / 1000000;
                    if (!runningPosted || now - lastRunning >= RUNNING_INTERVAL_MS) {
                        runningPosted = true;
                        lastRunning = now;
                        post(mainHandler, task, false);
                    }
                }
            }
            if (entity.fileSize < 0) {
                entity.fileSize = entity.currentProgress;
            }
            if (!runningPosted) {
                post(mainHandler, task, false);
            }
            post(mainHandler, task, true);
        }
    }

    private static void post(Handler mainHandler, final DownloadTask task, final boolean complete) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (NormalTaskListener<DownloadTask> proxy : DownloadReceiver.proxies()) {
                    if (complete) {
                        proxy.onTaskComplete(task);
                    } else {
                        proxy.onTaskRunning(task);
                    }
                }
            }
        });
    }
}
