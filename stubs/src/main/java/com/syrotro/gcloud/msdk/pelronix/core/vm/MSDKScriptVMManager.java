package com.syrotro.gcloud.msdk.pelronix.core.vm;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MSDK script VM of the PixUI native library: the messages handed to it are
 * printed as "msdk-vm <- message" and kept in {@link #sent}; no script runs.
 */
public class MSDKScriptVMManager {
    public static final List<String> sent = new ArrayList<>();

    public static void sendAsyncMessage(String message) {
        synchronized (sent) {
            sent.add(message);
        }
        System.out.println("msdk-vm <- " + message);
    }
}
