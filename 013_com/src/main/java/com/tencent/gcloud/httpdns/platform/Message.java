package com.tencent.gcloud.httpdns.platform;

import android.text.TextUtils;

/**
 * Message sent to game engine
 */
public final class Message {

    public final String methodName;

    public final String content;

    public final boolean runOnPlatformSpecificThread;

    /**
     * constructor
     * @param methodName method name of handling this message, can't be null or empty
     * @param content message content, can't be null or empty
     */
    public Message(String methodName, String content) {
        this(methodName, content, false);
    }

    /**
     * constructor
     * @param methodName method name of handling this message, can't be null or empty
     * @param content message content, can't be null or empty
     * @param runOnPlatformSpecificThread indicate message should be handled on the game thread
     *                                    for Cocos. This is only used for Cocos.
     */
    public Message(String methodName, String content, boolean runOnPlatformSpecificThread) {
        // TextUtils.isEmpty rejects both null and "", so both fields always hold non-empty text.
        if (TextUtils.isEmpty(methodName)) {
            throw new IllegalArgumentException("methodName can not be empty");
        }
        if (TextUtils.isEmpty(content)) {
            throw new IllegalArgumentException("content can not be empty");
        }

        // Fields are final, so a Message cannot change after the checks above.
        this.methodName = methodName;
        this.content = content;
        this.runOnPlatformSpecificThread = runOnPlatformSpecificThread;
    }
}
