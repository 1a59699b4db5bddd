/*
 * Runs a background pre-download job through a downloader reached via the shared static proxy, and
 * mirrors its callbacks into the inherited jobInfo record and its listeners. start, pause and
 * resume post a runner to the manager that asks the proxy to begin loading, then start a poll loop
 * that calls tick every 500 ms. stop posts a runner that halts loading and pauses active packages,
 * and removes the poll loop. DownloadCallback turns downloader events into job state: init
 * rebuilds the package list, progress and per-file returns update packages, and success or error
 * ends the job and stops polling. Listeners are told of status changes, not of plain progress
 * changes.
 */
package com.belmeno.mgpa.bgdownload.strategy.peace;

import android.app.Service;

import com.belmeno.mgpa.bgdownload.EndReason;
import com.belmeno.mgpa.bgdownload.PreDownloadJobStatus;
import com.belmeno.mgpa.bgdownload.core.PreDownloadJob;
import com.belmeno.mgpa.bgdownload.core.PreDownloadPkg;
import com.belmeno.mgpa.bgdownload.core.PreDownloadPkg.DownloadStatus;
import com.belmeno.mgpa.bgdownload.core.PreDownloadService;
import com.belmeno.mgpa.bgdownload.core.PreDownloadThread;
import com.belmeno.mgpa.bgdownload.report.PreDownloadReporter;
import com.belmeno.mgpa.bgdownload.strategy.AbstractDownloadCore;
import com.belmeno.mgpa.bgdownload.strategy.ServiceCallback;
import com.belmeno.mgpa.toolkit.util.LogUtil;

import java.util.Arrays;
import java.util.Map;

public class PeaceDownloadStrategy extends AbstractDownloadCore implements ServiceCallback {
  /**
   * One proxy shared by every instance; each constructor hands it a new DownloadCallback through
   * setCallback.
   */
  static PeaceDownloaderProxy proxy = new PeaceDownloaderProxy();
  /**
   * Set only by fetchRunner and cleared in onDownloadInit, which then stops loading and polling,
   * so a resume gathers the file list without continuing the download.
   */
  boolean fetching = false;
  private final Runnable pollRunner = new Runnable() {

    @Override
    public void run() {
      // Each run ticks the proxy and reposts itself 500 ms later, so the loop continues until
      // stopPolling removes it.
      PeaceDownloadStrategy.proxy.tick();
      manager.postDelayed(this, 500);
    }
  };

  public PeaceDownloadStrategy() {
    super(PreDownloadThread.getInstance());
    proxy.setCallback(new DownloadCallback());
  }

  /**
   * Reuses the current job when one exists, so listeners keep the same object, and adds one
   * package per name/size pair up to the shorter array: 3 names with 2 sizes give 2 packages.
   */
  private PreDownloadJob initJob(String[] fileNames, long[] fileSizes) {
    PreDownloadJob jobInfo = this.jobInfo == null ? new PreDownloadJob() : this.jobInfo;
    this.jobInfo = jobInfo;

    jobInfo.setAllowDownload(true);
    jobInfo.setRetryIntervalTime(0);

    int count = Math.min(fileNames.length, fileSizes.length);
    for (int i = 0; i < count; i++) {
      PreDownloadPkg pkg = new PreDownloadPkg(fileNames[i], "", fileNames[i], fileSizes[i], "", false);
      jobInfo.addPkg(pkg);
    }
    // Marks the file list as known, with no end reason yet.
    jobInfo.setStatus(PreDownloadJobStatus.INFO_FETCH_END);
    jobInfo.setEndReason(EndReason.NONE);
    return jobInfo;
  }

  /**
   * A file name with no package is ignored. Progress is forced to 100 and downloadSize to the
   * declared file size, whatever byte count was last reported.
   */
  private void markComplete(String fileName) {
    PreDownloadPkg pkg = jobInfo.getPkgByFileName(fileName);
    if (pkg == null) {
      return;
    }
    pkg.progress = 100;
    pkg.downloadSize = pkg.getFileSize();
    // Every append to stateLog in this class is paired with one to errorLog, so their entries stay
    // in step.
    pkg.stateLog.append("_").append(pkg.progress);
    pkg.errorLog.append("_").append("");
    pkg.setStatus(DownloadStatus.COMPLETE);
    PreDownloadReporter.reportHotfix("", pkg, "", 0, "", "", "");
  }

  /**
   * Progress keeps its last value; the error code reaches the report as a string.
   */
  private void markFailed(String fileName, int errorCode) {
    PreDownloadPkg pkg = jobInfo.getPkgByFileName(fileName);
    if (pkg == null) {
      return;
    }
    pkg.setStatus(DownloadStatus.FAILED);
    pkg.stateLog.append("_").append(pkg.progress);
    pkg.errorLog.append("_").append("");
    PreDownloadReporter.reportHotfix("", pkg, "", 0, "", String.valueOf(errorCode), "");
  }

