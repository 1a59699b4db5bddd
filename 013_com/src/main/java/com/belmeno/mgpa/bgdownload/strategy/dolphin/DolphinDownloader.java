/*
 * Drives a pre-download job through the remote downloader behind DolphinProxy and turns its
 * callbacks into job state, per-file state and listener notifications. The public commands only
 * post runners onto manager's thread. The runners check PreDownloadService.isOpen, update jobInfo
 * and call the proxy. TgpaObserver receives the answers: onGetNewVersion replaces jobInfo with a
 * job parsed from the file list, onProgress spreads overall progress across the files, and
 * onSuccess or onError closes the job as FOLLOW_END. startRequested links a start command to the
 * next onGetNewVersion, and pollRunner keeps asking the proxy for pending callbacks until a
 * closing callback removes it.
 */
package com.belmeno.mgpa.bgdownload.strategy.dolphin;

import android.app.Service;

import com.belmeno.mgpa.bgdownload.EndReason;
import com.belmeno.mgpa.bgdownload.PreDownloadJobStatus;
import com.belmeno.mgpa.bgdownload.core.PreDownloadJob;
import com.belmeno.mgpa.bgdownload.core.PreDownloadPkg;
import com.belmeno.mgpa.bgdownload.core.PreDownloadService;
import com.belmeno.mgpa.bgdownload.core.PreDownloadThread;
import com.belmeno.mgpa.bgdownload.report.PreDownloadReporter;
import com.belmeno.mgpa.bgdownload.strategy.AbstractDownloadCore;
import com.belmeno.mgpa.bgdownload.strategy.ServiceCallback;
import com.belmeno.mgpa.toolkit.util.AppDataUtil;
import com.belmeno.mgpa.toolkit.util.LogUtil;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DolphinDownloader extends AbstractDownloadCore implements ServiceCallback {
    // set by the fetch and start runners
    boolean fetchStarted = false;
    /**
     * One-shot flag: startRunner sets it and the next onGetNewVersion reads and clears it, so only
     * a fetch begun through startRunner is answered with true.
     */
    boolean startRequested = false;

    // runners
    private final Runnable pollRunner = new Runnable() {
        @Override
        public void run() {
            // Re-posts itself every 150 ms while the proxy reports a pending callback. A false
            // answer ends the loop, and so do an unavailable proxy, a throwing reflective call and
            // the removeCallbacks calls in onError, onSuccess and a declined onGetNewVersion.
            if (DolphinProxy.getSharedInstance().hasPendingCallback()) {
                manager.postDelayed(this, 150);
            }
        }
    };

    /**
     * Starts a remote fetch without setting startRequested, so the following onGetNewVersion
     * returns false and stops polling. Unlike startRunner, it announces INFO_FETCH_START whatever
     * the current status is.
     */
    private final Runnable fetchRunner = new Runnable() {
        @Override
        public void run() {
            LogUtil.d("TGPA-DolphinDownloader", "[mFetchRunner]");
            // With the service switch off, the job ends as FOLLOW_END with NO_ALLOW and the remote
            // downloader is never called.
            if (!PreDownloadService.isOpen()) {
                LogUtil.d("TGPA-DolphinDownloader", "[mFetchRunner]: BgPreDownload Service func is not open.");
                jobInfo.setStatus(PreDownloadJobStatus.FOLLOW_END);
                jobInfo.setEndReason(EndReason.NO_ALLOW);
                notifyListeners(PreDownloadJobStatus.FOLLOW_END, jobInfo);
                return;
            }

            fetchStarted = true;
            jobInfo.setStatus(PreDownloadJobStatus.INFO_FETCH_START);
            notifyListeners(PreDownloadJobStatus.INFO_FETCH_START, jobInfo);
            DolphinProxy.getSharedInstance().startRemoteDownload();
        }
    };

    private final Runnable startRunner = new Runnable() {
        @Override
        public void run() {
            LogUtil.d("TGPA-DolphinDownloader", "[mStartRunner]");
            // Same gate as in fetchRunner.
            if (!PreDownloadService.isOpen()) {
                LogUtil.d("TGPA-DolphinDownloader", "[mStartRunner]: BgPreDownload Service func is not open.");
                jobInfo.setStatus(PreDownloadJobStatus.FOLLOW_END);
                jobInfo.setEndReason(EndReason.NO_ALLOW);
                notifyListeners(PreDownloadJobStatus.FOLLOW_END, jobInfo);
                return;
            }

            // Set before startRemoteDownload so the flag is already up when onGetNewVersion
            // answers.
            startRequested = true;
            if (jobInfo.getStatus() == PreDownloadJobStatus.JOB_CREATE) { // a fresh job first announces the fetch
                jobInfo.setStatus(PreDownloadJobStatus.INFO_FETCH_START);
                notifyListeners(PreDownloadJobStatus.INFO_FETCH_START, jobInfo);
            }

            DolphinProxy.getSharedInstance().startRemoteDownload();
        }
    };

    /**
     * Stops the remote side first, then marks in-flight files paused, so listeners receive the
     * resulting DOWNLOAD_PAUSE status.
     */
    private final Runnable stopRunner = new Runnable() {
        @Override
        public void run() {
            LogUtil.d("TGPA-DolphinDownloader", "[mStopRunner]");
            DolphinProxy.getSharedInstance().stopRemoteDownload();
            pauseAll();// pause all job
            notifyListeners(jobInfo.getStatus(), jobInfo);
        }
    };

    /**
     * The first use of the proxy singleton triggers its reflective lookup. Log level 0 is pushed
     * only in debug mode, and the observer registration is skipped silently when the proxy is
     * unavailable.
     */
    public DolphinDownloader() {
        super(PreDownloadThread.getInstance());

        if (AppDataUtil.isDebugMode()) {
            DolphinProxy.getSharedInstance().setRemoteLogLevel(0);
        }

        DolphinProxy.getSharedInstance().setRemoteObserver(new TgpaObserver());
    }

    @Override
    public void start() {
        manager.runOnThread(startRunner);
        cancelPoll();
    }

    @Override
    public void pause() {
        manager.runOnThread(startRunner);
        cancelPoll();
    }

    @Override
    public void resume() {
        manager.runOnThread(fetchRunner);
        cancelPoll();
    }

    @Override
    public void stop() {
        manager.runOnThread(stopRunner);
    }

    @Override
    public void deletePreDownloadFiles(String[] fileNames) {

    }

    @Override
    public boolean isAvailable() { return DolphinProxy.getSharedInstance().isAvailable(); }

    @Override
    public void onCreate(Service service) {
        DolphinProxy.getSharedInstance().forwardOnCreate(service);
    }

    /**
     * anyFile is not consulted; the whole current job is serialised.
     */
    @Override
    public String queryTask(boolean anyFile) {
        return jobInfo.toJsonString();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onDestroy(Service service) {
        DolphinProxy.getSharedInstance().forwardOnDestroy();
    }

    private class TgpaObserver implements DolphinObserver4TGPA {
        // dolphin error
        @Override
        public void onError(long errorCode) {
            LogUtil.debug("[onError]: " +  errorCode);

            // this code only stops the current run, no task is marked failed
            if (errorCode == 221249538L) {
                // Only fetchStarted is reset here; the job status, the file states and the poll
                // loop stay as they were.
                LogUtil.d("TGPA-DolphinDownloader", "[onError]: just do not continue download, callFetch: " + fetchStarted);
                fetchStarted = false;
                return;
            }

            // Every other code marks all files failed and ends the job with DOWNLOAD_ERROR before
            // polling stops and listeners hear FOLLOW_END.
            markAllFailed(errorCode);
            manager.removeCallbacks(pollRunner);
            notifyListeners(PreDownloadJobStatus.FOLLOW_END, jobInfo);
        }

        @Override
        public boolean onGetNewVersion(long fileSize, long needDownloadSize, String fileList) {
            LogUtil.debug("[onGetNewVersion]: remoteSize:%d needDownloadSize:%d fileInfo: %s", fileSize, needDownloadSize, fileList);
            // Reads and clears the one-shot flag. When the flag was not set, polling is stopped
            // here, and the same boolean goes back to the remote library.
            boolean shouldDownload = startRequested;
            if (shouldDownload) {
                startRequested = false;
            } else {
                manager.removeCallbacks(pollRunner);
            }
            // The previous job and its per-file logs are dropped and replaced by a new job built
            // from the file list.
            jobInfo = parseFetchResult(fileSize, needDownloadSize, fileList);
            notifyListeners(PreDownloadJobStatus.INFO_FETCH_END, jobInfo);
            return shouldDownload;
        }

        // updates
        @Override
        public void onProgress(int curVersionStage, long needDownloadSize, long downloadedSize) {
            LogUtil.debug("[onProgress]: curVersionStage:%d needDownloadSize:%d downloadedSize: %d", curVersionStage, needDownloadSize, downloadedSize);
            // other stages are ignored

            if (curVersionStage == 95) {
                // When tryUpdateJobStatus returns true, a job that is now DOWNLOAD_START gets
                // per-file start reports and any other status gets a plain progress update, and
                // listeners are told in both cases. When it returns false, only the file fields
                // are refreshed and no one is notified.
                if (jobInfo.tryUpdateJobStatus(PreDownloadPkg.DownloadStatus.PROGRESS)) {
                    if (jobInfo.getStatus() == PreDownloadJobStatus.DOWNLOAD_START) {
                        reportStartProgress(needDownloadSize, downloadedSize);
                    } else {
                        reportProgress(needDownloadSize, downloadedSize);
                    }
                    notifyListeners(jobInfo.getStatus(), jobInfo);
                } else {
                    reportProgress(needDownloadSize, downloadedSize);
                }
            }
        }

        // completes
        @Override
        public void onSuccess() {
            LogUtil.debug("[onSuccess]");
            // Status is set before polling is cancelled and listeners are notified, so they see
            // DOWNLOAD_COMPLETE as the end reason.
            completeAll();
            manager.removeCallbacks(pollRunner);
            notifyListeners(PreDownloadJobStatus.FOLLOW_END, jobInfo);
        }
    }

    /**
     * Builds a fresh job with one pkg per fileinfolist entry, each given an equal share of
     * needDownloadSize: 1000 bytes over 3 files gives 333 each, and a missing list or a
     * non-positive size gives 0. A missing filename becomes an empty name, and a JSONException
     * keeps the pkgs added so far. The job always comes back as INFO_FETCH_END with
     * EndReason.NONE.
     */
    private PreDownloadJob parseFetchResult(long fileSize, long needDownloadSize, String fileList) {
        PreDownloadJob preDownloadJob = new PreDownloadJob();
        preDownloadJob.setAllowDownload(true);
        preDownloadJob.setRetryIntervalTime(0);
        try {
            JSONObject jsonObject = new JSONObject(fileList);
            JSONArray jsonArrayFileInfoList = jsonObject.optJSONArray("fileinfolist");
            long avgSize = (jsonArrayFileInfoList != null && jsonArrayFileInfoList.length() > 0 && needDownloadSize > 0) ? (needDownloadSize / jsonArrayFileInfoList.length()) : 0;
            if (jsonArrayFileInfoList != null) {
                for (int i = 0; i < jsonArrayFileInfoList.length(); i++) {
                    String file = jsonArrayFileInfoList.getJSONObject(i).optString("filename", "");
                    preDownloadJob.addPkg(new PreDownloadPkg(file, "", file, avgSize, "", false));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        preDownloadJob.setStatus(PreDownloadJobStatus.INFO_FETCH_END);
        preDownloadJob.setEndReason(EndReason.NONE);
        return preDownloadJob;
    }

    /**
     * Each file is set FAILED, gets its last progress appended to stateLog and an empty errorLog
     * entry, and is reported with the error code as a string; the job then ends as FOLLOW_END with
     * DOWNLOAD_ERROR. With no files, only the job status changes.
     */
    private void markAllFailed(long errCode) {
        for (Map.Entry<String, PreDownloadPkg> item : jobInfo.getFileTasks().entrySet()) {
            PreDownloadPkg fileTask = item.getValue();
            fileTask.setStatus(PreDownloadPkg.DownloadStatus.FAILED);
            fileTask.stateLog.append("_").append(fileTask.progress);
            fileTask.errorLog.append("_").append("");
            PreDownloadReporter.reportHotfix("",fileTask, "", 0, "",String.valueOf(errCode), "");
        }
        jobInfo.setStatus(PreDownloadJobStatus.FOLLOW_END);
        jobInfo.setEndReason(EndReason.DOWNLOAD_ERROR);
    }

    /**
     * Computes the overall percentage and the even per-file share the same way reportProgress
     * does. Only while the job is DOWNLOAD_START does it move every file to START and report each
     * one, and it never writes fileTask.progress.
     */
    private void reportStartProgress(long totalSize, long progressSize) {
        int progress = 0;
        long totalDownload = 0;
        int totalTask = jobInfo.getFileTasks().size();
        if (totalSize > 0) {
            // Example: 50 of 200 bytes gives (int)(0.25 * 100) = 25, while a zero or negative
            // total leaves 0.
            progress = (int) ((progressSize * 1.0f / totalSize) * 100);
        }
        if (totalTask > 0) {
            // Integer division: 50 bytes over 3 files gives 16 each, so the shares can sum to less
            // than progressSize.
            totalDownload = progressSize / totalTask;
        }

        if (jobInfo.getStatus() == PreDownloadJobStatus.DOWNLOAD_START) {
            for (Map.Entry<String, PreDownloadPkg> item : jobInfo.getFileTasks().entrySet()) {
                PreDownloadPkg fileTask = item.getValue();
                fileTask.stateLog.append("_").append(progress);
                fileTask.errorLog.append("_").append("");
                fileTask.downloadSize = totalDownload;
                fileTask.setStatus(PreDownloadPkg.DownloadStatus.START);
                PreDownloadReporter.reportHotfix("",fileTask,"", 0L, "", "", "");
            }
        }
    }


    /**
     * Writes the same percentage and share to every file and marks it PROGRESS, without reporting
     * it.
     */
    private void reportProgress(long totalSize, long progressSize) {
        int progress = 0;
        long totalDownload = 0;
        int totalTask = jobInfo.getFileTasks().size();
        if (totalSize > 0) {
            progress = (int) ((progressSize * 1.0f / totalSize) * 100);
        }
        if (totalTask > 0) {
            totalDownload = progressSize / totalTask;
        }

        for (Map.Entry<String, PreDownloadPkg> item : jobInfo.getFileTasks().entrySet()) {
            PreDownloadPkg fileTask = item.getValue();
            fileTask.progress = progress;
            fileTask.downloadSize = totalDownload;
            fileTask.setStatus(PreDownloadPkg.DownloadStatus.PROGRESS);
            // retryCount holds the last logged percentage, so a log entry is appended only after a
            // rise of at least 10 points: from 20, a 25 is skipped and a 31 is logged and becomes
            // the new mark.
            if (fileTask.progress - fileTask.retryCount >= 10) {
                fileTask.retryCount = fileTask.progress;
                fileTask.stateLog.append("_").append(fileTask.progress);
                fileTask.errorLog.append("_").append("");
            }
        }
    }

    private void cancelPoll() {
        manager.runOnThread(pollRunner);
    }

    /**
     * Only files in START or PROGRESS become PAUSE, and completed or failed files keep their
     * state. The job itself is set to DOWNLOAD_PAUSE even when it has no files.
     */
    private void pauseAll() {
        for (Map.Entry<String, PreDownloadPkg> item : jobInfo.getFileTasks().entrySet()) {
            PreDownloadPkg fileTask = item.getValue();
            if (fileTask.getStatus() == PreDownloadPkg.DownloadStatus.PROGRESS ||
                    fileTask.getStatus() == PreDownloadPkg.DownloadStatus.START) {
                fileTask.setStatus(PreDownloadPkg.DownloadStatus.PAUSE);
            }
        }
        jobInfo.setStatus(PreDownloadJobStatus.DOWNLOAD_PAUSE);
    }

    /**
     * downloadSize becomes getFileSize, which for jobs built by parseFetchResult is the per-file
     * average share.
     */
    private void completeAll() {
        for (Map.Entry<String, PreDownloadPkg> item : jobInfo.getFileTasks().entrySet()) {
            PreDownloadPkg fileTask = item.getValue();
            fileTask.progress = 100;
            fileTask.downloadSize = fileTask.getFileSize();

            fileTask.stateLog.append("_").append(fileTask.progress);
            fileTask.errorLog.append("_").append("");

            fileTask.setStatus(PreDownloadPkg.DownloadStatus.COMPLETE);
            PreDownloadReporter.reportHotfix("",fileTask, "",0L, "", "", "");
        }
        jobInfo.setStatus(PreDownloadJobStatus.FOLLOW_END);
        jobInfo.setEndReason(EndReason.DOWNLOAD_COMPLETE);
    }
}
