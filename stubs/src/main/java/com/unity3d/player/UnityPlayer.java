package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game engine's player view. It holds the engine's surface, and it takes the
 * messages that the Java side sends to the engine's objects: each is printed as
 * "engine <- object.method(message)" and kept in {@link #sent}.
 */
public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;
    /** Every message sent to the engine, as "object.method(message)", oldest first. */
    public static final List<String> sent = new ArrayList<>();

    private final SurfaceView mGlView;
    /** The engine's splash over the player, until the player first has focus. */
    private SplashScreenManager mSplash;

    public UnityPlayer(Context context) {
        super(context);
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
        mGlView = new SurfaceView(context);
        addView(mGlView);
        mSplash = new SplashScreenManager(context, UseVideoSplash(), SplashScreenManager.ScaleMode.Fit);
        addView(mSplash.getView());
    }

    public static void UnitySendMessage(String object, String method, String message) {
        String line = object + "." + method + "(" + message + ")";
        synchronized (sent) {
            sent.add(line);
        }
        Log.i("Unity", line);
        System.out.println("engine <- " + line);
    }

    public SurfaceView getGlView() {
        return mGlView;
    }

    public void windowFocusChanged(boolean hasFocus) {
        if (hasFocus && mSplash != null && mSplash.getCanStopPainless()) {
            mSplash.Disable();
            removeView(mSplash.getView());
            mSplash = null;
        }
    }

    public void resume() {
    }

    public void pause() {
    }

    public void quit() {
        currentActivity = null;
    }

    /** The engine's splash screen: shown from creation until the player first has focus. */
    public boolean IsSplashPlaying() {
        return mSplash != null;
    }

    public boolean UseVideoSplash() {
        return false;
    }
}
