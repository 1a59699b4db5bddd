/*
 * Builds a new PlayerCardPage on each invoke, as the factory registered for the player card page.
 */
package com.tencent.kuikly.core.android

import app.jalderel.feature.main.player.card.PlayerCardPage

object PageFactory : () -> Any {
    override fun invoke(): Any {
        return PlayerCardPage()
    }
}
