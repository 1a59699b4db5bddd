/*
 * Contract for an SDK component: initialize with a Context, query whether it is running, stop it,
 * and report results.
 */
package com.belmeno.mgpa.lifecycle;

import android.content.Context;

public abstract class SdkLifecycle {

    public abstract void init(Context context);

    public abstract boolean isRunning();

    public abstract void stop();

    public abstract void report(String channel, int exResult, int extra0, int extra1, int extra2);
}
