/*
 * Lists the lottery prize kinds, each carrying a fixed integer code of 1, 2 or 3, which getValue
 * returns.
 */
package com.tencent.tga.liveplugin.live.lottery.bean;

public enum LotteryType {
    //猜币
    kGuessCoin(1),
    //  虚拟物品
    kVirtualItem(2),
    //  实物
    kEntity(3);

    private final int value;

    LotteryType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
