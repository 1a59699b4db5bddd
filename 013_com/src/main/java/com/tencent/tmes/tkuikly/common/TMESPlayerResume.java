package com.tencent.tmes.tkuikly.common;

/**
 * 播放器恢复
 */
public class TMESPlayerResume {
}
