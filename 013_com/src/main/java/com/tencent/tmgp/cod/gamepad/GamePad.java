package com.tencent.tmgp.cod.gamepad;

/**
 * The connected pad: whether its reports come encoded, and its Bluetooth address (six bytes), set
 * when it is connected.
 */
public class GamePad {
	/**
	 * Whether the pad is asked to encode its reports (BluetoothLeService.ChangeToEncodeCharacteristic).
	 * The game asks for plain reports.
	 */
	public static boolean BLEUseEncode = false;

	private static byte[] sBTMac = new byte[6];

	public static void setBTMac(byte[] mac) {
		sBTMac = mac;
	}

	/**
	 * The 16-byte reports of the encode characteristic. With BLEUseEncode off the pad is told to
	 * send them plain (command 0x07 0x00), so they are returned as they come.
	 */
	public static int[] decryJoyData(int[] data) {
		return data;
	}
}
