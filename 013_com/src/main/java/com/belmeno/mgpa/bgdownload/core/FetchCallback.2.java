package com.belmeno.mgpa.bgdownload.core;

import com.belmeno.mgpa.bgdownload.EndReason;
import com.belmeno.mgpa.bgdownload.PreDownloadJobStatus;
import com.belmeno.mgpa.bgdownload.report.PreDownloadReporter;
import com.belmeno.mgpa.toolkit.util.LogUtil;

/**
 * @descp 回调类
 */
class FetchCallback implements PreDownloadModel.Callback<PreDownloadJob> {

    final FetchTask task;

    FetchCallback(FetchTask task) {
        this.task = task;
    }

    @Override
    public void onError(int errNo) {
        task.core.jobInfo.setEndReason(EndReason.FETCH_TASKS_FAIL);
        task.core.jobInfo.setStatus(PreDownloadJobStatus.FOLLOW_END);
        task.core.jobInfo.setErrorDetail(errNo + "");
        task.core.notifyListeners(task.core.jobInfo.getStatus(), task.core.jobInfo);
        PreDownloadReporter.reportPredownloadError("", errNo + "");
    }

    @Override
    public void onSuccess(PreDownloadJob jobInfo) {
        LogUtil.d("", "[onSuccess]: fetchPreDownloadJob: " + jobInfo);
        if (jobInfo == null) {
            return;
        }
        task.core.jobInfo = jobInfo;
        task.core.jobInfo.setEndReason(EndReason.NONE);
        task.core.jobInfo.setStatus(PreDownloadJobStatus.INFO_FETCH_END);
        // 清除预下载的多余内容
        task.core.clearHistory(task.core.jobInfo);
        task.core.notifyListeners(task.core.jobInfo.getStatus(), task.core.jobInfo);
        PreDownloadReporter.reportPredownloadError("", "");
        if (task.delegate != null) {
           task.core.manager.runOnThread(task.delegate);
        }
    }
}
