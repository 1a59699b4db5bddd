package com.belmeno.mgpa.bgdownload;

@Keep
public interface IBgPreDownloader {
    boolean init(PreDownloadConfig config);

    void start();

    void stop();

    void updateTask();

    void destroy();

    PreDownloadJobInfo getTasks();

    String queryTask(boolean fromCache);

    void cleanPreDownloadFile(String[] files);

    void setBgPreDownloadCallback(IBgPreDownloadCallback callback);

    void registerDownloadStatusListener(IPreDownloadJobListener listener);

    /**
     * Registered listeners are told of file and job status changes until they are unregistered.
     */
    void unregisterDownloadStatusListener(IPreDownloadJobListener listener);
}
