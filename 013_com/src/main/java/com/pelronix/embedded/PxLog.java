/*
 * Routes log messages through three filters: a Java on/off flag and two bit masks, with one bit
 * per group ordinal and one bit per level ordinal. A message that passes goes to every registered
 * listener or, when none is registered, to Android logcat, posted onto the main thread if needed.
 * The Switch methods pass each change to native code and then mirror it in the masks, so Java and
 * JNI filtering agree as long as both are changed through this class. All state is static and
 * shared by the whole process.
 */
package com.pelronix.embedded;

import android.util.Log;

import androidx.annotation.Keep;

import com.pelronix.embedded.Native.PxEmbedNative;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

@Keep
public class PxLog {
    /**
     * Listeners are called in the order they were added, and while this list is non-empty they
     * replace logcat output entirely.
     */
    private static ArrayList<IPxLogListener> gArrayLogListener = new ArrayList<IPxLogListener>();
    private static String gStrLogTag   = "[PelroNix Embedded Java]";
    private static boolean gBeOpenJavaLog = true;

    /**
     * Starting at -1 sets every bit, so all groups and levels pass until one is switched off.
     */
    private static int gIntSwitchGroup = -1;
    private static int gIntSwitchType = -1;

    /**
     * Builds the text as "[group][level] message". Levels other than Debug, Warn and Error go to
     * Log.i. Off the main thread, the same level switch runs inside a main-thread callback instead
     * of on the caller's thread.
     */
    private static void DefaultOutPutLog(final EPxLogGroupType emLogGroup,final EPxLogLevelType emLogLevel,final String strMsg)
    {
        final String msg = "[" + emLogGroup.toString() + "]" +"[" + emLogLevel.toString() + "] " + strMsg;
        if(PxEmbedNative.IsInMainThread()){
            switch (emLogLevel)
            {
                case EPxLogLevelDebug:
                    Log.d(gStrLogTag,msg);
                    break;
                case EPxLogLevelWarn:
                    Log.w(gStrLogTag,msg);
                    break;
                case EPxLogLevelError:
                    Log.e(gStrLogTag,msg);
                    break;
                default:
                    Log.i(gStrLogTag,msg);
                    break;
            }
        }else{
            PxEmbedNative.CallInMainThread(new PxEmbedNative.PxMainCall() {
                @Override
                public void CallInMainUI() throws IOException {
                    switch (emLogLevel)
                    {
                        case EPxLogLevelDebug:
                            Log.d(gStrLogTag,msg);
                            break;
                        case EPxLogLevelWarn:
                            Log.w(gStrLogTag,msg);
                            break;
                        case EPxLogLevelError:
                            Log.e(gStrLogTag,msg);
                            break;
                        default:
                            Log.i(gStrLogTag,msg);
                            break;
                    }
                }
            });
        }
    }

    private static void CallLogListener(EPxLogGroupType emLogGroup,EPxLogLevelType emLogLevel,String strMsg)
    {
        // The iterator is fail-fast, so a listener that adds or removes listeners from inside
        // LogOutPut makes the next step throw ConcurrentModificationException.
        final Iterator<IPxLogListener> itr = gArrayLogListener.iterator();

        while(itr.hasNext()){
            itr.next().LogOutPut(emLogGroup,emLogLevel,strMsg);
        }

    }

    /**
     * Duplicates are not checked: the same listener added twice receives each message twice, and
     * RemoveLogListener then drops only one entry. The argument is returned unchanged so the
     * caller can keep it for removal.
     */
    public static IPxLogListener AddLogListener(IPxLogListener lpListenner)
    {
        gArrayLogListener.add(lpListenner);
        return lpListenner;
    }

    public static void RemoveLogListener(IPxLogListener lpListenner)
    {
        gArrayLogListener.remove(lpListenner);
    }

    /**
     * Gates only OutPutLog on the Java side; JNI logging is switched separately.
     */
    public static void EnableJavaLog(boolean beOpen)
    {
        gBeOpenJavaLog = beOpen;
    }

    public static void EnableJniLog(boolean beFullOpen)
    {
        PxEmbedNative.EnableJniLog(beFullOpen);
    }

    public static void EnableJniLogToJava(boolean beUseJava)
    {
        PxEmbedNative.EnableJniLogToJava(beUseJava);
    }

    public static void SwitchJniLogGroup(EPxLogGroupType emLogGroup,boolean beOpen)
    {
        PxEmbedNative.SwitchJniLogGroup(emLogGroup,beOpen);
        if(beOpen)
        {
            // Example: for a group with ordinal 2, the bit value is 4. Switching it off from the
            // initial -1 gives -1 & ~4, so only that group is filtered out.
            gIntSwitchGroup |= 1 << emLogGroup.ordinal();
        }else
        {
            gIntSwitchGroup &= ~(1 << emLogGroup.ordinal()) ;
        }
    }

    public static void SwitchJniLogType(EPxLogLevelType emLogType,boolean beOpen)
    {
        PxEmbedNative.SwitchJniLogType(emLogType,beOpen);
        if(beOpen)
        {
            gIntSwitchType |= 1 << emLogType.ordinal();
        }else
        {
            gIntSwitchType &= ~(1 << emLogType.ordinal())  ;
        }
    }

    /**
     * Returns false when any filter rejects the message, and true once it has been handed to the
     * listeners or to logcat.
     */
    public static boolean OutPutLog(EPxLogGroupType emLogGroup,EPxLogLevelType emLogLevel,String strMsg) {

        if (!gBeOpenJavaLog)
        {
            return false;
        }

        // A cleared bit makes the AND equal 0, which rejects the message.
        if((gIntSwitchGroup & (1 << emLogGroup.ordinal())) <= 0)
        {
            return false;
        }

        if((gIntSwitchType & (1 << emLogLevel.ordinal())) <= 0)
        {
            return false;
        }

        if(gArrayLogListener.size() > 0)
        {
            CallLogListener(emLogGroup,emLogLevel,strMsg);
        }else
        {
            DefaultOutPutLog(emLogGroup,emLogLevel,strMsg);
        }

        return true;
    }

    /**
     * All four helpers below log under the Java group, each with the matching level.
     */
    public static void Debug(String strMsg)
    {
        OutPutLog(EPxLogGroupType.EPxLogGroupJava,EPxLogLevelType.EPxLogLevelDebug,strMsg);
    }

    public static void Log(String strMsg)
    {
        OutPutLog(EPxLogGroupType.EPxLogGroupJava,EPxLogLevelType.EPxLogLevelLog,strMsg);
    }

    public static void Warn(String strMsg)
    {
        OutPutLog(EPxLogGroupType.EPxLogGroupJava,EPxLogLevelType.EPxLogLevelWarn,strMsg);
    }

    public static void Error(String strMsg)
    {
        OutPutLog(EPxLogGroupType.EPxLogGroupJava,EPxLogLevelType.EPxLogLevelError,strMsg);
    }
}
