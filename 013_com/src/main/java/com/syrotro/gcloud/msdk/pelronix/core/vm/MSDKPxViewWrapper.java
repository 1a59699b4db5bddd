package com.syrotro.gcloud.msdk.pelronix.core.vm;

import android.content.Context;

import com.pelronix.embedded.PxView;

/** The embedded PixUI view as the MSDK views use it. */
public class MSDKPxViewWrapper extends PxView {
    public MSDKPxViewWrapper(Context context) {
        super(context);
    }
}
