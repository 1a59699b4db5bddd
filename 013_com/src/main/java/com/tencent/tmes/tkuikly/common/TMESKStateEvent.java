/*
 * Enumerates Kuikly page lifecycle states, with NONE as an extra constant.
 */
package com.tencent.tmes.tkuikly.common;

/**
 * Kuikly页面生命周期事件
 */
public enum TMESKStateEvent {
    NONE,
    CREATE,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
