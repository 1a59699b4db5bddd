/*
 * Fieldless event that TMESBizService.closeAndroidPopWindow publishes to NotificationCenter.
 */
package com.tencent.tmes.tkuikly.common;

/**
 * kuikly通知关闭当前弹窗
 */
public class TMESTreasureCloseEvent {
    public TMESTreasureCloseEvent() {
    }
}
