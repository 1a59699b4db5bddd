/*
 * Base for SDK callbacks that receive an MSDKRet result and also a typed onNotify payload, tagged
 * with the invocation sequence id given at construction.
 */
package com.syrotro.gcloud.msdk.core;

import com.syrotro.gcloud.msdk.api.MSDKResultCallback;
import com.syrotro.gcloud.msdk.api.MSDKRet;

public abstract class MSDKInnerCallback<T> implements MSDKResultCallback<MSDKRet> {
    protected String mInvokeSeqId;

    public abstract void onNotify(T param);

    public MSDKInnerCallback() {
        // This constructor stores an empty id rather than null.
        this.mInvokeSeqId = "";
    }

    public MSDKInnerCallback(String seqId) {
        this.mInvokeSeqId = seqId;
    }

    public String getInvokeSeqId() {
        return this.mInvokeSeqId;
    }
}
