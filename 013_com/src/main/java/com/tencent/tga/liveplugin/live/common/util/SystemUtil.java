package com.tencent.tga.liveplugin.live.common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

/**
 * Device maker and the clipboard.
 */
public class SystemUtil {

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static void copyText(Context context, String text) {
        if (context == null) {
            return;
        }
        // getSystemService can return null, and the copy is then skipped.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // A null text copies as empty; "text" is only the clip's label.
            cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }
}
