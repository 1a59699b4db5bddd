/*
 * Holds one mutable, process-wide boolean flag that stays false until some caller sets it.
 */
package com.tencent.tga.liveplugin.live.common.util

class PlayerConfig {
    companion object {
        var isPlayOnMobileNet = false
    }
}
