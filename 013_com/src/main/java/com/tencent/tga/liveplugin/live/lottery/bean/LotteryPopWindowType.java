/*
 * Int codes 0 to 2 for the three lottery pop-up window kinds.
 */
package com.tencent.tga.liveplugin.live.lottery.bean;

public class LotteryPopWindowType {

    public static final int LOTTERY_POPWINDOW_TYPE_PARTICIPATE=0;
    public static final int LOTTERY_POPWINDOW_TYPE_RESULTLIST=1;
    public static final int LOTTERY_POPWINDOW_TYPE_WINNER_NOTICE=2;

}
