package com.syrotro.gcloud.msdk.popup.base;

import android.view.View;

/** A popup body that MSDKDialogFragment can show. */
public interface IMSDKDialogLayout {
    View getLayoutView();
}
