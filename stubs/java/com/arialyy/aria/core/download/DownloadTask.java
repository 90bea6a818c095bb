// Stand-in for Aria's download task (com.arialyy.aria.core.download), written for this app's calls.
package com.arialyy.aria.core.download;

import java.util.Locale;

public class DownloadTask {

    private final DownloadEntity entity;

    DownloadTask(DownloadEntity entity) {
        this.entity = entity;
    }

    public DownloadEntity getEntity() {
        return entity;
    }

    public long getFileSize() {
        return entity.getFileSize();
    }

    /** The file size for people, e.g. "1.2MB". */
    public String getConvertFileSize() {
        long size = Math.max(0, entity.getFileSize());
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    /** 0-100; 0 while the size is unknown. */
    public int getPercent() {
        long size = entity.getFileSize();
        return size > 0 ? (int) (entity.getCurrentProgress() * 100 / size) : 0;
    }
}
