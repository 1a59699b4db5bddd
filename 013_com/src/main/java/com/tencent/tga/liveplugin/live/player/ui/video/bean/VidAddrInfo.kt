/*
 * One playback address entry; each field defaults to an empty string.
 */
package com.tencent.tga.liveplugin.live.player.ui.video.bean

import java.io.Serializable

data class VidAddrInfo(
    var desc: String = "",
    var addr: String = "",
    var definition: String = "",
    var format: String = ""
) : Serializable
