package com.belmeno.mgpa.bgdownload.core;

import com.belmeno.mgpa.bgdownload.EndReason;
import com.belmeno.mgpa.bgdownload.PreDownloadJobStatus;
import com.belmeno.mgpa.toolkit.util.LogUtil;

/**
 * @descp 异步线程拉取预下载信息
 */
class FetchTask extends JobRunnable {

    final PreDownloadCore core;

    FetchTask(PreDownloadCore core) {
        this.core = core;
    }

    @Override
    public void run() {
        LogUtil.d("", "[fetchPreDownloadTask]: execute fetchDownloadTask");
        core.jobInfo.setStatus(PreDownloadJobStatus.INFO_FETCH_START);
        core.jobInfo.setEndReason(EndReason.NONE);
        core.notifyListeners(core.jobInfo.getStatus(), core.jobInfo);
        core.pkgStore.fetchJob(core.manager, new FetchCallback(this));
    }
}
