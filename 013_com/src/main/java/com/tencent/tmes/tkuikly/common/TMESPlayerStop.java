/*
 * Published by TMESBizService with the userStop flag when content equals 1.
 */
package com.tencent.tmes.tkuikly.common;

/**
 * 播放器暂停
 */
public class TMESPlayerStop {

    /**
     * 是否用户停止
     */
    public boolean isUserStop;

    public TMESPlayerStop(boolean isUserStop) {
        this.isUserStop = isUserStop;
    }
}
