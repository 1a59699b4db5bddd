package com.belmeno.mgpa.bgdownload;

import java.util.HashMap;

@Keep
public interface IBgPreDownloadCallback {
    void notifyCurrentBgDownloadInfo(String downloadInfo);

    void onTotalProgressChange(int totalProgress);

    void reportInGamePreDownload(HashMap<String, String> map);
}
