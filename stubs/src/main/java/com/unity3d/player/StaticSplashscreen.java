package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the game engine's static splash screen: a plain black view over the player until
 * the engine takes it down. It can be stopped at any time.
 */
class StaticSplashscreen extends View implements ISplashscreen {
    StaticSplashscreen(Context context, SplashScreenManager.ScaleMode scaleMode) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public boolean getCanStopPainless() {
        return true;
    }

    public void Disable() {
        setVisibility(GONE);
    }

    public View getView() {
        return this;
    }
}
