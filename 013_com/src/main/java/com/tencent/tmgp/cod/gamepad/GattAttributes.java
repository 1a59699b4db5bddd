package com.tencent.tmgp.cod.gamepad;

/**
 * The pad's GATT service and its two input characteristics (plain and encoded reports), as the
 * lower-case UUID strings that UUID.toString() gives. The program names no values: these are
 * chosen (vendor 16-bit ids on the Bluetooth base UUID).
 */
public class GattAttributes {
	public static final String GAMESIR_BLE_SERVICE_UUID_STR = "0000fff0-0000-1000-8000-00805f9b34fb";
	public static final String GAMESIR_BLE_CHARACTERISTICS_HANDLE_UUID_STR = "0000fff1-0000-1000-8000-00805f9b34fb";
	public static final String GAMESIR_BLE_CHARACTERISTICS_ENCODE_HANDLE_UUID_STR = "0000fff2-0000-1000-8000-00805f9b34fb";
}
