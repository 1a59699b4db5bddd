package com.tencent.tga.liveplugin.live;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tga.liveplugin.base.util.NoDoubleClickUtils;

import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The panel tests' view helpers: the room adds its panels by code, and it drops taps that come too fast. */
public final class Panels {
    private Panels() {
    }

    /** The first view of the type in the tree. */
    public static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, the given view first. Returns null when nothing in the tree matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps a view that ignores taps within a second of the last one (NoDoubleClickUtils counts
     * the app's clock), so it first runs that clock on until a second has passed since the last tap taken.
     */
    public static void tap(View view) {
        waitOutTapGuard();
        view.performClick();
    }

    public static void waitOutTapGuard() {
        // Example: last tap at 5000, clock at 5400: advances 600 ms. Clock at 7000: max gives 0,
        // so the clock is never moved back.
        long last = ReflectionHelpers.getStaticField(NoDoubleClickUtils.class, "lastClickTime");
        ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(0, last + 1000 - SystemClock.elapsedRealtime())));
    }
}
