/*
 * Holds one message for the game: methodName names a static method taking one String on JNI_CLASS,
 * or the Unity receiver method, and content is its argument. isValid requires a non-null message,
 * name and content.
 */
package com.jalnovel.gcloud.gem.platform;

import com.jalnovel.gcloud.gem.jni.JniWrapper;

/**
 * 游戏平台消息
 *
 * 布尔值参数表示是否需要在平台的UI线程执行(针对cocos)。
 */

public final class Message {
    /**
     * Receiver object name used only by the Unity path, passed as the first UnitySendMessage
     * argument.
     */
    public static final String GAME_OBJ_NAME = "GSDKCallBackGameObejct";

    public static final Class<JniWrapper> JNI_CLASS = JniWrapper.class;

    public String methodName;   // method name in JNI_CLASS
    public String content;      // content to be posted to game
    public boolean needRunOnPlatformUiThread;

    public Message(String methodName, String content, boolean needRunOnPlatformUiThread) {
        this.methodName = methodName;
        this.content = content;
        this.needRunOnPlatformUiThread = needRunOnPlatformUiThread;
    }
    public static boolean isValid(Message msg) {
        return null != msg && null != msg.methodName && null != msg.content;
    }
}
