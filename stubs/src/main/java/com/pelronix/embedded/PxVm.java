package com.pelronix.embedded;

import java.io.File;
import java.io.InputStream;

/**
 * Stand-in for a script VM of the PixUI engine's native library. It can tell whether the script
 * files it is given exist (assets as "asset://path", else file paths) but runs none of them, so
 * no message to the VM gets an answer ("").
 */
public class PxVm {
    private static int nextVmId = 1;

    private final int vmId = nextVmId++;
    private IPxVmListener listener;
    private boolean inited;

    public void SetPxVmListener(IPxVmListener listener) {
        this.listener = listener;
    }

    public int Init(boolean main, int reserved) {
        inited = true;
        return 0;
    }

    /** 0 when the script file exists, -1 otherwise. */
    public int DoFile(String path, int reserved) {
        if (!inited) {
            return -1;
        }
        if (path.startsWith("asset://")) {
            try (InputStream in = PxEmbedMgr.GetMainContext().getAssets().open(path.substring(8))) {
                return 0;
            } catch (Exception e) {
                return -1;
            }
        }
        return new File(path).isFile() ? 0 : -1;
    }

    public String SendMessage(String message, int vmId, int timeoutMs) {
        return "";
    }

    public int VmId() {
        return vmId;
    }

    public int Destroy(int reserved) {
        inited = false;
        listener = null;
        return 0;
    }
}
