/*
 * Calls an optional data-reporting library only through reflection, so the library does not have
 * to be present at build time. Each call looks the class up by name, and any lookup or invocation
 * failure is caught and logged. initialize runs on the caller's thread and returns whether the
 * call succeeded. Each report method starts its own thread, returns at once and gives the caller
 * no result.
 */
package com.syrotro.gcloud.msdk.pelronix.core.tdm;

import android.content.Context;

import com.syrotro.gcloud.msdk.pelronix.core.common.MSDKFile;
import com.syrotro.gcloud.msdk.pelronix.core.tools.MSDKLog;

import java.util.Map;

/**
 * TDM接口的proxy类，通过反射调用com.tdatamaster.tdm.TDataMaster，
 * 编译时不依赖TDM对象，运行时会判断tdm是否存在
 */
public class MSDKTDMNativeProxy
{

    private static final String TDM_CLASS_NAME = "com.tdatamaster.tdm.TDataMaster";

    /**
     * Invokes the static getInstance method with a null receiver. A missing class or method, or
     * any other failure, is logged and yields null.
     */
    private static Object getTDMInstance(){
        try
        {
            return Class.forName(TDM_CLASS_NAME).getMethod("getInstance").invoke(null);
        } catch (Exception e)
        {
            MSDKLog.w("", "get TDM failed : " + e.getMessage());
        }
        return null;
    }

    /**
     * 初始化tdm
     */
    public static boolean initialize(Context context)
    {
        MSDKLog.d("", "initTDM start");
        try
        {
            Object object = getTDMInstance();
            if(object != null){
                // Returns true only if the no-argument initialize call completes without an
                // exception.
                object.getClass().getMethod("initialize").invoke(object);
                return true;
            }else{
                MSDKLog.d("", " tdm is null");
            }
        } catch (Exception e)
        {
            MSDKLog.w("", e.getMessage() != null ? e.getMessage(): "failed with invocation of initialize");
        }
        return false;
    }

    public static void reportEvent(final int srcID, final String eventCode, final Map<String, String> eventInfo)
    {
        // A new thread is started for every report. Errors are only logged on that thread.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // If getTDMInstance returned null, invoking this instance method throws, and
                    // the catch below logs it.
                    Class.forName(TDM_CLASS_NAME).getMethod("reportEvent", int.class, String.class, Map.class)
                            .invoke(getTDMInstance(), srcID, eventCode, eventInfo);
                } catch (Exception e)
                {
                    MSDKLog.w("", "reportEvent error: " + e.getMessage());
                }
            }
        }).start();

    }

    public static void reportBinary(final int srcID, final String eventCode, final String dataString)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // Android's default charset is UTF-8, so "abc" becomes 3 bytes and the length
                    // passed is 3.
                    byte[] byteArray = dataString.getBytes();
                    Class.forName(TDM_CLASS_NAME).getMethod("reportBinary", int.class, String.class, byte[].class, int.class)
                            .invoke(getTDMInstance(), srcID, eventCode, byteArray, byteArray.length);
                } catch (Exception e)
                {
                    MSDKLog.w("", "reportBinary error: " + e.getMessage());
                }
            }
        }).start();
    }

    public static void reportFile(final int srcID, final String eventCode, final String filePath)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // The file is read on the worker thread. If the read fails, the method logs and
                // stops without reporting anything.
                byte[] byteArray = MSDKFile.readFileWithReturnByte(filePath);
                if (byteArray == null)
                {
                    MSDKLog.e("", "readFile error: byte is null");
                    return;
                }
                try
                {
                    // Uses the same reportBinary method as above, sending the file's raw bytes and
                    // their count.
                    Class.forName(TDM_CLASS_NAME).getMethod("reportBinary", int.class, String.class, byte[].class, int.class)
                            .invoke(getTDMInstance(), srcID, eventCode, byteArray, byteArray.length);
                } catch (Exception e)
                {
                    MSDKLog.e("", "reportFile error: " + e.getMessage());
                }
            }
        }).start();
    }

}
