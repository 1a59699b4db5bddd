package com.tencent.tmgp.cod.gamepad;

import android.view.KeyEvent;

/**
 * The pad's buttons in the order of BluetoothLeService's button array (KEY_CODE extra): each has
 * one bit for composite combinations and the Android key code it is reported with.
 */
public enum GamePadButton {
	A(KeyEvent.KEYCODE_BUTTON_A),
	B(KeyEvent.KEYCODE_BUTTON_B),
	X(KeyEvent.KEYCODE_BUTTON_X),
	Y(KeyEvent.KEYCODE_BUTTON_Y),
	L1(KeyEvent.KEYCODE_BUTTON_L1),
	R1(KeyEvent.KEYCODE_BUTTON_R1),
	L2(KeyEvent.KEYCODE_BUTTON_L2),
	R2(KeyEvent.KEYCODE_BUTTON_R2),
	SELECT(KeyEvent.KEYCODE_BUTTON_SELECT),
	START(KeyEvent.KEYCODE_BUTTON_START),
	UP(KeyEvent.KEYCODE_DPAD_UP),
	DOWN(KeyEvent.KEYCODE_DPAD_DOWN),
	LEFT(KeyEvent.KEYCODE_DPAD_LEFT),
	RIGHT(KeyEvent.KEYCODE_DPAD_RIGHT),
	L3(KeyEvent.KEYCODE_BUTTON_THUMBL),
	R3(KeyEvent.KEYCODE_BUTTON_THUMBR),
	HOME(KeyEvent.KEYCODE_BUTTON_MODE);

	private final int keyCode;

	GamePadButton(int keyCode) {
		this.keyCode = keyCode;
	}

	public int value() {
		return 1 << ordinal();
	}

	public int keyCode() {
		return keyCode;
	}
}
