package com.belmeno.tgpatask.transceivertool.local;

import com.belmeno.mgpa.toolkit.util.LogUtil;
import com.belmeno.tgpatask.transceivertool.cpp.NativeCallback;
import com.belmeno.tgpatask.transceivertool.cpp.NativeManager;

/**
 * Keeps a continuous native ping on one address for duration seconds, one packet every freq ms;
 * replies go to the callback, or to the log when there is none.
 */
public class PingMonitor {
    private String target;

    public void startMonitor(final String ip, int duration, int freq, String content, NativeCallback callback) {
        target = ip;
        int count = freq > 0 ? duration * 1000 / freq : 0;
        NativeCallback listener = callback != null ? callback : new NativeCallback() {
            @Override
            public void onPingResult(String target, String result) {
                LogUtil.i("ENQSDK", "ping monitor " + target + ": " + result);
            }
        };
        NativeManager.getInstance().addPing(ip, content == null ? new byte[0] : content.getBytes(), count, freq, listener);
    }

    public void stopMonitor() {
        if (target != null) {
            NativeManager.getInstance().removePing(target);
        }
    }
}
