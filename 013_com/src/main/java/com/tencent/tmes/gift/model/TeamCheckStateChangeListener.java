/*
 * Callback that receives the new TeamCheckState when the selection changes.
 */
package com.tencent.tmes.gift.model;

/**
 * 选择状态通知
 */
public interface TeamCheckStateChangeListener {
     void onCheckStateChanged(TeamCheckState checkState);

}
