/*
 * Watches scene reports and, when the game reaches the main UI or a loading scene, downloads and
 * applies the cloud control config and refreshes background pre-download tasks. The download is
 * throttled by a static timestamp that every instance shares, so the whole process makes at most
 * one download attempt within any 24-hour window. The callback parses the downloaded text through
 * a new CloudConfigManager.
 */
package com.belmeno.mgpa.observer;

import com.belmeno.mgpa.cloud.CloudConfigManager;
import com.belmeno.mgpa.cloud.CloudDownloader;
import com.belmeno.mgpa.config.DownloadCallback;
import com.belmeno.mgpa.download.BgPreDownloadProxy;
import com.belmeno.mgpa.core.config.CloudConfig;
import com.belmeno.mgpa.game.define.ReportType;
import com.belmeno.mgpa.game.define.SceneType;
import com.belmeno.mgpa.result.ResultCode;
import com.belmeno.mgpa.toolkit.util.LogUtil;

import java.util.HashMap;

public class CloudConfigObserver implements DataObserver {

    public CloudConfigObserver() {
    }

    @Override
    public void onKeyValue(int key, String value) {

        if (key == ReportType.SCENE.getKey()) {

            // A null value with the scene key would throw here, because equals is called on the
            // value.
            if (value.equals(SceneType.MAIN_UI.getValue()) ||
                    value.equals(SceneType.SCENE_LOAD.getValue())) {
                fetchCloudConfig();

                // This check runs on every matching scene report, even when the throttle below
                // skips the download.
                if (CloudConfig.isBgPreDownloadEnabled()) {
                    LogUtil.debug("updateBgPreDownloadNewTask is doing ");
                    BgPreDownloadProxy.getInstance().updateBgPreDownloadNewTask();
                }

            }
        }
    }

    @Override
    public void onFloatArray(int key, float[] floatArray) {

    }


    @Override
    public void onMapData(HashMap<String, String> data) {

    }

    /**
     * Holds seconds since the epoch; the initial 0 makes the first call always pass the throttle.
     */
    public static long lastFetchTime = 0;

    // Fetches the cloud config at most once per day.
    private void fetchCloudConfig() {
        long curTime = System.currentTimeMillis() / 1000;
        // The window is 86400 seconds; for example, a last fetch at 1000 and a current time of
        // 50000 gives 49000, so the method returns early.
        if (curTime - lastFetchTime < 24 * 60 * 60) {
            return;
        }
        // The time is stored before the download starts, so a failed download also blocks further
        // attempts for a day.
        lastFetchTime = System.currentTimeMillis() / 1000;

        CloudDownloader downloader = new CloudDownloader(CloudDownloader.ConfigType.CloudContrl);
        downloader.download(new DownloadCallback() {

            @Override
            public boolean onResult(ResultCode result, String data) {

                // Returns false on a failed result or on null data, and true only when the config
                // parses successfully.
                if (result != ResultCode.VMP_SUCCESS) {
                    LogUtil.error("download config failed, result: " + result.getCode());
                    return false;
                }

                if (data == null) {
                    LogUtil.error("download config failed, data is null.");
                    return false;

                }

                CloudConfigManager cloudConfigManager = new CloudConfigManager();
                ResultCode parseResult = cloudConfigManager.update(data);
                return parseResult == ResultCode.VMP_SUCCESS;

            }
        });
    }
}
