package com.tencent.tmgp.cod;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The type of CODMainActivity's command receiver field; nothing in the program creates or registers one. */
public class CmdBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
