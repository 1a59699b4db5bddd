package com.tencent.tmgp.cod.gamepad;

import android.view.KeyEvent;

/** One button of the pad going down (KeyEvent.ACTION_DOWN) or up (KeyEvent.ACTION_UP). */
public class ButtonEvent {
	private final int action;
	private final int keyCode;

	public ButtonEvent(int action, int keyCode) {
		this.action = action;
		this.keyCode = keyCode;
	}

	public int getAction() {
		return action;
	}

	public int getKeyCode() {
		return keyCode;
	}

	public String getKeyCodeStr(int keyCode) {
		return KeyEvent.keyCodeToString(keyCode);
	}
}
