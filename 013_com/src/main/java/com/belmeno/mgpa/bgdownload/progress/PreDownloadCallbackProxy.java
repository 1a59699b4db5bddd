/*
 * Relays pre-download events to one externally registered callback through a lazily created
 * singleton. The callback sits in a static field, so setCallback replaces it for every user of the
 * instance. Each relay method does nothing while no callback is set.
 */
package com.belmeno.mgpa.bgdownload.progress;

import com.belmeno.mgpa.bgdownload.IBgPreDownloadCallback;
import com.belmeno.mgpa.toolkit.util.LogUtil;

import java.util.HashMap;

public class PreDownloadCallbackProxy implements IBgPreDownloadCallback {
    private static IBgPreDownloadCallback callback;

    public static void setCallback(IBgPreDownloadCallback callback) {
        PreDownloadCallbackProxy.callback = callback;
    }

    public static boolean hasCallback() {
        return callback != null;
    }

    /**
     * The volatile field, together with the second null check inside the lock, stops concurrent
     * first calls from building two instances.
     */
    private static volatile PreDownloadCallbackProxy instance = null;
    public static PreDownloadCallbackProxy getInstance() {
        if (instance == null) {
            synchronized (PreDownloadCallbackProxy.class) {
                if (instance == null) {
                    instance = new PreDownloadCallbackProxy();
                }
            }
        }
        return instance;
    }

    @Override
    public void notifyCurrentBgDownloadInfo(String downloadInfo) {
        LogUtil.debug("MGPA-PDOutCallback[notifyCurrentBgDownloadInfo]: %s", downloadInfo);
        // Exceptions from the registered callback are printed and swallowed, so the download flow
        // keeps running.
        if (hasCallback()) {
            try {
                callback.notifyCurrentBgDownloadInfo(downloadInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTotalProgressChange(int totalProgress) {
        LogUtil.debug("MGPA-PDOutCallback[onTotalProgressChange]: %s", String.valueOf(totalProgress));
        if (hasCallback()) {
            try {
                callback.onTotalProgressChange(totalProgress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void reportInGamePreDownload(HashMap<String, String> map) {
        if (hasCallback()) {
            callback.reportInGamePreDownload(map);
        }
    }
}
