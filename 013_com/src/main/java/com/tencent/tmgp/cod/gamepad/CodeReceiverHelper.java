package com.tencent.tmgp.cod.gamepad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.KeyEvent;

import java.util.Arrays;

/**
 * Turns BluetoothLeService's input broadcasts (KEY_CODE_FROM_SERVICE_SDK) into listener events:
 * a button event for each button whose state changed since the last report, an axis event when the
 * sticks moved, and a state event for the pad's battery and version report.
 */
public class CodeReceiverHelper extends BroadcastReceiver {
	private final IGamePadEventListener listener;
	private SparseArray<SparseArray<String>> allCompositeButton;
	private int[] lastButtons = new int[GamePadButton.values().length];
	private float[] lastSticks;

	public CodeReceiverHelper(IGamePadEventListener listener) {
		this.listener = listener;
	}

	public void setAllCompositeButton(SparseArray<SparseArray<String>> allCompositeButton) {
		this.allCompositeButton = allCompositeButton;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (listener == null || !"KEY_CODE_FROM_SERVICE_SDK".equals(intent.getAction())) {
			return;
		}
		String state = intent.getStringExtra("KEY_CODE_FROM_SERVICE.STATE_DATA");
		if (state != null) {
			listener.onGamePadStateEvent(state);
			return;
		}
		int[] buttons = intent.getIntArrayExtra("KEY_CODE");
		if (buttons != null) {
			GamePadButton[] all = GamePadButton.values();
			for (int i = 0; i < all.length && i < buttons.length; i++) {
				if (buttons[i] != lastButtons[i]) {
					lastButtons[i] = buttons[i];
					int action = buttons[i] == 1 ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP;
					listener.onGamePadButtonEvent(new ButtonEvent(action, all[i].keyCode()));
				}
			}
		}
		float[] axes = intent.getFloatArrayExtra("KEY_3D");
		if (axes != null && axes.length >= 4) {
			float[] sticks = Arrays.copyOf(axes, 4);
			if (!Arrays.equals(sticks, lastSticks)) {
				lastSticks = sticks;
				listener.onGamePadAxisEvent(new AxisEvent(sticks));
			}
		}
	}
}
