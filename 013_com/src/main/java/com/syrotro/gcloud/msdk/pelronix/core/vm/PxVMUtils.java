package com.syrotro.gcloud.msdk.pelronix.core.vm;

import com.pelronix.embedded.PxEmbedMgr;
import com.syrotro.gcloud.msdk.pelronix.core.MSDKPlatform;

/** Checks for the PixUI engine the PxVM pages run in. */
public class PxVMUtils {

    /** Starts the engine on the current activity if it is not running; throws if it cannot start. */
    public static void checkPxEnv() {
        if (PxEmbedMgr.IsStartUp()) {
            return;
        }
        // Checking first gives a clear error instead of a failed start.
        if (MSDKPlatform.getActivityCur() == null) {
            throw new IllegalStateException("no activity to start PxEmbedMgr");
        }
        // Any non-zero result counts as failure and is put into the message.
        int ret = PxEmbedMgr.StartUp(MSDKPlatform.getActivityCur(), 0);
        if (ret != 0) {
            throw new IllegalStateException("PxEmbedMgr start up failed: " + ret);
        }
    }
}
