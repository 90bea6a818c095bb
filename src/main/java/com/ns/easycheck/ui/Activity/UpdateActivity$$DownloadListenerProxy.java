/*
 * Forwards Aria download-task events to an UpdateActivity: setListener stores the target, and the
 * running and completion callbacks call its running and taskComplete methods, so setListener must
 * run before any task event arrives.
 */
package com.ns.easycheck.ui.Activity;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.scheduler.NormalTaskListener;

public final class UpdateActivity$$DownloadListenerProxy extends NormalTaskListener<DownloadTask> {
  private UpdateActivity obj;

  @Override public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }
  @Override public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override public void setListener(Object obj) {
    this.obj = (UpdateActivity) obj;
  }
}
