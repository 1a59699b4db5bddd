package com.tencent.tmgp.cod.gamepad;

/**
 * The pad's sticks, as BluetoothLeService reports them in its axis array (KEY_3D extra), each in
 * -1..1: left stick x and y, right stick z and rz.
 */
public class AxisEvent {
	private final float[] values;

	public AxisEvent(float[] values) {
		this.values = values.clone();
	}

	public float getLeft3DX() {
		return values[0];
	}

	public float getLeft3DY() {
		return values[1];
	}

	public float getRight3DZ() {
		return values[2];
	}

	public float getRight3DRZ() {
		return values[3];
	}
}
