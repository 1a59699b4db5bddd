package com.tencent.tmgp.cod.gamepad;

/** Commands written to the pad's characteristic. */
public class BLEConstants {
	/**
	 * Makes the pad vibrate once. The program names no bytes for it: command 0x06 with strength
	 * 0x01 is chosen after the two-byte 0x07 encode switch.
	 */
	public static final byte[] VIBRATION_DATA = new byte[] {0x06, 0x01};
}
