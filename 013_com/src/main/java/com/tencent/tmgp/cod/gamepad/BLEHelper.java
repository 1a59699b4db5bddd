package com.tencent.tmgp.cod.gamepad;

import android.bluetooth.BluetoothAdapter;

/** Holds the one LE scan callback, so a scan is stopped with the callback it was started with. */
public class BLEHelper {
	private static final BLEHelper sInstance = new BLEHelper();

	public BluetoothAdapter.LeScanCallback m_LeScanCallback = null;

	public static BLEHelper getInstance() {
		return sInstance;
	}
}
