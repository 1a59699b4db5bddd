/*
 * Holds back messages bound for a receiver object while a signal is set, then delivers them in
 * arrival order. dealMsgWithSignal acts only when mCurSig is not SIG_NONE and BuildConfig.CUR_RES
 * is in mWrongProjectList. Under SIG_ENQUEUE it queues the message and returns true; under
 * SIG_DEQUEUE it drains the queue and returns false.
 */
package com.rallaria.pandora.srp;

import com.rallaria.pandora.srp.util.log.LogUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class UnitySendMessageFilter {
    private static final String UNITY_MESSAGE_RECEIVER = "SRMessageReceiver";
    private static final String UNITY_MESSAGE_RECEIVER_METHOD = "onRecordResult";

    private static ArrayList<String> mWrongProjectList = new ArrayList<>();

    public static final int SIG_NONE = 0;
    public static final int SIG_ENQUEUE = 1;
    public static final int SIG_DEQUEUE = 2;


    private static LinkedBlockingQueue<String> mMsgQueue = new LinkedBlockingQueue<>();

    static {
        mWrongProjectList.add("codm");
    }
    /**
     * Looks up the named static method by reflection; if the class or method is absent, the
     * exception is only logged and the message is lost.
     */
    private static void SendMessage( String msg) {
        try {
            LogUtil.d("PSR ", "Dequeue >>>" + msg);
            Class<?> c = Class.forName("com.unity3d.player.UnityPlayer");
            Method m = c.getMethod("UnitySendMessage", String.class, String.class, String.class );
            m.invoke(null, UNITY_MESSAGE_RECEIVER, UNITY_MESSAGE_RECEIVER_METHOD, msg);
        } catch (Exception e){
            LogUtil.e("PSR UnitySendMessageFilter", e.getMessage());
        }
    }
    private static int mCurSig = 0;

    public static void setCurSignal(int signal) {
        mCurSig = signal;
    }

    public static boolean dealMsgWithSignal(String msg) throws InterruptedException {
        if ( mCurSig == SIG_NONE || !mWrongProjectList.contains(BuildConfig.CUR_RES)) {
            return false;
        }
        if (mCurSig == SIG_ENQUEUE) {
            mMsgQueue.put(msg);
            LogUtil.d("PSR", "Enqueue <<< " + msg);
            return true;
        } else if (mCurSig == SIG_DEQUEUE){
            // A false return here means the current msg was not queued and is left to the caller.
            while (!mMsgQueue.isEmpty()) {
                SendMessage(mMsgQueue.poll());
            }
        }
        return false;
    }
}
