package com.belmeno.mgpa.download;

import com.belmeno.mgpa.bgdownload.IBgPreDownloadCallback;
import com.belmeno.mgpa.report.Reporter;
import com.belmeno.mgpa.toolkit.util.LogUtil;

import java.util.HashMap;

/**
 * The game process's side of the pre-download callbacks: summaries and progress are logged, the
 * download events go out through the SDK's own reporter.
 */
class BgPreDownloadCallbackImpl implements IBgPreDownloadCallback {

    @Override
    public void notifyCurrentBgDownloadInfo(String downloadInfo) {
        // Summaries and progress go only to the debug log, and no state is kept from them.
        LogUtil.d("TGPA-BgDownloadCallback", "[notifyCurrentBgDownloadInfo]: " + downloadInfo);
    }

    @Override
    public void onTotalProgressChange(int totalProgress) {
        LogUtil.d("TGPA-BgDownloadCallback", "[onTotalProgressChange]: " + totalProgress);
    }

    @Override
    public void reportInGamePreDownload(HashMap<String, String> map) {
        // The caller's map is sent as given under a fixed event name.
        Reporter.report("TGPA_IN_GAME_PREDOWNLOAD", map);
    }
}
