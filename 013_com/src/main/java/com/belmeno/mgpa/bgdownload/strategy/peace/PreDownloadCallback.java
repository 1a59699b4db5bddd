package com.belmeno.mgpa.bgdownload.strategy.peace;

/** What the peace downloader reports back; bound to it by name through PeaceDownloaderProxy. */
interface PreDownloadCallback {
    /**
     * Methods are looked up by name, so renaming one breaks the binding to the downloader.
     */
    void onDownloadError(int errorCode);

    void onDownloadInit(String[] filenames, long[] fileSize, int errorCode);

    void onDownloadProgress(String fileName, long nowSize, long totalSize);

    void onDownloadReturn(String fileName, int errorCode);

    void onDownloadSuccess();
}
