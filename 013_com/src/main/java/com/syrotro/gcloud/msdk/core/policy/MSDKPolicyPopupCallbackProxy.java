/*
 * Splits the generic popup result in two: ACTION_CANCEL calls onCancel, every other action type
 * calls onConfirm, and content is ignored.
 */
package com.syrotro.gcloud.msdk.core.policy;

import com.syrotro.gcloud.msdk.core.popup.MSDKPopupCallbackProxy;

/** 隐私协议弹窗回调 */
public abstract class MSDKPolicyPopupCallbackProxy extends MSDKPopupCallbackProxy {

    @Override
    public void onComplete(int actionType, String content) {
        if (actionType == MSDKPopupCallbackProxy.ACTION_CANCEL) {
            onCancel();
        } else {
            onConfirm();
        }
    }

    /** 点击Cancel按钮回调方法 */
    public abstract void onCancel();

    /** 点击Confirm按钮回调方法 */
    public abstract void onConfirm();
}
