/*
 * The two horizontal directions in which a danmu can scroll.
 */
package com.tencent.tmes.danmu;

public enum ScrollDirection {
    L2R,            // 从左侧滚到右侧
    R2L             // 从右侧滚到左侧
}
