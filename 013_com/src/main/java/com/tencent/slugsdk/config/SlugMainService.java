/*
 * Passes a message from its start intent to a class found by reflection. onStartCommand reads
 * three string extras: an object name, a method name and a message. The first two must be
 * non-empty before the static three-String method is invoked; the message may be null. Every
 * failure is only logged, and the service returns START_NOT_STICKY on every path.
 */
package com.tencent.slugsdk.config;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;

import java.lang.reflect.Method;

public class SlugMainService extends Service {
    private final static String TAG = "SlugMainService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
        SlugLog.i(TAG, "start onStartCommand");
        if(intent == null){
            SlugLog.e(TAG, "Intent is null");
        }
        else{
            SlugLog.i(TAG, "start onStartCommand intent");
            String unityGameObjectName = intent.getStringExtra("unityGameObjectName");
            String unityMethodName = intent.getStringExtra("unityMethodName");
            String unityMessage = intent.getStringExtra("unityMessage");
            SlugLog.i(TAG, "unityGameObjectName:" + unityGameObjectName + ";unityMethodName:" + unityMethodName + ";" + "unityMessage:" + unityMessage);
            // Both target names are needed to address the call; if either is empty it is skipped.
            if(SlugUtil.strIsEmpty(unityGameObjectName) || SlugUtil.strIsEmpty(unityMethodName)){
                SlugLog.e(TAG, "SlugMainService unityGameObjectName or unityMethodName is null");
                return START_NOT_STICKY;
            }
            else{
                try {
                    SlugLog.i(TAG, "start unitysendmessage");
                    // unity3d.player.UnityPlayer.UnitySendMessage
                    Class<?> clazz = Class.forName("com.unity3d.player.UnityPlayer");
                    Method method = clazz.getDeclaredMethod("UnitySendMessage", String.class, String.class, String.class);
                    method.invoke(null, unityGameObjectName, unityMethodName, unityMessage);
                    SlugLog.i(TAG, "SlugMainService unitysendmessage executed");
                } catch (Exception e) {
                    SlugLog.e(TAG, e);
                }
            }
        }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return START_NOT_STICKY;
    }
}
