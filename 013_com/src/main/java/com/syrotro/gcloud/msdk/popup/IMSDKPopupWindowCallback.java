package com.syrotro.gcloud.msdk.popup;

/** Told how a popup ended: the user's action and the data that came with it. */
public interface IMSDKPopupWindowCallback {

    /** COMMIT: the user answered the popup; SKIP: it was closed or passed; CANCEL: refused; ERROR: not shown. */
    enum Action {
        COMMIT,
        SKIP,
        CANCEL,
        ERROR
    }

    /**
     * data is whatever came with the action; for ERROR it may be a message text.
     */
    void onComplete(Action action, String data);
}
