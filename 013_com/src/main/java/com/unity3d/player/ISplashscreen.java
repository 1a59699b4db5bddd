/*
 * Splash screen contract: supplies its view, can be disabled, reports painless stopping.
 */
package com.unity3d.player;

import android.view.View;

interface ISplashscreen {
    boolean getCanStopPainless();

    void Disable();

    View getView();
}
