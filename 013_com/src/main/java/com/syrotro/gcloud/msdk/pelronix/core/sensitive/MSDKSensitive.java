/*
 * Wraps three sensitive-information settings as JSON and sends them to the JS layer, tagged with a
 * SensitiveMethod value. While MSDKPIXInit reports the library as not yet loaded, each message is
 * appended to a static queue instead. A listener registered in the static initializer replays the
 * queue in call order once loading finishes. A single lock covers the load check, the queueing and
 * the replay, so no message can be appended while the queue is being walked.
 */
package com.syrotro.gcloud.msdk.pelronix.core.sensitive;

import com.syrotro.gcloud.msdk.pelronix.core.tools.JSMessageDefine.SensitiveMethod;
import com.syrotro.gcloud.msdk.pelronix.core.tools.MSDKLog;
import com.syrotro.gcloud.msdk.pelronix.core.tools.MSDKPIXInit;
import com.syrotro.gcloud.msdk.pelronix.core.tools.MSDKPIXInit.LibLoadListener;
import com.syrotro.gcloud.msdk.pelronix.core.tools.MSDKPIXMessageUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MSDKSensitive
{
    /**
     * Keys of the parameter map built in sendMsgToJs.
     */
    private static final String KEY_METHODID = "methodID";
    private static final String KEY_MESSAGE = "message";

    /**
     * Pending messages, kept in the order the setters were called. The replay walks them in that
     * order.
     */
    private static ArrayList<Cache> caches = new ArrayList<MSDKSensitive.Cache>();
    /**
     * Guards caches and the isLoadLibDone check together. Without it, an append during the replay
     * loop would break the ArrayList iteration.
     */
    private static Object lock = new Object();

    /**
     * Runs once, when the class is first used, so the flush listener exists before any setter can
     * queue a message.
     */
    static
    {
        // 注册so加载完成回调函数
        MSDKPIXInit.registerHighPriorityLibLoadListener(new LibLoadListener()
        {
            @Override
            public void onLibLoaded()
            {
                synchronized (lock)
                {
                    for (Cache cache : caches)
                    {
                        // 发送缓存的信息日志给js层
                        sendMsgToJs(cache.methodID.getValue(), cache.value);
                    }
                }
            }
        });
    }

    /**
     * The method ID is sent as a decimal string next to the JSON text. The first argument is empty
     * and the channel is "msdkpix-sensitive".
     */
    private static void sendMsgToJs(int methodId, String value)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(KEY_METHODID, String.valueOf(methodId));
        params.put(KEY_MESSAGE, value);
        MSDKPIXMessageUtils.sendMsgToJs("", "msdkpix-sensitive", params);
    }

    public static void setCouldCollectSensitiveInfo(boolean couldCollect)
    {
        // If put fails, the error is only logged, and an empty object "{}" is still sent or
        // queued.
        JSONObject object = new JSONObject();
        try
        {
            // For example, setCouldCollectSensitiveInfo(true) produces the message
            // {"couldCollect":true}.
            object.put("couldCollect", couldCollect);
        } catch (JSONException e)
        {
            MSDKLog.e("", "setCouldCollectSensitiveInfo with error: " + e.getMessage());
        }
        synchronized (lock)
        {
            if (MSDKPIXInit.isLoadLibDone())
            {
                // so库已加载发送信息日志给js层
                sendMsgToJs(SensitiveMethod.setCouldCollectSensitiveInfo.getValue(), object.toString());
            }
            else
            {
                // so库未加载完成，先缓存后续再发送给js层
                caches.add(new Cache(SensitiveMethod.setCouldCollectSensitiveInfo, object.toString()));
            }
        }
    }

    public static void setSensitiveInfo(String json)
    {
        JSONObject object = new JSONObject();
        try
        {
            // The argument is stored as a string value, not parsed. So "{\"a\":1}" becomes
            // {"jsonInfo":"{\"a\":1}"}. A null argument leaves the object empty, because
            // org.json's put drops a key whose value is null.
            object.put("jsonInfo", json);
        } catch (JSONException e)
        {
            MSDKLog.e("", "setSensitiveInfo with error: " + e.getMessage());
        }
        synchronized (lock)
        {
            if (MSDKPIXInit.isLoadLibDone())
            {
                // so库已加载发送信息日志给js层
                sendMsgToJs(SensitiveMethod.setSensitiveInfo.getValue(), object.toString());
            }
            else
            {
                // so库未加载完成，先缓存后续再发送给js层
                caches.add(new Cache(SensitiveMethod.setSensitiveInfo, object.toString()));
            }
        }
    }

    public static void setCollectSensitiveInfo(String sensitiveChannels)
    {
        JSONObject object = new JSONObject();
        try
        {
            // The channels string is stored as given, under the key "collectSensitiveInfo".
            object.put("collectSensitiveInfo", sensitiveChannels);
        } catch (JSONException e)
        {
            MSDKLog.e("", "setCollectSensitiveInfo with error: " + e.getMessage());
        }
        synchronized (lock)
        {
            if (MSDKPIXInit.isLoadLibDone())
            {
                // so库已加载发送信息日志给js层
                sendMsgToJs(SensitiveMethod.setCollectSensitiveInfo.getValue(), object.toString());
            }
            else
            {
                // so库未加载完成，先缓存后续再发送给js层
                caches.add(new Cache(SensitiveMethod.setCollectSensitiveInfo, object.toString()));
            }
        }
    }

    /**
     * Pairs the SensitiveMethod with the already serialized JSON, so the replay needs no further
     * encoding.
     */
    private static class Cache
    {
        SensitiveMethod methodID;
        String value;

        public Cache(SensitiveMethod methodID, String value)
        {
            this.methodID = methodID;
            this.value = value;
        }
    }
}
