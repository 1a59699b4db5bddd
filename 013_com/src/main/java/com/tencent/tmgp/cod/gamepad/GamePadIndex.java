package com.tencent.tmgp.cod.gamepad;

/** The pads one device serves, numbered from 1 up to InputInterceptor.maxSupportGamepadNumber. */
public enum GamePadIndex {
	ONE(1), TWO(2), THREE(3), FOUR(4);

	private final int value;

	GamePadIndex(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
