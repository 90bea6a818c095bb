// Stand-in for Aria's task listener base (com.arialyy.aria.core.scheduler), written for this app's calls.
package com.arialyy.aria.core.scheduler;

/** Base of the <class>$$DownloadListenerProxy classes; both callbacks arrive on the main thread. */
public class NormalTaskListener<T> {

    public void onTaskRunning(T task) {
    }

    public void onTaskComplete(T task) {
    }

    /** The object the proxy forwards to. */
    public void setListener(Object obj) {
    }
}
