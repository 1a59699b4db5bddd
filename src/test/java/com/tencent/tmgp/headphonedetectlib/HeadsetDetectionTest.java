package com.tencent.tmgp.headphonedetectlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 5: the engine starts headset detection and reads the headset state. */
@RunWith(RobolectricTestRunner.class)
public class HeadsetDetectionTest {
    @Test
    public void plugAndUnplugChangeTheState() {
        Application app = RuntimeEnvironment.getApplication();
        HeadSetStatusWrapper wrapper = new HeadSetStatusWrapper();
        // Init starts the monitor service. It is then built from that same intent so it receives
        // the same extras.
        wrapper.Init(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(HeadsetMonitorService.class.getName(), started.getComponent().getClassName());
        HeadsetMonitorService service = Robolectric.buildService(HeadsetMonitorService.class, started).create().startCommand(0, 1).get();
        // With nothing plugged in, the state is the speaker.
        assertEquals(AudioSetStatus.kStatusSpeaker, wrapper.GetHeadSetStatus());

        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        // Broadcasts are handled on the service's own handler thread, so its looper is run before
        // reading the state.
        shadowOf(service.mHandler.getLooper()).idle();
        assertEquals(AudioSetStatus.kStatusWiredHeadphone, wrapper.GetHeadSetStatus());

        // A Bluetooth headset takes precedence over the wired one.
        app.sendBroadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED));
        shadowOf(service.mHandler.getLooper()).idle();
        assertEquals(AudioSetStatus.kStatusBluetooth, wrapper.GetHeadSetStatus());

        app.sendBroadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED));
        // Both headsets go away before the looper runs, so only the end state, speaker, is
        // checked.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        shadowOf(service.mHandler.getLooper()).idle();
        assertEquals(AudioSetStatus.kStatusSpeaker, wrapper.GetHeadSetStatus());
    }
}
