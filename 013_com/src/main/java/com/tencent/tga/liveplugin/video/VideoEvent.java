/*
 * Holds two event types: message text with a send flag, and a data-free marker.
 */
package com.tencent.tga.liveplugin.video;

public class VideoEvent {
    public static class SendMsg {
        public String msg;
        public boolean isSend;

        public SendMsg(String msg, boolean isSend) {
            this.msg = msg;
            this.isSend = isSend;
        }
    }
    /**
     * Carries no fields, so only its type signals the event.
     */
    public static class SendMsgNum {
    }
}
