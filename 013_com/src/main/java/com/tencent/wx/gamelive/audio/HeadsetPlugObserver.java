/*
 * Translates wired-plug and Bluetooth headset broadcasts into one of three type codes passed to a
 * listener, and separately polls the current devices on demand. It does no routing itself; the
 * listener decides what a change means. Callers register it with registerHeadsetPlugReceiver, and
 * unregisterHeadsetPlugReceiver removes it again.
 */
package com.tencent.wx.gamelive.audio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.tencent.mars.ilink.xlog.Log;
import com.tencent.wx.gamelive.util.DeviceInfo;

public class HeadsetPlugObserver extends BroadcastReceiver {
    private static final String TAG = "WXGameLive";
    /*
     * 没有耳机插入
     */
    public static final int HEADSET_TYPE_NONE = 0;
    /*
     * 有线耳机插入类型
     */
    public static final int HEADSET_TYPE_WIRED = 1;
    /*
     * 蓝牙耳机插入类型
     */
    public static final int HEADSET_TYPE_WIRELESS = 2;

    public interface HeadsetPlugListener {
        void onHeadsetPlug(int state);
    }

    private Context mContext;
    private HeadsetPlugListener mHeadsetPlugListener;

    public HeadsetPlugObserver(HeadsetPlugListener listener, Context context) {
        mHeadsetPlugListener = listener;
        mContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener, every broadcast is dropped.
        if (mHeadsetPlugListener == null) {
            return;
        }

        String action = intent.getAction();
        if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            Log.i(TAG, action);
            // CONNECTING and DISCONNECTING states produce no callback; only the two settled states
            // are reported.
            int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, 0);
            if (state == BluetoothHeadset.STATE_DISCONNECTED) {
                mHeadsetPlugListener.onHeadsetPlug(HeadsetPlugObserver.HEADSET_TYPE_NONE);
            } else if (BluetoothHeadset.STATE_CONNECTED == state) {
                mHeadsetPlugListener.onHeadsetPlug(HeadsetPlugObserver.HEADSET_TYPE_WIRELESS);
            }
            return;
        }

        if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
            if (intent.hasExtra("state")) {
                // Only 0 and 1 are reported and other values give no callback; the 0 default does
                // not matter because hasExtra was checked first.
                int state = intent.getIntExtra("state", 0);
                if (state == 0) {//0说明没有耳机，否则否是有线耳机
                    mHeadsetPlugListener.onHeadsetPlug(HeadsetPlugObserver.HEADSET_TYPE_NONE);
                } else if (state == 1) {
                    mHeadsetPlugListener.onHeadsetPlug(HeadsetPlugObserver.HEADSET_TYPE_WIRED);
                }
            }
        }

    }

    /**
     * 取消注册STATE_CONNECTION_STATE_CHANGED和AudioManager.HEADSET_PLUG广播.
     */
    public void unregisterHeadsetPlugReceiver() {
        if (mContext != null) {
            try {
                // Unregistering a receiver that is not registered throws; the exception is logged
                // instead of propagated.
                mContext.unregisterReceiver(this);
            } catch (Exception e) {
                Log.e(TAG, "Registe headset failed!!! The exception is "
                        + e.toString());
            }
        }
    }

    /**
     * 注册STATE_CONNECTION_STATE_CHANGED和AudioManager.HEADSET_PLUG广播.
     */
    public void registerHeadsetPlugReceiver() {
        if (mContext != null) {
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
                intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
                // Two device models additionally subscribe to Bluetooth adapter state broadcasts.
                if ("EVA-AL00".equals(DeviceInfo.getDeviceModel()) || "Nexus 6P".equals(DeviceInfo.getDeviceModel()) ) {
                    intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                }

                mContext.registerReceiver(this, intentFilter);
            } catch (Exception e) {
                Log.i(TAG, "Registe headset failed!!! The exception is "
                        + e.toString());
            }
        }
    }

    /**
     * Polls rather than waiting for broadcasts, so it reflects devices connected before
     * registration, and it needs the constructor's context to be non-null. Example: a wired
     * headset plus a connected headset-profile device returns 1 | 2 = 3.
     */
    public int getHeadsetState() {
        int state = HEADSET_TYPE_NONE;

        AudioManager mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager.isWiredHeadsetOn()) {
            Log.i(TAG, "Wired Headset is On");
            state |= HeadsetPlugObserver.HEADSET_TYPE_WIRED;
        }

        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth that is switched off or absent leaves the wireless bit clear even if a device
        // is paired.
        if (null != mBluetoothAdapter && mBluetoothAdapter.isEnabled()) {
            int maybeHeadset = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            int maybeA2dp = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
            if ((maybeHeadset == BluetoothHeadset.STATE_CONNECTED) || (maybeA2dp == BluetoothHeadset.STATE_CONNECTED)) {
                Log.i(TAG, "Bluetooth Headset is On");
                state |= HeadsetPlugObserver.HEADSET_TYPE_WIRELESS;
            }
        }
        return state;
    }
}
