package com.belmeno.mgpa.bgdownload.core;

import com.belmeno.mgpa.bgdownload.EndReason;
import com.belmeno.mgpa.bgdownload.PreDownloadJobStatus;
import com.belmeno.mgpa.toolkit.util.LogUtil;

/**
 * 定义获取下载任务的拉取任务
 */
class FetchTask extends JobRunnable.NamedJob {
    final CommonDownloadFunction downloadFunction;

    FetchTask(CommonDownloadFunction downloadFunction) {
        this.downloadFunction = downloadFunction;
    }

    @Override
    public void run() {
        LogUtil.d(CommonDownloadFunction.TAG, "[fetchPreDownloadTask]: execute fetchDownloadTask Hotfix");
        downloadFunction.job.setStatus(PreDownloadJobStatus.INFO_FETCH_START);
        downloadFunction.job.setEndReason(EndReason.NONE);
        downloadFunction.taskFetcher.fetchJob(tag, downloadFunction.taskExecutor, new FetchCallback(this));
    }
}
