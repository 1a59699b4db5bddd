/*
 * Turns headset broadcasts into the shared AudioSetStatus flags. The plug action sets the wired
 * flag, while both the string-named Bluetooth action and the BluetoothHeadset connection-state
 * action set the Bluetooth flag.
 */
package com.tencent.tmgp.headphonedetectlib;

import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HeadsetStatusChangeEventReceiver extends BroadcastReceiver {

    public static final String[] HEADPHONE_ACTIONS = {
        Intent.ACTION_HEADSET_PLUG,
        "android.bluetooth.headset.action.STATE_CHANGED", 
        BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED
    };

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent != null && context != null) {
            TMALogger.v("HeadsetStatusChangeEventReceiver.onReceive " + intent.getAction());
            
            // The three checks are separate ifs against fixed array indexes, so reordering
            // HEADPHONE_ACTIONS changes which handler runs for each action.
            if (intent.getAction().equals(HEADPHONE_ACTIONS[0]))
            {
            	// A missing "state" extra defaults to 0 and counts as unplugged; any positive
            	// value counts as plugged.
            	int state = intent.getIntExtra("state", 0);
            	AudioSetStatus.setWiredHeadphoneState(state > 0 ? true : false);
            }
            if (intent.getAction().equals(HEADPHONE_ACTIONS[1]))
            {
            	// Only STATE_CONNECTED sets the flag; connecting, disconnecting or a missing extra
            	// all clear it.
            	int state = intent.getIntExtra("android.bluetooth.headset.extra.STATE",BluetoothHeadset.STATE_DISCONNECTED);
            	AudioSetStatus.setBluetoothHeadsetState(state==BluetoothHeadset.STATE_CONNECTED ? true : false);
            }   
            
            if (intent.getAction().equals(HEADPHONE_ACTIONS[2]))
            {
            	int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE,BluetoothHeadset.STATE_DISCONNECTED);
            	AudioSetStatus.setBluetoothHeadsetState(state==BluetoothHeadset.STATE_CONNECTED ? true : false);
            }  
            
        }
    }
}
