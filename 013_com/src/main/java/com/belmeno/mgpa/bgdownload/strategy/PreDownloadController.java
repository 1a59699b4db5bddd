/*
 * Operations every download core exposes to callers: listener management, job info, lifecycle
 * control, task query and file deletion. AbstractDownloadCore implements the listener and job-info
 * parts.
 */
package com.belmeno.mgpa.bgdownload.strategy;

import com.belmeno.mgpa.bgdownload.IPreDownloadJobListener;
import com.belmeno.mgpa.bgdownload.PreDownloadJobInfo;

public interface PreDownloadController {
    void addListener(IPreDownloadJobListener listener);

    PreDownloadJobInfo getJobInfo();

    void removeListener(IPreDownloadJobListener listener);

    void pause();

    void resume();

    void deletePreDownloadFiles(String[] files);

    void destroy();

    String queryTask(boolean refresh);

    void start();

    void stop();
}
