/*
 * Holds process-wide headphone flags that the broadcast receiver sets, and reduces them to one
 * status code.
 */
package com.tencent.tmgp.headphonedetectlib;

public final class AudioSetStatus {
	public final static int kStatusSpeaker = 0;
	public final static int kStatusWiredHeadphone = 1;
	public final static int kStatusBluetooth = 2;
	
	public static Boolean mIsBluetoothHeadphoneOn = false;
	public static Boolean mIsWiredHeadphoneOn = false;
	
	public static int GetAudioSetStatus()
	{
		// Bluetooth is checked first, so if both flags are true the result is 2, not 1; with
		// neither set it is 0.
		if (mIsBluetoothHeadphoneOn)
			return kStatusBluetooth;
		if (mIsWiredHeadphoneOn)
			return kStatusWiredHeadphone;
		return kStatusSpeaker;
	}
	
	public static void setWiredHeadphoneState(Boolean pOpen)
	{
		mIsWiredHeadphoneOn = pOpen;
	}
	
	public static void setBluetoothHeadsetState(Boolean pOpen)
	{
		mIsBluetoothHeadphoneOn = pOpen;
	}
}