  /**
   * Acts only while the job is DOWNLOAD_START; the percentage goes into stateLog but not into
   * pkg.progress. 250 of 1000 bytes gives 25, and a totalSize of 0 gives 0.
   */
  private void markStarted(String fileName, long downloadSize, long totalSize) {
    int progress = totalSize > 0 ? (int) ((float) downloadSize / (float) totalSize * 100.0f) : 0;
    if (jobInfo.getStatus() != PreDownloadJobStatus.DOWNLOAD_START) {
      return;
    }
    PreDownloadPkg pkg = jobInfo.getPkgByFileName(fileName);
    if (pkg != null) {
      pkg.stateLog.append("_").append(progress);
      pkg.errorLog.append("_").append("");
      pkg.downloadSize = downloadSize;
      pkg.setStatus(DownloadStatus.START);
      PreDownloadReporter.reportHotfix("", pkg, "", 0, "", "", "");
    }
  }

  /**
   * retryCount holds the last logged percentage, so logs grow only in steps of 10 or more points:
   * after logging 20, a progress of 29 is stored but not logged, while 30 is logged and becomes
   * the new mark.
   */
  private void updateProgress(String fileName, long downloadSize, long totalSize) {
    int progress = totalSize > 0 ? (int) ((float) downloadSize / (float) totalSize * 100.0f) : 0;
    PreDownloadPkg pkg = jobInfo.getPkgByFileName(fileName);
    if (pkg != null) {
      pkg.progress = progress;
      pkg.downloadSize = downloadSize;
      pkg.setStatus(DownloadStatus.PROGRESS);
      if (pkg.progress - pkg.retryCount >= 10) {
        pkg.retryCount = pkg.progress;
        pkg.stateLog.append("_").append(pkg.progress);
        pkg.errorLog.append("_").append("");
      }
    }
  }

  private void startPolling() {
    manager.runOnThread(pollRunner);
  }

  private void stopPolling() {
    manager.removeCallbacks(pollRunner);
  }

  /**
   * Only packages in PROGRESS or START become PAUSE; finished or failed ones keep their status.
   */
  private void pauseAll() {
    for (Map.Entry<String, PreDownloadPkg> entry : jobInfo.getFileTasks().entrySet()) {
      PreDownloadPkg pkg = entry.getValue();
      if (pkg.getStatus() == DownloadStatus.PROGRESS || pkg.getStatus() == DownloadStatus.START) {
        pkg.setStatus(DownloadStatus.PAUSE);
      }
    }
    jobInfo.setStatus(PreDownloadJobStatus.DOWNLOAD_PAUSE);
  }

  @Override
  public void start() {
    manager.runOnThread(startRunner);
    startPolling();
  }

  @Override
  public void pause() {
    // Posts the same runner as start and also restarts the poll loop.
    manager.runOnThread(startRunner);
    startPolling();
  }

  @Override
  public void resume() {
    // Uses fetchRunner, which sets fetching, so the next init callback stops the load again.
    manager.runOnThread(fetchRunner);
    startPolling();
  }

  @Override
  public void stop() {
    manager.runOnThread(stopRunner);
    // The poll loop is removed at once, while stopRunner runs later on the manager.
    stopPolling();
  }

  @Override
  public void deletePreDownloadFiles(String[] filePaths) {
  }

  @Override
  public void destroy() {
  }

  @Override
  public boolean isAvailable() {
    return proxy.isAvailable();
  }

  @Override
  public void onCreate(Service service) {
    proxy.forwardOnCreate(service);
  }

  @Override
  public void onDestroy(Service service) {
    proxy.forwardOnDestroy();
  }

  @Override
  public String queryTask(boolean onlyProgress) {
    // onlyProgress is ignored; the full job is always serialized.
    return jobInfo.toJsonString();
  }


  Runnable fetchRunner = new Runnable() {
    @Override
    public void run() {
      LogUtil.d("MGPA-AbsDownloadCore", "[mFetchRunner]");
      // With the service closed the job ends as NO_ALLOW and the proxy is never asked to load.
      if (!PreDownloadService.isOpen()) {
        LogUtil.d("MGPA-AbsDownloadCore", "[mFetchRunner]: BgPreDownload Service func is not open.");
        jobInfo.setStatus(PreDownloadJobStatus.FOLLOW_END);
        jobInfo.setEndReason(EndReason.NO_ALLOW);
        notifyListeners(PreDownloadJobStatus.FOLLOW_END, jobInfo);
        return;
      }
      fetching = true;
      jobInfo.setStatus(PreDownloadJobStatus.INFO_FETCH_START);
      notifyListeners(PreDownloadJobStatus.INFO_FETCH_START, jobInfo);
      // startLoad also returns false when the proxy is unavailable or the reflective call throws,
      // so each of these cases ends the job with DOWNLOAD_ERROR.
      boolean ret = proxy.startLoad();
      if (!ret) {
        jobInfo.setEndReason(EndReason.DOWNLOAD_ERROR);
        jobInfo.setStatus(PreDownloadJobStatus.FOLLOW_END);
        notifyListeners(PreDownloadJobStatus.FOLLOW_END, jobInfo);
      }
    }
  };

