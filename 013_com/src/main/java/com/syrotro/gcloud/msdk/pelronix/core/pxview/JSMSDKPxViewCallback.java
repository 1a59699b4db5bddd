package com.syrotro.gcloud.msdk.pelronix.core.pxview;

/** The results of the JSMSDKPxView operations, which also report when the view has been built. */
public interface JSMSDKPxViewCallback extends MSDKPxViewCallback {
    void onViewCreated(String name, int viewID, int code, String msg);
}
