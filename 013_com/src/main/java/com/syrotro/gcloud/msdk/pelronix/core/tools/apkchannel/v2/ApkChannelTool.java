package com.syrotro.gcloud.msdk.pelronix.core.tools.apkchannel.v2;

import com.gcloudsdk.gcloud.apkchannel.ApkLayout;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

/**
 * Reads the channel info that a channel build stores as the channel entry of the APK Signing
 * Block (which v2/v3 signatures leave unsigned), as "key=value" lines.
 */
public class ApkChannelTool {
    private static final String KEY_CHANNEL_ID = "channelId";
    private static final String KEY_ADJUST_TRACKER_TOKEN = "adjustTrackerToken";

    public static String readChannel(String apkPath) throws IOException {
        return read(apkPath).getProperty(KEY_CHANNEL_ID);
    }

    public static String readAdjustTrackerToken(String apkPath) throws IOException {
        return read(apkPath).getProperty(KEY_ADJUST_TRACKER_TOKEN);
    }

    private static Properties read(String apkPath) throws IOException {
        Properties properties = new Properties();
        // A null channelValue means there is no channel entry, and both keys then read null.
        String channel = ApkLayout.read(apkPath).channelValue;
        if (channel != null) {
            // Properties does the parsing, so its '#' comment lines and backslash escapes apply.
            properties.load(new StringReader(channel));
        }
        return properties;
    }
}
