// Stand-in for Aria's download record (com.arialyy.aria.core.download), written for this app's calls.
package com.arialyy.aria.core.download;

public class DownloadEntity {

    private final String url;
    private final String filePath;
    /** -1 while the server has not said. */
    volatile long fileSize = -1;
    volatile long currentProgress;

    DownloadEntity(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }
}
