/*
 * Handles the result of a task fetch for one FetchTask, in one of two modes. When the task has a
 * PreDownloadCore, the core's jobInfo is updated, listeners are notified, pre-download reports are
 * sent, and on success old content is cleared and the follow-up runs on the core's manager.
 * Otherwise CommonDownloadFunction's job is updated, hotfix reports are sent, no listeners are
 * notified, and on success the follow-up runs on its taskExecutor. Either way, an error ends the
 * job with FETCH_TASKS_FAIL and FOLLOW_END.
 */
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
    public void onError(int code) {
        if (task.core != null) {
            task.core.jobInfo.setEndReason(EndReason.FETCH_TASKS_FAIL);
            task.core.jobInfo.setStatus(PreDownloadJobStatus.FOLLOW_END);
            // The numeric code is kept as text, both as the error detail and in the report.
            task.core.jobInfo.setErrorDetail(code + "");
            task.core.notifyListeners(task.core.jobInfo.getStatus(), task.core.jobInfo);
            PreDownloadReporter.reportPredownloadError("", code + "");
            return;
        }
        //拉取任务失败时，直接结束任务
        task.downloadFunction.job.setEndReason(EndReason.FETCH_TASKS_FAIL);
        task.downloadFunction.job.setStatus(PreDownloadJobStatus.FOLLOW_END);
        task.downloadFunction.job.setErrorDetail(String.valueOf(code));
        PreDownloadReporter.reportHotfixError("", String.valueOf(code));
    }

    @Override
    public void onSuccess(PreDownloadJob data) {
        if (task.core != null) {
            LogUtil.d("", "[onSuccess]: fetchPreDownloadJob: " + data);
            // A null result leaves the previous job in place and never runs the follow-up.
            if (data == null) {
                return;
            }
            task.core.jobInfo = data;
            task.core.jobInfo.setEndReason(EndReason.NONE);
            task.core.jobInfo.setStatus(PreDownloadJobStatus.INFO_FETCH_END);
            // 清除预下载的多余内容
            task.core.clearHistory(task.core.jobInfo);
            task.core.notifyListeners(task.core.jobInfo.getStatus(), task.core.jobInfo);
            PreDownloadReporter.reportPredownloadError("", "");
            if (task.delegate != null) {
               task.core.manager.runOnThread(task.delegate);
            }
            return;
        }
        LogUtil.d(CommonDownloadFunction.TAG, "[onSuccess]: fetch download task: " + data);
        if (data == null) {
            return;
        }

        // Replaces the job object itself, so package state from the earlier job is dropped.
        task.downloadFunction.job = data;
        task.downloadFunction.job.setEndReason(EndReason.NONE);
        task.downloadFunction.job.setStatus(PreDownloadJobStatus.INFO_FETCH_END);
        PreDownloadReporter.reportHotfixError("", "");

        // With no delegate set, the fetch only refreshes the job and starts nothing.
        if (task.delegate != null) {
            task.downloadFunction.taskExecutor.runOnThread(task.delegate);
        }
    }
}
