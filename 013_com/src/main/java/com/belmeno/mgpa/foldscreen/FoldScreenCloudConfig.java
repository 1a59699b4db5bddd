/*
 * Reads a cached cloud control JSON file once, when the object is built, and exposes two flags
 * from it: whether the fold-screen feature is switched on and whether the cloud marks this device
 * as foldable. The constructor builds the file path from the SDK cache directory and parses it at
 * once. Both flags stay false when the file is missing, empty or malformed, or when the keys are
 * absent.
 */
package com.belmeno.mgpa.foldscreen;

import com.belmeno.mgpa.base.TgpaConstants;
import com.belmeno.mgpa.toolkit.util.AppUtil;
import com.belmeno.mgpa.toolkit.util.FileUtil;
import com.belmeno.mgpa.toolkit.util.SdkUtil;
import com.belmeno.mgpa.toolkit.util.StringUtil;

import java.io.File;

import org.json.JSONObject;

/**
 * 折叠屏功能云控配置
 */
public class FoldScreenCloudConfig {
    private static final String TAG = TgpaConstants.TAG_PREFIX;
    public boolean isFoldScreenFeatureOpen = false;
    public boolean isFoldDeviceInCloud = false;
    private String controlFilePath;
    public FoldScreenCloudConfig() {
        AppUtil.getAppContext();
        controlFilePath = SdkUtil.getCacheDir() + File.separator + TgpaConstants.CLOUD_DIR_NAME;
        checkCloudConfig();
    }

    /**
     * Looks up switch.foldScreenSupport and config.foldScreenCloudData.isFoldScreenDevice;
     * optBoolean yields false for a missing or non-boolean value, so a partial file sets only the
     * flags it carries.
     */
    private void checkCloudConfig() {
        try {
            if (FileUtil.checkFileExsits(controlFilePath)) {
                String controlFileContent = FileUtil.readFile(controlFilePath);
                if (!StringUtil.isEmptyChar(controlFileContent)) {
                    JSONObject controlFileContentJson = new JSONObject(controlFileContent);
                    JSONObject switchJson = controlFileContentJson.optJSONObject("switch");
                    JSONObject configJson = controlFileContentJson.optJSONObject("config");
                    if (switchJson != null) {
                        isFoldScreenFeatureOpen = switchJson.optBoolean("foldScreenSupport");
                    }

                    if (configJson != null) {
                        JSONObject foldScreenConfig = configJson.optJSONObject("foldScreenCloudData");
                        if (foldScreenConfig != null) {
                            isFoldDeviceInCloud = foldScreenConfig.optBoolean("isFoldScreenDevice");
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A parse or read failure is swallowed here, leaving both flags false.
            e.printStackTrace();
        }
    }

    public boolean isFoldDeviceInCloud() {
        return isFoldDeviceInCloud;
    }

    /**
     * Inverted form of isFoldScreenFeatureOpen, so callers can bail out early when the switch is
     * off or the file was unreadable.
     */
    public boolean isFoldScreenFeatureNotOpen() {
        return !isFoldScreenFeatureOpen;
    }
}
