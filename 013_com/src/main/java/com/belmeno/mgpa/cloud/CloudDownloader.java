package com.belmeno.mgpa.cloud;

import com.belmeno.mgpa.bgdownload.storage.PreDownloadFiles;
import com.belmeno.mgpa.config.DownloadCallback;
import com.belmeno.mgpa.result.ResultCode;
import com.belmeno.mgpa.toolkit.util.AppUtil;
import com.belmeno.mgpa.toolkit.util.HttpsUtil;

import java.util.HashMap;

/** Fetches one kind of cloud config from the SDK server on a background thread. */
public class CloudDownloader {
    public enum ConfigType {
        /**
         * The route is appended to the download domain.
         */
        CloudContrl("/cloudctrl/cloud_ctrl");

        private final String route;

        ConfigType(String route) {
            this.route = route;
        }
    }

    private final ConfigType type;

    public CloudDownloader(ConfigType type) {
        this.type = type;
    }

    public void download(final DownloadCallback callback) {
        // A new thread runs each call. The callback runs on that thread, not on the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<>();
                params.put("sdk_type", "tgpa");
                params.put("plat_type", "Android");
                params.put("pkg_name", AppUtil.getGamePackageName());
                try {
                    String data = HttpsUtil.postForm(PreDownloadFiles.getDomain() + type.route, params);
                    callback.onResult(ResultCode.VMP_SUCCESS, data);
                } catch (Exception e) {
                    // Any failure, network or not, is reported as a network error with null data.
                    callback.onResult(ResultCode.VMP_NETWORK_ERROR, null);
                }
            }
        }, "tgpa_cloud").start();
    }
}
