package com.belmeno.mgpa.bgdownload;

import com.belmeno.mgpa.bgdownload.core.PreDownloadPkg;

@Keep
public interface IPreDownloadJobListener {
    /**
     * Status of one file. The job status below covers the whole job.
     */
    void onPreDownloadFileStatusChange(PreDownloadPkg.DownloadStatus status, PreDownloadJobInfo.PreDownloadPkgInfo fileInfo);

    void onPreDownloadJobStatusChange(PreDownloadJobStatus status, PreDownloadJobInfo jobInfo);
}
