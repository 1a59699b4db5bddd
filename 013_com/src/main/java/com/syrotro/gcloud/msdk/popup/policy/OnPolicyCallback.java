package com.syrotro.gcloud.msdk.popup.policy;

/** The answer to the policy popup. */
public interface OnPolicyCallback {
    /**
     * onCancel when the policy is refused, onConfirm when it is accepted.
     */
    void onCancel();

    void onConfirm();
}
