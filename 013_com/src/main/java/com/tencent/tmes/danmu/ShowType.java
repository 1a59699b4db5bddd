package com.tencent.tmes.danmu;

public enum ShowType {
    /**
     * Screen area where danmu items are placed.
     */
    FULL,           // 全屏
    TOP,            // 顶部
    BOTTOM          // 底部
}
