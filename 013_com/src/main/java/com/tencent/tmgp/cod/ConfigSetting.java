package com.tencent.tmgp.cod;

import android.app.Activity;

/** The game's settings side: it is given the game activity when that is created. */
public class ConfigSetting {
	private static Activity sActivity;

	public static void InitActivity(Activity activity) {
		sActivity = activity;
	}
}
