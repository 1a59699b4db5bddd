package com.tencent.tga.liveplugin.live.common.util;

import android.content.Context;

import com.tencent.tga.liveplugin.base.util.ToastUtil;
import com.tencent.tga.liveplugin.util.NetUtils;

/**
 * Network tip before a panel that needs the network opens.
 */
public class GuessUtils {

    /**
     * Shows the tip and returns true when there is no network.
     */
    public static boolean showNetworkTips(Context context) {
        // A true result means the caller should not open the panel; the tip has already been
        // shown.
        if (NetUtils.isNetworkAvailable(context)) {
            return false;
        }
        ToastUtil.show(context, "网络异常，请检查网络");
        return true;
    }
}
