package com.tencent.tmgp.cod.gamepad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.tmgp.cod.CODMainActivity;
import com.tencent.tmgp.cod.WeNZMessageHub;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.UUID;

/** Job 4: a pad over Bluetooth LE, found by the game activity, its input sent to the engine. */
@RunWith(RobolectricTestRunner.class)
public class GamePadTest {
    private static final String PAD = "00:11:22:33:86:55";

    @Test
    public void padInputReachesTheEngine() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class), service.onBind(null));
        CODMainActivity game = Robolectric.buildActivity(CODMainActivity.class).setup().get();
        UnityPlayer.sent.clear();

        // From Android 12 on the engine's call does not scan; below it, it asks the activity to.
        assertEquals(-1, WeNZMessageHub.ConnectToGamePad());
        game.ConnectToGamePad();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MILLISECONDS);

        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothDevice other = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(other).setName("GameSir-T1");
        BluetoothDevice pad = ShadowBluetoothDevice.newInstance(PAD);
        shadowOf(pad).setName("GameSir-T1");
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(other, -40, new byte[0]);
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(pad, -40, new byte[0]);
        ShadowLooper.idleMainLooper();

        BluetoothGatt gatt = shadowOf(adapter.getRemoteDevice(PAD)).getBluetoothGatts().get(0);
        BluetoothGattCallback callback = shadowOf(gatt).getGattCallback();
        BluetoothGattService padService = new BluetoothGattService(UUID.fromString(GattAttributes.GAMESIR_BLE_SERVICE_UUID_STR), 0);
        // The stand-in stack answers a read inside the call, so a readable handle would be read
        // in a loop without end; this pad's handle notifies and takes writes.
        BluetoothGattCharacteristic input = new BluetoothGattCharacteristic(
                UUID.fromString(GattAttributes.GAMESIR_BLE_CHARACTERISTICS_HANDLE_UUID_STR),
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, 0);
        padService.addCharacteristic(input);
        shadowOf(gatt).addDiscoverableService(padService);
        // Connected, the service discovers the pad's services (the stack answers onServicesDiscovered).
        callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("GameClient.OnNativeMsgRecv(GamePadInput_ConnectResult_0)"), UnityPlayer.sent);
        // Found, the pad vibrates, though no read is in flight.
        for (int i = 0; i < 100 && !Arrays.equals(BLEConstants.VIBRATION_DATA, shadowOf(gatt).getLatestWrittenBytes()); i++) {
            Thread.sleep(20);
        }
        assertArrayEquals(BLEConstants.VIBRATION_DATA, shadowOf(gatt).getLatestWrittenBytes());

        // Report 0xA1: left stick x at 192 (0.5), button A down, d-pad centred.
        UnityPlayer.sent.clear();
        input.setValue(new byte[] {(byte) 0xA1, 0, (byte) 192, (byte) 128, (byte) 128, (byte) 128, 0, 0, 0x01, 0, 0});
        callback.onCharacteristicChanged(gatt, input);
        ShadowLooper.idleMainLooper();
        input.setValue(new byte[] {(byte) 0xA1, 0, (byte) 192, (byte) 128, (byte) 128, (byte) 128, 0, 0, 0x00, 0, 0});
        callback.onCharacteristicChanged(gatt, input);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(
                "GameClient.OnNativeMsgRecv(GamePadInput_BtnEvent_0_96)",
                "GameClient.OnNativeMsgRecv(GamePadInput_AxisEvent_LeftAxis_0.50_0.00)",
                "GameClient.OnNativeMsgRecv(GamePadInput_AxisEvent_RightAxis_0.00_0.00)",
                "GameClient.OnNativeMsgRecv(GamePadInput_BtnEvent_1_96)"), UnityPlayer.sent);
    }
}
