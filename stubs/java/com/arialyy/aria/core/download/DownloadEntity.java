// Stand-in for Aria's download record (com.arialyy.aria.core.download), written for this app's calls.
package com.arialyy.aria.core.download;

public class DownloadEntity {

    /** -1 while the server has not said. */
    volatile long fileSize = -1;
    volatile long currentProgress;

    public long getFileSize() {
        return fileSize;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }
}
