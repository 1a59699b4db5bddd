package com.belmeno.mgpa.bgdownload;

/**
 * Status of a pre-download job; callers compare ordinals, so the order is the order a job runs in.
 */
@Keep
public enum PreDownloadJobStatus {
    JOB_CREATE,
    INFO_FETCH_START,
    INFO_FETCH_END,
    DOWNLOAD_START,
    DOWNLOAD_PROGRESS,
    /**
     * Comes after DOWNLOAD_PROGRESS, so a paused job compares as further along than one still in
     * progress.
     */
    DOWNLOAD_PAUSE,
    FOLLOW_END
}
