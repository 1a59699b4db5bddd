/*
 * Intent for starting floating panels that also carries a launch mode, one of the three constants
 * below, defaulting to LAUNCH_MODE_STANDARD; setLaunchMode stores any integer without checking it.
 */
package com.rallaria.pandora.srp.ui.component;

import android.content.Context;
import android.content.Intent;

/**
 * @ClassName: FloatViewIntent
 * @Description: float多实例用的Intent
 */
public class FloatViewIntent extends Intent {

	public static final int LAUNCH_MODE_STANDARD = 1;
	public static final int LAUNCH_MODE_SINGLE_TOP = 2;
	public static final int LAUNCH_MODE_SINGLE_TASK = 3;
	
	/**
	 * Held in a plain field rather than in the Intent's extras or flags.
	 */
	private int mLaunchMode = LAUNCH_MODE_STANDARD;
	
	public FloatViewIntent() {
		super();
	}
	
	public FloatViewIntent(Context context, Class<?> cls) {
		super(context, cls);
	}
	
	public FloatViewIntent(Context context, Class<?> cls, int launchMode) {
		super(context, cls);
		setLaunchMode(launchMode);
	}
	
	public void setLaunchMode(int mode) {
		this.mLaunchMode = mode;
	}
	
	public int getLaunchMode() {
		return this.mLaunchMode;
	}
}
