/*
 * Resolves the ROM version and display id once and caches them in CloudConfig, so later calls skip
 * the property reads. Each getter first reads the vendor-specific key from the feature config and,
 * if that property is empty, falls back to the standard Android build property, defaulting to the
 * string "null". When no romPropertyKeys are configured, nothing is resolved and the getter
 * returns whatever CloudConfig holds, which may be null.
 */
package com.belmeno.mgpa.helper;

import com.belmeno.mgpa.base.TgpaConstants;
import com.belmeno.mgpa.core.config.CloudConfig;
import com.belmeno.mgpa.config.ConfigManager;
import com.belmeno.mgpa.config.RomPropertyKeys;
import com.belmeno.mgpa.toolkit.util.StringUtil;
import com.belmeno.mgpa.toolkit.util.SysProperty;

public final class RomVersionHelper {

    private static final String TAG = TgpaConstants.TAG_PREFIX + "_RomVersionHelper";

    public static String getRomVersion() {
        RomPropertyKeys romPropertyKeys = ConfigManager.getInstance().featureConfig.romPropertyKeys;

        // Lookup happens only while the cached value is null; once set, even to "null", it is
        // never read again.
        if (CloudConfig.getRomVersion() == null && romPropertyKeys != null) {
            String temp = SysProperty.getProp(romPropertyKeys.romVersionKey);
            CloudConfig.setRomVersion(StringUtil.isEmptyChar(temp)
                    ? SysProperty.getProp("ro.build.version.release", "null") : temp);
        }
        return CloudConfig.getRomVersion();
    }

    public static String getDisplayId() {
        RomPropertyKeys romPropertyKeys = ConfigManager.getInstance().featureConfig.romPropertyKeys;
        if (CloudConfig.getDisplayId() == null && romPropertyKeys != null) {
            String temp = SysProperty.getProp(romPropertyKeys.displayIdKey);
            CloudConfig.setDisplayId(StringUtil.isEmptyChar(temp)
                    ? SysProperty.getProp("ro.build.display.id", "null") : temp);
        }
        return CloudConfig.getDisplayId();
    }
}
