package com.syrotro.gcloud.msdk.pelronix.core.pxview;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine-side adapter of MSDKPxViewManager (the engine's plugin that made the
 * calls): the results it is handed are printed as "engine <- MSDKPxView.event(...)" and kept in
 * {@link #received}.
 */
public class MSDKPxViewAdapterHelper {
    public static final List<String> received = new ArrayList<>();

    public static void onPxViewCallback(String event, String name, int viewID, int code, String msg) {
        String line = event + "(" + name + "," + viewID + "," + code + "," + msg + ")";
        synchronized (received) {
            received.add(line);
        }
        System.out.println("engine <- MSDKPxView." + line);
    }
}
