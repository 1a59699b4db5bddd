package com.belmeno.mgpa;

import android.view.MotionEvent;
import android.view.View;

/** The SDK's service interface, as far as the game hands touch events to it. */
public interface IMGPAService {
    /** The game's side: it gives the SDK a listener for its touch events. */
    interface TouchEventWrapper {
        void onTuringTouchListener(TouchEventListener listener);
    }

    /**
     * The SDK's side. The game calls onTouch with each touch event it receives.
     */
    interface TouchEventListener {
        boolean onTouch(TouchEventWrapper wrapper, View view, MotionEvent event);
    }
}
