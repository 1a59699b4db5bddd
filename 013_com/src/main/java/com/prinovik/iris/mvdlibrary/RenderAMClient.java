/*
 * Wraps an Android render-accelerating system service so that native code can query and switch
 * frame-rate conversion (FRC) and super resolution. A process-wide singleton built by getInstance
 * looks up the service through the activity. It registers a state listener on a single-thread
 * executor and caches the device capability bits. Listener reports are posted to a private looper
 * thread, which passes them to the native eventHandler. Every query or switch method checks that
 * the service was found and, if it was not, reports ERROR_NO_INIT to the native handler.
 * getInstance must run before the static helpers do anything, and reset tears everything down so
 * the next getInstance builds a fresh instance.
 */
package com.prinovik.iris.mvdlibrary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.renderacc.RenderAcceleratingManager;
import android.os.renderacc.RenderAcceleratingStateListener;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RenderAMClient {

    private IrisEventThread eventThread = null;
    private RaStateListener mListener;

    /**
     * Static, so it stays 0 until init finds the service; with 0, checkDeviceCapability returns
     * false.
     */
    private static int mChipCapability;
    private static final String TAG = "RenderAMClient";
    private static final String RENDER_ACCELERATING_SERVICE = "render_accelerating";

    /**
     * Overwritten on every getInstance call, even when the singleton already exists.
     */
    public static  String  mUnityPlayerClassName = "com.unity3d.player.UnityPlayer";
    private Looper mLooper = null;
    private ExecutorService mExecutorService;
    private RenderAcceleratingManager mRaManager;

    //访问的实例
    private static volatile RenderAMClient instance = null;
    private RenderAMClient() {
    }

    /**
     * Creation, init and native library setup happen once, inside the lock; later calls just
     * return the cached instance.
     */
    public static RenderAMClient getInstance(String unityPlayClassName){
        mUnityPlayerClassName = unityPlayClassName;
        //双重检查锁的单例模式
        if (instance == null){
            synchronized (RenderAMClient.class){
                if (instance == null) {
                    instance = new RenderAMClient();
                    getActivity();
                    instance.init();
                    try {
                        // NoSuchMethodError is an Error rather than an Exception, so it needs its
                        // own catch; either failure is only logged and the instance is still
                        // returned.
                        initJNILib();
                    }
                    catch(NoSuchMethodError nsme) {
                        Log.i(TAG, nsme.getMessage());
                    }
                    catch(Exception ignored) {
                        Log.i(TAG, ignored.getMessage());
                    }
                }
            }
        }
        return instance;
    }


    static protected Activity getActivity() {

        Activity activity = PxlwSDKLib.getActivity();

        return  activity;
    }

    public boolean checkDeviceCapability(){
        // True when either bit 3 or bit 5 of the cached capability is set, e.g. a capability of
        // 0x08 gives 0x08 & 0x28 = 0x08 > 0.
        return (mChipCapability & 0x28) > 0;
    }

    private static native void initJNILib();
    private static native void uninitJNILib();

    private static native boolean checkProp();

    @SuppressLint("WrongConstant")
    private  void init(){

        Activity activity = getActivity();

        // Launch the looper thread to process Iris events.
        eventThread = new IrisEventThread();
        eventThread.start();

        // If the service is missing, mRaManager stays null and no listener, capability or executor
        // registration happens; every later query then takes its ERROR_NO_INIT branch.
        mRaManager = (RenderAcceleratingManager) activity.getSystemService(RENDER_ACCELERATING_SERVICE);

        int deviceState;
        mExecutorService = Executors.newSingleThreadExecutor();
        if (mRaManager != null) {
            if (mListener == null)
                mListener = new RaStateListener();
            // Listener callbacks run on mExecutorService's single thread, not on the caller's
            // thread.
            mRaManager.addStateListener(mExecutorService, mListener);
            deviceState = mRaManager.getDeviceCapability();
            mChipCapability = deviceState;
        }
    }

    /**
     * Undoes init in reverse: native teardown, listener removal, executor shutdown, then quitting
     * the looper. Clearing instance lets the next getInstance build a new client.
     */
    public void reset(){
        uninitJNILib();
        if (mRaManager != null && mListener != null) {
            mRaManager.removeStateListener(mListener);
            mListener = null;
            mRaManager = null;
            mExecutorService.shutdown();
            mExecutorService = null;
        }

        mLooper.quit();
        eventThread = null;
        instance = null;
    }

    /*
     * Query the chip-support frc mode
     * return:	true	support
     *			false	not support
     */
    public boolean isSupportGameFrc()
    {
        if ( mRaManager != null ) {
            int res = mRaManager.isSupportGameFrc();
            // Only the low four bits are compared, so any value whose low nibble is 11 counts as
            // supported, e.g. 0x2A000B.
            int deviceType = (res & 0xF);
            return(11 == deviceType);
        } else {
            Log.i(TAG, "IrisManger service NOT found");
            eventHandler(EventValue.ERROR_NO_INIT);
            return false;
        }
    }

    /*
     * Query the chip-support frc mode
     * return:	true	support
     *			false	not support
     */
    public boolean isSupportGameFrcMode(int mode)
    {
        boolean bRet = false;
        int support_mode = 0;
        if ( mRaManager != null ) {
            int res = mRaManager.isSupportGameFrc();
            // chip id is carried in bits 16..23
            int chip = (res >> 16) & 0xFF;
            Log.d(TAG, "IrisManger call isSupportGameFrcMode -> " + chip + ", mode:" + mode);
            switch( chip )  {
                case 46:
                    support_mode |= FRCMode.FRC_X7_SINGLE_CH_EMV;
                    support_mode |= FRCMode.FRC_X7_DUAL_CH_IMV;
                    support_mode |= FRCMode.FRC_X7_DUAL_CH_EMV;
                    support_mode |= FRCMode.FRC_X7_DUAL_CH_EMV3;
                    break;
                case 40:
                    support_mode |= FRCMode.FRC_X7_SINGLE_CH_EMV;
                    break;

                case 41:
                    support_mode |= FRCMode.FRC_X7_SINGLE_CH_EMV;
                    support_mode |= FRCMode.FRC_X7_DUAL_CH_IMV;
                    break;

                case 42:
                    support_mode |= FRCMode.FRC_X7_SINGLE_CH_EMV;
                    support_mode |= FRCMode.FRC_X7_DUAL_CH_IMV;
                    support_mode |= FRCMode.FRC_X7_DUAL_CH_EMV;
                    break;

                case 43:
                    support_mode |= FRCMode.FRC_X7_SINGLE_CH_EMV;
                    support_mode |= FRCMode.FRC_X7_DUAL_CH_IMV;
                    support_mode |= FRCMode.FRC_X7_DUAL_CH_EMV3;
                    break;

                case 10:
                    support_mode |= FRCMode.FRC_X7P_SINGLE_CH_EMV;
                    break;
                // An unlisted chip leaves support_mode at 0, so only a mode of 0 passes the check
                // below.
                default:
            }
            // Every requested bit must be in support_mode; asking for one supported and one
            // unsupported mode returns false.
            if((mode & support_mode) == mode) {
                bRet = true;
            }

            Log.d(TAG, "IrisManger call isSupportGameFrcMode, supportFlag: " + support_mode + "& mode:" + mode + " -> " + bRet);
        } else {
            Log.i(TAG, "IrisManger service NOT found");
            eventHandler(EventValue.ERROR_NO_INIT);
            return false;
        }

        return bRet;
    }

    public int queryChipCapability() {
        if ( mRaManager != null ) {
            // Returns the raw word that the other methods decode: the low nibble, chip id bits
            // 16..23 and the device-command flag in bit 24.
            return mRaManager.isSupportGameFrc();
        } else {
            Log.i(TAG, "IrisManger service NOT found");
            eventHandler(EventValue.ERROR_NO_INIT);
            return 0;
        }
    }

    /**
     * Never returns null: an empty string is returned when the service is missing, when bit 24 of
     * the capability word is clear, when the method is absent, or when the service answers null.
     */
    public String getDeviceCommand(String command) {
        String response = null;
        if (mRaManager != null) {
            int resp = mRaManager.isSupportGameFrc();
            int supportDevCmd = (resp >> 24) & 0x1;
            if (supportDevCmd > 0) {
                try {
                    response = mRaManager.getDeviceCommand(command);
                } catch (NoSuchMethodError nsme) {
                    Log.i(TAG, "IrisManger::getDeviceCommand NOT found");
                }
            }
        }
        return (null != response)? response : "";
    }

    public int getRaApiVersion() {
        int raApiVersion = 0;
        if (mRaManager != null) {
            try {
                // getDeviceCommand never returns null, so an unsupported command produces an empty
                // string. Integer.parseInt rejects that string, and the catch leaves the version
                // at 0.
                String resp = getDeviceCommand("tas-api-version");
                if (null != resp) {
                    raApiVersion = Integer.parseInt(resp);
                }
            } catch (NumberFormatException e) {
                Log.w(TAG, e.getMessage());
            }
            catch (NoSuchMethodError e) {
                Log.w(TAG, e.getMessage());
            }
        } else {
            Log.i(TAG, "IrisManger service NOT found");
            eventHandler(EventValue.ERROR_NO_INIT);
        }

        return raApiVersion;
    }

    @SuppressLint("WrongConstant")
    public int getIrisHwSt() {
        // -1 is returned when the service is missing; otherwise the service's work mode is passed
        // through unchanged.
        int ret=-1;

        if ( mRaManager != null ) {
            ret = mRaManager.getDeviceWorkMode();
            Log.d(TAG, "call IrisManger to getDeviceType returned: " + ret);
        } else {
            Log.i(TAG, "IrisManger service NOT found");
            eventHandler(EventValue.ERROR_NO_INIT);
        }

        return ret;
    }

    @SuppressLint("WrongConstant")
    public void turnOnFrc(int mode, int parameter) {
        Log.d(TAG, "IrisManger turnOnFrc: (" + mode + ", " + parameter + ")");
        if ( mRaManager != null ) {
            // The service's result is only logged, so callers cannot see whether FRC turned on.
            int ret = mRaManager.turnOnGameFrc(mode, parameter);
            Log.d(TAG, "IrisManger call turnOnGameFrc -> " + ret);
        } else {
            Log.i(TAG, "IrisManger service NOT found");
            eventHandler(EventValue.ERROR_NO_INIT);
        }
    }

    @SuppressLint("WrongConstant")
    public void turnOffFrc(){
        Log.d(TAG, "IrisManger turnOffFrc");
        if ( mRaManager != null ) {
            int ret = mRaManager.turnOffGameFrc();
            Log.d(TAG, "IrisManger call turnOffGameFrc -> " + ret);
        } else {
            Log.i(TAG, "IrisManger service NOT found");
            eventHandler(EventValue.ERROR_NO_INIT);
        }
    }

    public boolean isSupportSuperResolution()
    {
        int ret = -1;
        boolean result;
        Log.d(TAG, "IrisManger isSupportSuperResolution");
        if ( mRaManager != null ) {
            ret = mRaManager.isSupportSuperResolution();
            Log.d(TAG, "IrisManger call isSupportSuperResolution -> " + ret);
            // Only an exact 1 counts as supported; without the service ret stays -1, so the result
            // is false.
            result = (ret == 1);
        } else {
            Log.i(TAG, "IrisManger service NOT found");
            eventHandler(EventValue.ERROR_NO_INIT);
            result = (ret == 1);
        }
        return  result;
    }

    public int turnOnSuperResolution()
    {
        // -1 is returned when the service is missing; otherwise the service's own result is passed
        // back.
        int ret = -1;
        Log.d(TAG, "IrisManger turnOnSuperResolution");

        if ( mRaManager != null ) {
            ret = mRaManager.turnOnSuperResolution();
            Log.d(TAG, "IrisManger call turnOnSuperResolution -> " + ret);
        } else {
            Log.i(TAG, "IrisManger service NOT found");
            eventHandler(EventValue.ERROR_NO_INIT);
        }
        return  ret;
    }

    public int turnOffSuperResolution()
    {
        int ret = -1;
        Log.d(TAG, "IrisManger turnOffSuperResolution");

        if ( mRaManager != null ) {
            ret = mRaManager.turnOffSuperResolution();
            Log.d(TAG, "IrisManger call turnOffSuperResolution -> " + ret);
        } else {
            Log.i(TAG, "IrisManger service NOT found");
            eventHandler(EventValue.ERROR_NO_INIT);
        }
        return  ret;
    }

    /**
     * command must be non-null. An empty command is reported as ERROR_PARAM without contacting the
     * service, and a missing service or missing method is reported as ERROR_NO_INIT.
     */
    public void setDeviceCommand(String command) {
        if (command.length() == 0){
            eventHandler(EventValue.ERROR_PARAM);
        } else {
            if (mRaManager != null) {
                try {
                    mRaManager.setDeviceCommand(command);
                    Log.d(TAG, "IrisManger call setDeviceCommand(" + command + ")");
                } catch (NoSuchMethodError nsme) {
                    Log.i(TAG, "IrisManger::setDeviceCommand NOT found");
                    eventHandler(EventValue.ERROR_NO_INIT);
                }
            } else {
                Log.i(TAG, "IrisManger service NOT found");
                eventHandler(EventValue.ERROR_NO_INIT);
            }

        }
    }

    /**
     * The event code travels in arg1, which the looper thread's handler passes to eventHandler;
     * what and arg2 are fixed at 1 and 2. With no event thread, the native handler is called
     * directly on the listener's executor thread.
     */
    private void forwardIrisEvent(int msg){
        if (eventThread != null) {
            //The wrapped Iris's Looper is hosted at IrisEventThread.
            Message event = Message.obtain();
            event.what = 1;
            event.arg1 = msg;
            event.arg2 = 2;
            // The handler is created inside the thread's run, so a report that arrives before that
            // point is silently dropped.
            if (eventThread.mIrisEventHandler != null) {
                Log.d(TAG, "forward message to LooperThread:" + msg);
                eventThread.mIrisEventHandler.sendMessage(event);
            }
        } else{
            // dispatch the event directly
            eventHandler(msg);
        }
    }

    private class RaStateListener implements RenderAcceleratingStateListener {
        @Override
        public void onStateReport(int state) {
            Log.d(TAG, "onStateReport:"+state);
            // States below IRIS_SYS_CTRL_BASE are collapsed into FRC on (only for
            // IRIS_USER_STATE_FRC) or FRC off. Every other state value is forwarded unchanged.
            if(state < EventValue.IRIS_SYS_CTRL_BASE){
                if (state == EventValue.IRIS_USER_STATE_FRC) {
                    forwardIrisEvent(EventValue.IRIS_USER_STATE_FRC_ON);
                }
                else {
                    forwardIrisEvent(EventValue.IRIS_USER_STATE_FRC_OFF);
                }
            }
            else {
                forwardIrisEvent(state);
            }

        }
    }

    /**
     * Hosts the looper that serializes the delivery of listener events to native code.
     */
    public class IrisEventThread extends Thread {
        public static final String TAG = "RenderAMClient";
        public Handler mIrisEventHandler = null;

        @Override
        public void run() {
            Looper.prepare();

            // Attach the looper to the RenderAMClient.
            // The wrapped Iris's Looper is hosted at a IrisEventThread.
            RenderAMClient.this.mLooper = Looper.myLooper();

            mIrisEventHandler = new Handler(mLooper) {
                @Override
                public void handleMessage(Message event) {
                    Log.d(TAG, "Message:" + event);
                    // Runs on this thread, so the native handler sees forwarded events one at a
                    // time, in the order they were posted.
                    eventHandler(event.arg1);
                }
            };
            // Let Iris to enter the endless loop
            Looper.loop();
        }
    }

    // native handler for Iris events and errors.
    private static  native  void  eventHandler(int msg);

    /**
     * Silently does nothing until getInstance has created the singleton, and again after reset.
     */
    public static void  turnOnFrcStatic(int mode, int parameter) {
        if (instance != null)
            instance.turnOnFrc(mode, parameter);
    }

    public static void turnOffFrcStatic()
    {
        if (instance != null)
            instance.turnOffFrc();
    }

    public static int getIrisHwStStatic() {
        if (instance != null)
            return instance.getIrisHwSt();
        // -1 matches the value getIrisHwSt returns when the service is missing, so both cases look
        // the same to the caller.
        return -1;
    }
}
