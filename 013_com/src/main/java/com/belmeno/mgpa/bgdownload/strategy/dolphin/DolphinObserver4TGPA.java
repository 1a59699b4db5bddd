/*
 * Callback contract that DolphinDownloader implements and DolphinProxy adapts, through Reflect.as,
 * to the remote downloader's own observer class.
 */
package com.belmeno.mgpa.bgdownload.strategy.dolphin;

import com.belmeno.mgpa.bgdownload.Keep;

@Keep
public interface DolphinObserver4TGPA {
    void onProgress(int curVersionStage, long needDownloadSize, long downloadedSize);
    boolean onGetNewVersion(long fileSize, long needDownloadSize, String fileList);
    void onSuccess();
    void onError(long errorCode);
}
