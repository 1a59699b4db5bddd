package com.tencent.ilink.loguploaderins;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in (a Robolectric shadow) for the native log-upload library behind
 * IlinkLogUploaderInsJniInterface: aa makes a handle, ab frees it, ac uploads the log info to the
 * game-server stand-in on this machine (system property "game.server", path /ilink/log/upload) and
 * then reports the result (0, or the HTTP status / -1) through
 * IlinkLogUploaderInsJniCallback.onUploadLogCompleteEvent on its own thread, as the library does;
 * ad stops: a stopped or freed handle reports nothing.
 */
@Implements(IlinkLogUploaderInsJniInterface.class)
public class ShadowIlinkLogUploaderInsJniInterface {
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Set<Long> LIVE = ConcurrentHashMap.newKeySet();

    @Implementation
    protected long aa() {
        long handle = NEXT.getAndIncrement();
        LIVE.add(handle);
        return handle;
    }

    @Implementation
    protected void ab(long handle) {
        LIVE.remove(handle);
    }

    @Implementation
    protected void ac(long handle, byte[] loginfo) {
        new Thread(() -> {
            int errcode;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("game.server")
                        + "/ilink/log/upload?handle=" + handle).openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(loginfo);
                }
                int status = c.getResponseCode();
                c.disconnect();
                errcode = status == 200 ? 0 : status;
            } catch (Exception e) {
                errcode = -1;
            }
            if (LIVE.contains(handle)) {
                IlinkLogUploaderInsJniCallback.onUploadLogCompleteEvent(handle, errcode);
            }
        }, "ilink-log-upload").start();
    }

    @Implementation
    protected void ad(long handle) {
        LIVE.remove(handle);
    }
}
