/*
 * For example, resumed (3) becomes 2 and paused (4) becomes 3.
 */
package com.mediatek.magt;

// 将Activity生命周期状态(从1开始)转换为从0开始的索引
public abstract class StateUtils {
    public static int stateToIndex(int state) {
        return state - 1;
    }
}
