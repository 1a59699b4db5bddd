package com.syrotro.gcloud.msdk.pelronix.core.pxview;

/** The results of the MSDKPxView operations, each with the view's name and id, a code and a message. */
public interface MSDKPxViewCallback {
    void onViewAdded(String name, int viewID, int code, String msg);

    void onViewRemoved(String name, int viewID, int code, String msg);

    void onLoadUrl(String name, int viewID, int code, String msg);

    void onViewMessage(String name, int viewID, int code, String msg);

    void onSetPosition(String name, int viewID, int code, String msg);

    void onSetSize(String name, int viewID, int code, String msg);

    void onSetVisibility(String name, int viewID, int code, String msg);
}
