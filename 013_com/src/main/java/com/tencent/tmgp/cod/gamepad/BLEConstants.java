package com.tencent.tmgp.cod.gamepad;

/** Commands written to the pad's characteristic. */
public class BLEConstants {
	/** Makes the pad vibrate once: command 0x06 with strength 0x01 (cf. 0x07 for the encode switch). */
	public static final byte[] VIBRATION_DATA = new byte[] {0x06, 0x01};
}
