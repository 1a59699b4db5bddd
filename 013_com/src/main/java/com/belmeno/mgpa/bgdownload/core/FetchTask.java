/*
 * Fetches a pre-download job for one of two owners. Exactly one of core and downloadFunction is
 * non-null, set by the constructor used. run marks the job INFO_FETCH_START with no end reason,
 * then starts an async request whose FetchCallback stores the result and runs the delegate. In the
 * core mode listeners are also notified before the request, and tag is read only in the
 * downloadFunction mode.
 */
package com.belmeno.mgpa.bgdownload.core;

import com.belmeno.mgpa.bgdownload.EndReason;
import com.belmeno.mgpa.bgdownload.PreDownloadJobStatus;
import com.belmeno.mgpa.toolkit.util.LogUtil;

/**
 * 定义获取下载任务的拉取任务
 */
class FetchTask extends JobRunnable.NamedJob {
    final CommonDownloadFunction downloadFunction;
    final PreDownloadCore core;

    FetchTask(CommonDownloadFunction downloadFunction) {
        this.downloadFunction = downloadFunction;
        this.core = null;
    }

    /**
     * @descp 异步线程拉取预下载信息
     */
    FetchTask(PreDownloadCore core) {
        this.core = core;
        this.downloadFunction = null;
    }

    @Override
    public void run() {
        if (core != null) {
            LogUtil.d("", "[fetchPreDownloadTask]: execute fetchDownloadTask");
            core.jobInfo.setStatus(PreDownloadJobStatus.INFO_FETCH_START);
            core.jobInfo.setEndReason(EndReason.NONE);
            core.notifyListeners(core.jobInfo.getStatus(), core.jobInfo);
            // The request runs through the core's manager, and its callback later runs the
            // delegate on that same manager.
            core.pkgStore.requestSdkDownload(core.manager, new FetchCallback(this));
            return;
        }
        LogUtil.d(CommonDownloadFunction.TAG, "[fetchPreDownloadTask]: execute fetchDownloadTask Hotfix");
        downloadFunction.job.setStatus(PreDownloadJobStatus.INFO_FETCH_START);
        downloadFunction.job.setEndReason(EndReason.NONE);
        // The executor passed here is the same one on which FetchCallback runs the delegate.
        downloadFunction.taskFetcher.requestTaskDownload(tag, downloadFunction.taskExecutor, new FetchCallback(this));
    }
}
