/*
 * Receives log lines and forwards only those shaped like "[Rsp]x_y_z" to the platform as a
 * "GSDKLogCallback" message. The message carries the text that follows the prefix.
 */
package com.jalnovel.gcloud.gem.rsp;

import com.jalnovel.gcloud.gem.platform.Message;
import com.jalnovel.gcloud.gem.platform.Platform;
import com.jalnovel.gcloud.gem.utils.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RspInfoPublisher implements Logger.ILogObserver {

    private static final String RSP_INFO_REGEX = "\\[Rsp\\](.*)_(.*)_(.*)";
    private static final int RSP_INFO_GROUP_COUNT = 3;
    private static final int RSP_INFO_PREFIX_LENGTH = "[Rsp]".length();

    /**
     * The pattern always has three groups, and .* is greedy. So "[Rsp]a_b_c_d" matches with the
     * groups "a_b", "c" and "d".
     */
    private static final Pattern RSP_INFO_PATTERN = Pattern.compile(RSP_INFO_REGEX);

    @Override
    public void onLog(String content)
    {
        if (null == content) {
            return;
        }

        final Matcher matcher = RSP_INFO_PATTERN.matcher(content);
        if (matcher.matches() && RSP_INFO_GROUP_COUNT == matcher.groupCount()) {
            // Removes only the five-character "[Rsp]" prefix and keeps the underscores. For
            // example, "[Rsp]a_b_c" becomes "a_b_c".
            String info = content.substring(RSP_INFO_PREFIX_LENGTH);
            Platform.get().sendMessage(new Message("GSDKLogCallback", info, false));
        }
    }
}
