// Stand-in for Oppo's OifaceManager: bind connects at once, the notifier is kept, and every
// game-info JSON is recorded in `sent`; it knows no system data.
package com.oppo.oiface;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OifaceManager {
    public static final List<String> sent = new CopyOnWriteArrayList<>();
    public static volatile IOIfaceNotifier notifier;

    public void bind(Context context, COSAServiceConnectCallback callback) {
        callback.onServiceConnected();
    }

    public String getSdkVersion() {
        return "stand-in";
    }

    public void systemStatus(IOIfaceNotifier iOIfaceNotifier) {
        notifier = iOIfaceNotifier;
    }

    public String getSystemData(String request) {
        return null;
    }

    public boolean updateGameInfo(String json) {
        sent.add(json);
        return true;
    }
}
