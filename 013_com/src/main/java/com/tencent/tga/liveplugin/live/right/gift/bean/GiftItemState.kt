/*
 * Int codes for a gift item's receiving (0) and received (1) states.
 */
package com.tencent.tga.liveplugin.live.right.gift.bean

interface GiftItemState {
    companion object {
        const val STATE_RECEVIEING = 0
        const val STATE_RECEVIED = 1
    }
}
