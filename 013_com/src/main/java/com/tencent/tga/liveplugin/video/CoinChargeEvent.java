/*
 * Carries a coin amount, stored as a string, to event listeners.
 */
package com.tencent.tga.liveplugin.video;

public class CoinChargeEvent {
    public String coinNumStr;

    public CoinChargeEvent(String coinStr) {
        this.coinNumStr = coinStr;
    }
}
