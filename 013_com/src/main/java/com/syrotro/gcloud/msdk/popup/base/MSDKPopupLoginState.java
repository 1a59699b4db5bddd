package com.syrotro.gcloud.msdk.popup.base;

/** The signed-in channel the popups are checked against; 0 while nobody is signed in. */
public class MSDKPopupLoginState {
    private static final MSDKPopupLoginState instance = new MSDKPopupLoginState();
    /**
     * Volatile because it is read from the background threads that call the popup server.
     */
    public volatile int channelID;

    public static MSDKPopupLoginState getInstance() {
        return instance;
    }
}
