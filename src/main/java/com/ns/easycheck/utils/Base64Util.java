package com.ns.easycheck.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.ns.easycheck.base.BaseApplication;
import com.ns.easycheck.event.SaveVideoEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;

public class Base64Util {

    /**
     * Writes the decoded video to filePath and posts SaveVideoEvent with a content:// Uri of the
     * file, as a file:// Uri may not leave the app. The player is started with a plain VIEW
     * intent that carries no grant flag, so every app that can play the video gets read access
     * here.
     */
    public static void base64ToVideo(String base64, String filePath) {
        File file = new File(filePath);
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(Base64.decode(base64, Base64.DEFAULT));
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtil.dismissLoading();
            ToastUtils.showLong("视频保存失败");
            return;
        }
        Context context = BaseApplication.getAppContext();
        Uri uri = FileProvider.getUriForFile(context, "com.ns.easycheck.FileProvider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/mp4");
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            context.grantUriPermission(info.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        EventBus.getDefault().post(new SaveVideoEvent(uri.toString()));
    }
}
