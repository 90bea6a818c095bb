/*
 * Shows an update prompt built from the url, oldversion and version intent extras; confirming
 * downloads the APK with Aria into the external Download directory under a time-stamped name.
 * Aria's proxy listener reports progress to the progress bar, and on completion calls
 * taskComplete, which checks the file's package name and signatures against the installed app
 * before opening the system installer, or deletes the file if they differ. The activity registers
 * with Aria in onCreate and unregisters in onDestroy.
 */
package com.ns.easycheck.ui.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTask;
import com.ns.easycheck.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class UpdateActivity extends Activity {
    public Button bt_cancel, bt_confirm;
    public TextView tv_info;
    private TextView tv_title;
    public ProgressBar pb_progress;


    private DownloadManager dm; // Android提供的下载工具

    private static final String DL_ID = "NorthSoftApkDownloadId";

    private SharedPreferences prefs;

    private String apk_url = null;
    private String curr_version_tips, new_version_name, new_version_desc, new_version_url;
    private int new_version_code;

    private long taskId;

    private String target_url = null;

    private String path;

    private String downloadUpdateApkFilePath;

    private String DOWNLOADPATH = "/NSDOWNLOAD/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        // Registration lets Aria deliver task events to this activity through its listener proxy;
        // it is paired with unRegister in onDestroy.
        Aria.download(this).register();


        tv_title = findViewById(R.id.update_dialog_title);
        tv_info = findViewById(R.id.update_dialog_info);
        bt_cancel = findViewById(R.id.btn_update_cancel);
        bt_confirm = findViewById(R.id.btn_update_comfirm);
        pb_progress = findViewById(R.id.update_progress_bar);

        dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        target_url = getIntent().getStringExtra("url");
        String old_version = getIntent().getStringExtra("oldversion");
        String new_version = getIntent().getStringExtra("version");




        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        String currentTime = dateFormat.format(curDate);

        tv_title.setText("发现新版本: " + new_version);

        tv_info.setText("当前版本:" + old_version + "  新版本:" + new_version);

        // Download directory on shared external storage; the confirm handler builds the APK path
        // under it.
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download";


        String expirationDate = "";

        if (currentTime.compareTo(expirationDate) <= 0) {
            bt_cancel.setEnabled(false);
            tv_title.setText("版本: " + new_version);
            tv_info.setText("使用期限已到，请立即升级。");
            tv_info.setTextColor(0xffff0000);
        }
        Log.e("test",target_url);

        // cancel button处理
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // confirm button 处理
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling confirm and showing the bar happen before the download starts, so a
                // second tap cannot start a parallel download.
                bt_confirm.setEnabled(false);
                pb_progress.setVisibility(View.VISIBLE);
                // Appending the current millisecond time gives each attempt a distinct file name;
                // installApk later reads this same field, so it only has a path after confirm was
                // tapped.
                downloadUpdateApkFilePath = path + File.separator +"掌上稽查"+System.currentTimeMillis()+ ".apk";
                File dir = new File(path);
                // mkdir creates only the last directory level, which is enough when the storage
                // root already exists.
                if (!dir.exists()) {
                    dir.mkdir();
                }
                Aria.download(this).load(target_url).setFilePath(downloadUpdateApkFilePath).start();
            }
        });
        requestPermissions();
    }

    // 由 UpdateActivity$$DownloadListenerProxy 在下载进行中回调
    void running(DownloadTask task) {
        DownloadEntity downloadEntity = task.getEntity();
        long fileSize = task.getFileSize();
        String convertFileSize = task.getConvertFileSize();
        // Only the percentage (0 to 100) drives the progress bar; the other task values are read
        // but not displayed.
        int percent = task.getPercent();

        pb_progress.setProgress(percent);

    }

    // 由 UpdateActivity$$DownloadListenerProxy 在下载完成时回调
    void taskComplete(DownloadTask task) {
        // The activity closes right after handing off to the installer, whether or not
        // installation actually started.
        installApk();
        finish();
    }

    private void installApk(){
        File apkFile = new File(downloadUpdateApkFilePath);
        // Returns quietly if the download left no file at the recorded path.
        if (!apkFile.exists()) {
            return;
        }
        if (!isSignedLikeThisApp(apkFile)) {
            apkFile.delete();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri fileUri = Uri.fromFile(apkFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(this, "com.ns.easycheck.FileProvider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    private boolean isSignedLikeThisApp(File apkFile) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // Rejects an archive that cannot be parsed or whose package name differs from this
            // app's.
            if (archive == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // The signature arrays must be non-empty and equal element by element, in the same
            // order; any exception during the lookup counts as a mismatch.
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Recursively empties a directory tree, deleting each child after its contents; for a plain
     * file, the recursive call finds no listing and does nothing before the file itself is
     * deleted. Delete failures are ignored.
     */
    static void deleteAllFiles(File root) {
        File files[] = root.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) { // 判断是否为文件夹
                    deleteAllFiles(f);
                    try {
                        f.delete();
                    } catch (Exception e) {
                    }
                } else {
                    if (f.exists()) { // 判断是否存在
                        deleteAllFiles(f);
                        try {
                            f.delete();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * 动态申请存储、定位等权限
     */
    private void requestPermissions() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final int mRequestCode = 16;
                String[] requestArrs = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.LOCATION_HARDWARE, Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_SETTINGS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,Manifest.permission.READ_CONTACTS};
                // Only write-storage access is checked; when it is missing, both the broad
                // permission set and the location pair are requested under the same request code
                // 16, and below Android 6 nothing is requested.
                int hasPermissionPhone = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (hasPermissionPhone != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, requestArrs, mRequestCode);
                }
                //1.判断权限是否授权
                if (hasPermissionPhone != PackageManager.PERMISSION_GRANTED) {
                    //第二个参数是一个字符串数组，里面是你需要申请的权限 可以设置申请多个权限
                    ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, mRequestCode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops Aria from delivering further task events to this destroyed activity.
        Aria.download(this).unRegister();
    }
}
