/*
 * Starts and stops native microphone recording at a fixed 16 kHz and keeps output routing in step
 * with headset connections. startAudio saves the current audio mode, switches to communication
 * mode with the speaker on when no wired or Bluetooth headset is present, registers a broadcast
 * receiver and starts recording. stopAudio unregisters the receiver, restores the saved mode and
 * stops recording. The receiver and getAudioDeviceConnectionState both update the headset flags,
 * and audio focus changes pause or resume recording while the app is in the foreground. Apart from
 * the receiver, all state is static and shared by every instance.
 */
package com.tencent.wx.gamelive.audio;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.tencent.mars.ilink.xlog.Log;
import com.tencent.wx.gamelive.util.DeviceInfo;

public class AudioCollector implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Public and mutable: startAudio reads it each time it starts native recording, so a change
     * takes effect on the next start, while SampleRate stays fixed at 16000.
     */
    public static int ChannelCount = 1;   //声道数
    public static final int SampleRate = 16000; //采样率

    private static BluetoothAdapter mBluetoothAdapter = null;
    private static boolean mIsHeadsetConnected = false;
    private static boolean mIsBluetoothConnected = false;
    /**
     * Bit flags combined by getAudioDeviceConnectionState: wired alone gives 1, Bluetooth alone 2,
     * both 3, and 0 means nothing is connected.
     */
    private static final int kHeadsetState_Wired = 1 << 0;
    private static final int kHeadsetState_Wireless = 1 << 1;
    private static final int kHeadsetState_Both = (kHeadsetState_Wired | kHeadsetState_Wireless);

    private static AudioManager mAudioManager;
    private static final String TAG = "AudioCollector";
    private static Context mContext;
    /**
     * Audio mode read in startAudio before any change and written back by stopAudio.
     */
    private static int mCurMode = 0;
    /**
     * Built only on API 26 and later by requestAudioFocus; releaseAudioFocus abandons this same
     * request, so focus has to be requested first.
     */
    private static AudioFocusRequest focusRequest;

    private native int startRecording(int ChannelCount, int sampleRate);
    private native void stopRecording();
    private native int pauseRecording();
    private native int resumeRecording();

    public AudioCollector(Context context) {
        // Both targets are static, so constructing another instance replaces the context and
        // AudioManager used by all instances.
        mContext = context;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public void startAudio(int flag) {
        Log.i(TAG, "startAudio flag:" + flag);

        // Saved before the mode may be changed below, so stopAudio can restore what was in effect
        // before capture.
        mCurMode = mAudioManager.getMode();

        Log.i(TAG, "AudioDeviceConnectionState:"+getAudioDeviceConnectionState());
        // Only when the bitmask is 0, meaning no wired or Bluetooth headset, is playback forced to
        // communication mode and the loudspeaker; with any headset the current routing is left as
        // it is.
        if (0 == getAudioDeviceConnectionState()) {
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            mAudioManager.setSpeakerphoneOn(true);
        }

        // Registered before recording starts so that headset changes during the session re-route
        // output.
        registerHeadsetPlugReceiver();
        startRecording(ChannelCount, SampleRate);
        Log.i(TAG, "start audio record successful");
    }

    public void pauseAudio() {
        pauseRecording();
    }
    public void resumeAudio() {
        resumeRecording();
    }

    public void stopAudio() {
        // Teardown order: drop the receiver so no more routing events arrive, restore the mode
        // saved in startAudio, stop native recording, then turn the speaker on only if nothing is
        // connected.
        unregisterHeadsetPlugReceiver();

        mAudioManager.setMode(mCurMode);

        stopRecording();
        Log.i(TAG, "stop audio record successful");

        // getAudioDeviceConnectionState also refreshes the static headset flags here; a result of
        // 0 means speaker on, any other value speaker off.
        mAudioManager.setSpeakerphoneOn(getAudioDeviceConnectionState() == 0);
    }

    public void requestAudioFocus() {
        // API 26 and later use an AudioFocusRequest for game audio that accepts delayed gain, with
        // this object as listener; older releases use the stream-based call on STREAM_MUSIC.
        if(Build.VERSION.SDK_INT >= 26) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(this)
                    .build();

            mAudioManager.requestAudioFocus(focusRequest);
        } else {
            mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    public void releaseAudioFocus() {
        if(Build.VERSION.SDK_INT >= 26) {
            mAudioManager.abandonAudioFocusRequest(focusRequest);
        } else {
            mAudioManager.abandonAudioFocus(this);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Log.i(TAG, "onAudioFocusChange: " + focusChange);

        // GAIN resumes and any other change, such as a loss, transient loss or duck, pauses; both
        // are skipped while isBackground reports true, so focus events in the background leave
        // recording as it is.
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            if(!isBackground())
               resumeAudio();
        } else {
            if(!isBackground())
                pauseAudio();
        }
    }

    /**
     * Keeps routing in line with headsets while registered: a connect selects mode 0 (MODE_NORMAL)
     * with the speaker off, and a disconnect returns to communication mode and turns the speaker
     * on only when no other headset remains.
     */
    private BroadcastReceiver mHeadSetReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            /**
             * 通过Intent.getAction()方法来获取Intent的是什么Action, 根据Action来进行不同的处理
             */
            try {
                if (intent.getAction().equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                    int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, 0);
                    if (state == BluetoothHeadset.STATE_CONNECTED) {
                        Log.i(TAG, "bluetooth connect ,cur state is " + state);
                        // If Bluetooth SCO cannot be used outside a call, the handler returns
                        // before setting mIsBluetoothConnected or changing the route.
                        if (!mAudioManager.isBluetoothScoAvailableOffCall()) {
                            Log.w(TAG, "bluetooth connect, isBluetoothScoAvailableOffCall is " + mAudioManager.isBluetoothScoAvailableOffCall());
                            return;
                        }
                        mIsBluetoothConnected = true;

                        mAudioManager.setMode(0);
                        mAudioManager.setSpeakerphoneOn(false);

                    } else if (state == BluetoothHeadset.STATE_DISCONNECTED) {
                        Log.i(TAG, "bluetooth disconnect,cur state is " + state + "  mIsHeadsetConnected:" + mIsHeadsetConnected);
                        mIsBluetoothConnected = false;

                        // A wired headset still plugged in keeps the current route; otherwise
                        // getAudioDeviceConnectionState re-reads both devices, so the speaker
                        // turns on only when it returns 0.
                        if (!mIsHeadsetConnected) {
                            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                            if (0 == getAudioDeviceConnectionState()) {
                                mAudioManager.setSpeakerphoneOn(true);
                            }
                        }
                    } else if (state == BluetoothHeadset.STATE_CONNECTING){
                        Log.i(TAG, "bluetoothHeadset connecting...");
                    }
                } else if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                    if (intent.hasExtra("state")) {
                        // The -1 default matches no case; any value other than 0 or 1 changes
                        // nothing and only reaches the log line.
                        int state = intent.getIntExtra("state", -1);
                        switch (state) {
                            case 0:
                                Log.i(TAG, "headset disconnect ,cur state is " + state + "  mIsBluetoothConnected: " + mIsBluetoothConnected);
                                mIsHeadsetConnected = false;

                                if (!mIsBluetoothConnected) {
                                    mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                                    if (0 == getAudioDeviceConnectionState()) {
                                        mAudioManager.setSpeakerphoneOn(true);
                                    }
                                }
                                break;
                            case 1:
                                Log.i(TAG, "headset connect ,cur state is " + state);
                                mIsHeadsetConnected = true;

                                mAudioManager.setMode(0);
                                mAudioManager.setSpeakerphoneOn(false);
                                break;
                        }
                        Log.i(TAG, "BroadcastReceiver ACTION_HEADSET_PLUG onReceive");
                    }
                }
            } catch (Exception e) {
                // Any exception here, such as a null action reaching equals, is printed and
                // swallowed rather than thrown out of onReceive.
                e.printStackTrace();
            }
        }
    };

    private void unregisterHeadsetPlugReceiver() {
        if (mContext != null) {
            try {
                // Throws IllegalArgumentException if the receiver is not registered, for example
                // when stopAudio runs without startAudio; the catch logs it and continues.
                mContext.unregisterReceiver(mHeadSetReceiver);
            } catch (Exception e) {
                Log.e(TAG, "Registe headset failed!!! The exception is " + e.toString());
            }
        }
    }

    /**
     * 注册STATE_CONNECTION_STATE_CHANGED和AudioManager.HEADSET_PLUG广播.
     */
    private void registerHeadsetPlugReceiver() {
        if (mContext != null) {
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
                intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);

                if ("EVA-AL00".equals(DeviceInfo.getDeviceModel()) || "Nexus 6P".equals(DeviceInfo.getDeviceModel()) ) {
                    intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                }
                mContext.registerReceiver(mHeadSetReceiver, intentFilter);
            } catch (Exception e) {
                Log.i(TAG, "Registe headset failed!!! The exception is " + e.toString());
            }
        }
    }

    /**
     * Polls the current devices, refreshes both static flags as a side effect and returns their
     * bitmask. Example: a wired headset plugged in plus a connected A2DP device gives 1 | 2 = 3,
     * and the same with Bluetooth switched off gives 1.
     */
    public int getAudioDeviceConnectionState() {
        if (mAudioManager.isWiredHeadsetOn()) {
            mIsHeadsetConnected = true;
        } else {
            mIsHeadsetConnected = false;
        }

        //检测蓝牙耳机
        if (mBluetoothAdapter == null) {
             // Looked up once and cached; it stays null on a device without Bluetooth, which
             // leaves the wireless bit clear.
             mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        if (null != mBluetoothAdapter && mBluetoothAdapter.isEnabled()) {
            int maybeA2dp = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
            int maybeHeadset = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);

            // 2 is BluetoothProfile.STATE_CONNECTED. The flag follows the current profile
            // state, so a disconnect missed while the receiver was unregistered is picked up here.
            mIsBluetoothConnected = (maybeHeadset == 2) || (maybeA2dp == 2); //蓝牙耳机连接

            Log.i(TAG, "getHeadsetDeviceStatus   a2dp:" + maybeA2dp + " headset:" + maybeHeadset + " mIsHeadsetConnected:" + mIsHeadsetConnected + " mIsBluetoothConnected:" + mIsBluetoothConnected);
        } else {
            mIsBluetoothConnected = false;
        }

        //合并耳机和蓝牙耳机状态。
        int state = 0;
        if (mIsHeadsetConnected) {
            state |= kHeadsetState_Wired;
        }
        if (mIsBluetoothConnected) {
            state |= kHeadsetState_Wireless;
        }
        return state;
    }

    /**
     * Starts from true, so on API 21 and below, or if getMyMemoryState throws, the process counts
     * as background; only FOREGROUND or VISIBLE importance counts as foreground.
     */
    private static boolean isBackground() {
        Log.i(TAG, "is background call.\n");
        boolean isBackground = true;

        if (Build.VERSION.SDK_INT > 21) {
            try {
                ActivityManager.RunningAppProcessInfo runningProcessInfo = new ActivityManager.RunningAppProcessInfo();
                ActivityManager.getMyMemoryState(runningProcessInfo);
                if (runningProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        ||
                        runningProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    Log.i(TAG, "is not background .\n");
                    isBackground = false;
                }
            } catch (Exception e) {
                Log.e(TAG, "getMyMemoryState fail.\n");
            }
        }

        return isBackground;
    }
}
