package com.belmeno.mgpa.bgdownload.core;

import com.belmeno.mgpa.bgdownload.EndReason;
import com.belmeno.mgpa.bgdownload.PreDownloadJobStatus;
import com.belmeno.mgpa.bgdownload.report.PreDownloadReporter;
import com.belmeno.mgpa.toolkit.util.LogUtil;

class FetchCallback implements PreDownloadModel.Callback<PreDownloadJob> {

    final FetchTask task;

    FetchCallback(FetchTask task) {
        this.task = task;
    }

    @Override
    public void onError(int code) {
        //拉取任务失败时，直接结束任务
        task.downloadFunction.job.setEndReason(EndReason.FETCH_TASKS_FAIL);
        task.downloadFunction.job.setStatus(PreDownloadJobStatus.FOLLOW_END);
        task.downloadFunction.job.setErrorDetail(String.valueOf(code));
        PreDownloadReporter.reportHotfixError("", String.valueOf(code));
    }

    @Override
    public void onSuccess(PreDownloadJob data) {
        LogUtil.d(CommonDownloadFunction.TAG, "[onSuccess]: fetch download task: " + data);
        if (data == null) {
            return;
        }

        task.downloadFunction.job = data;
        task.downloadFunction.job.setEndReason(EndReason.NONE);
        task.downloadFunction.job.setStatus(PreDownloadJobStatus.INFO_FETCH_END);
        PreDownloadReporter.reportHotfixError("", "");

        if (task.delegate != null) {
            task.downloadFunction.taskExecutor.runOnThread(task.delegate);
        }
    }
}
