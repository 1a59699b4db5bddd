package com.mediatek.magt;

import android.os.IBinder;
import android.util.Log;

// Help to detect server's death.
// Inform StateTracker when the binder dies.
public final class ExtensionDeathRecipient implements IBinder.DeathRecipient {
    @Override
    public void binderDied() {
        // NOTE: use _extension directly.
        if (MAGTExtensionAPI._extension != null) {
            Log.d("MAGTExtensionAPI", "Binder is dead. Notify State Tracker.");
            if (MAGTExtensionAPI._stateTracker != null) {
                MAGTExtensionAPI._stateTracker.OnDisconnected();
            }
        }
    }
}
