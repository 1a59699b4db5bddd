package com.syrotro.gcloud.msdk.pelronix.core.tools.apkchannel.v1;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;
import java.util.zip.ZipFile;

/**
 * Reads the external info that a channel build writes into the APK's zip comment, as
 * "key=value" lines, for packages without a v2/v3 signature.
 */
public class ApkExternalInfoTool {
    private static final String KEY_CHANNEL_ID = "channelId";
    private static final String KEY_ADJUST_TRACKER_TOKEN = "adjustTrackerToken";

    public static String readChannelId(File apk) throws IOException {
        // This is null when the key is absent or the APK has no zip comment.
        return read(apk).getProperty(KEY_CHANNEL_ID);
    }

    public static String readAdjustTrackerToken(File apk) throws IOException {
        return read(apk).getProperty(KEY_ADJUST_TRACKER_TOKEN);
    }

    private static Properties read(File apk) throws IOException {
        Properties properties = new Properties();
        // The zip is closed before returning, and a file that is not a zip throws IOException.
        try (ZipFile zip = new ZipFile(apk)) {
            String comment = zip.getComment();
            if (comment != null) {
                // Properties does the parsing, so its '#' comment lines and backslash escapes
                // apply.
                properties.load(new StringReader(comment));
            }
        }
        return properties;
    }
}
