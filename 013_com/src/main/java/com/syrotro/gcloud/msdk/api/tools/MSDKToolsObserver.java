package com.syrotro.gcloud.msdk.api.tools;

/** Receives the results of the tools module. */
public interface MSDKToolsObserver {
    void onToolsRetNotify(MSDKToolsRet ret);
}