  Runnable startRunner = new Runnable() {
    @Override
    public void run() {
      LogUtil.d("MGPA-AbsDownloadCore", "[mStartRunner]");
      if (!PreDownloadService.isOpen()) {
        LogUtil.d("MGPA-AbsDownloadCore", "[mStartRunner]: BgPreDownload Service func is not open.");
        jobInfo.setStatus(PreDownloadJobStatus.FOLLOW_END);
        jobInfo.setEndReason(EndReason.NO_ALLOW);
        notifyListeners(PreDownloadJobStatus.FOLLOW_END, jobInfo);
        return;
      }
      // Moves to INFO_FETCH_START only from JOB_CREATE, so starting again from a later status
      // keeps that status.
      if (jobInfo.getStatus() == PreDownloadJobStatus.JOB_CREATE) {
        jobInfo.setStatus(PreDownloadJobStatus.INFO_FETCH_START);
        notifyListeners(PreDownloadJobStatus.INFO_FETCH_START, jobInfo);
      }
      boolean ret = proxy.startLoad();
      if (!ret) {
        jobInfo.setEndReason(EndReason.DOWNLOAD_ERROR);
        jobInfo.setStatus(PreDownloadJobStatus.FOLLOW_END);
        notifyListeners(PreDownloadJobStatus.FOLLOW_END, jobInfo);
      }
    }
  };

  Runnable stopRunner = new Runnable() {
    @Override
    public void run() {
      LogUtil.d("MGPA-AbsDownloadCore", "[mStopRunner]");
      // Loading stops before packages are paused, and listeners get whatever status pauseAll
      // leaves, DOWNLOAD_PAUSE.
      proxy.stopLoad();
      pauseAll();
      notifyListeners(jobInfo.getStatus(), jobInfo);
    }
  };

  /**
   * The proxy wraps this object as the downloader's callback type, so its method names and
   * signatures must match what the downloader calls.
   */
  private class DownloadCallback implements PreDownloadCallback {
    @Override
    public void onDownloadError(int errorCode) {
      // The error code is only logged; the job ends with the generic DOWNLOAD_ERROR reason.
      LogUtil.debug("MGPA-AbsDownloadCore[onDownloadError]: errorCode: %d", errorCode);
      jobInfo.setStatus(PreDownloadJobStatus.FOLLOW_END);
      jobInfo.setEndReason(EndReason.DOWNLOAD_ERROR);
      notifyListeners(PreDownloadJobStatus.FOLLOW_END, jobInfo);
      stopPolling();
    }

    @Override
    public void onDownloadInit(String[] filenames, long[] fileSize, int errorCode) {
      LogUtil.debug("MGPA-AbsDownloadCore[onDownloadInit] filenames: %s fileSize: %s errorCode: %s",
          Arrays.toString(filenames), Arrays.toString(fileSize), errorCode);
      // 若仍在fetch中，先停止下载，再更新pkg数据
      if (fetching) {
        fetching = false;
        proxy.stopLoad();
        stopPolling();
      }
      // initJob returns the same job object when one already exists, so this assignment matters
      // only the first time.
      jobInfo = initJob(filenames, fileSize);
      notifyListeners(PreDownloadJobStatus.INFO_FETCH_END, jobInfo);
    }

    @Override
    public void onDownloadProgress(String fileName, long nowSize, long totalSize) {
      LogUtil.debug("MGPA-AbsDownloadCore[onDownloadProgress]: fileName: %s, nowSize: %d, totalSize: %d",
          fileName, nowSize, totalSize);

      // A true return from tryUpdateJobStatus counts as a job status change: the package is marked
      // started if the job is now DOWNLOAD_START, or updated otherwise, and listeners are
      // notified; a false return updates progress silently.
      if (jobInfo.tryUpdateJobStatus(DownloadStatus.PROGRESS)) {
        if (jobInfo.getStatus() == PreDownloadJobStatus.DOWNLOAD_START) {
          markStarted(fileName, nowSize, totalSize);
        } else {
          updateProgress(fileName, nowSize, totalSize);
        }
        // 状态变化才需要通知，若progress变化不需要
        notifyListeners(jobInfo.getStatus(), jobInfo);
      } else {
        updateProgress(fileName, nowSize, totalSize);
      }
    }

    @Override
    public void onDownloadReturn(String fileName, int errorCode) {
      LogUtil.debug("MGPA-AbsDownloadCore[onDownloadReturn]: fileName: %s, errorCode: %d", fileName, errorCode);
      // Zero means the file finished; any other code marks it failed and is reported.
      if (errorCode == 0) {
        markComplete(fileName);
      } else {
        markFailed(fileName, errorCode);
      }
    }

    @Override
    public void onDownloadSuccess() {
      LogUtil.debug("MGPA-AbsDownloadCore[onDownloadSuccess]");
      jobInfo.setStatus(PreDownloadJobStatus.FOLLOW_END);
      jobInfo.setEndReason(EndReason.DOWNLOAD_COMPLETE);
      notifyListeners(PreDownloadJobStatus.FOLLOW_END, jobInfo);
      stopPolling();
    }
  }
}
