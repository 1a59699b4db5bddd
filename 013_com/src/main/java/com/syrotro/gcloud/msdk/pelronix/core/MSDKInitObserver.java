package com.syrotro.gcloud.msdk.pelronix.core;

import com.syrotro.gcloud.msdk.api.MSDKRet;

/** Told once whether the platform finished its initialisation. */
public interface MSDKInitObserver {
    void onInitCompleteNotify(MSDKRet ret);
}
