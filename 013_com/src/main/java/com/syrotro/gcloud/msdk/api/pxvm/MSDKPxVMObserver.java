package com.syrotro.gcloud.msdk.api.pxvm;

/** Receives the results of PxVM page requests. */
public interface MSDKPxVMObserver {
    void onPxVMRetNotify(MSDKPxVMRet ret);
}
