package com.syrotro.gcloud.msdk.popup.richtext;

/** The buttons of the rich-text popup. */
public interface OnRichTextCallback {
    void onPositive();

    void onNegative();

    /**
     * onClose comes from the top close button, apart from the two answer buttons.
     */
    void onClose();
}
