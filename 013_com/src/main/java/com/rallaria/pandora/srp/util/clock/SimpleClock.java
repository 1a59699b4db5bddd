package com.rallaria.pandora.srp.util.clock;

import android.os.Handler;
import android.os.Looper;

/**
 * A clock ticking on the main thread: the listener is called every interval after the first
 * delay, until it returns false or the clock is cancelled.
 */
public class SimpleClock extends Clock {
	private static final Handler sHandler = new Handler(Looper.getMainLooper());
	private static int sNextId = 0;

	private volatile boolean mCanceled = false;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			if (mCanceled) {
				return;
			}
			// A missing listener or a false return stops the clock for good, and no further tick
			// is posted.
			if (getListener() == null || !getListener().onClockArrived(SimpleClock.this)) {
				mCanceled = true;
				return;
			}
			// The next tick is timed from the end of this one, so a slow listener delays all later
			// ticks.
			sHandler.postDelayed(this, getInterval());
		}
	};

	private SimpleClock(int clockId, long interval, OnClockListener listener) {
		super(clockId, interval, listener);
	}

	public static SimpleClock set(long interval, long delay, OnClockListener listener) {
		SimpleClock clock = new SimpleClock(sNextId++, interval, listener);
		// The first tick waits delay; every later one waits interval.
		sHandler.postDelayed(clock.mTick, delay);
		return clock;
	}

	public static void cancel(Clock clock) {
		if (clock != null) {
			clock.cancel();
		}
	}

	@Override
	public void cancel() {
		mCanceled = true;
		// The flag also stops a tick that has already left the queue when cancel runs.
		sHandler.removeCallbacks(mTick);
	}

	public boolean isCanceled() {
		return mCanceled;
	}
}
