/*
 * Holds replaceable global ticket and game-bean instances, the bean initially parsed from empty
 * JSON.
 */
package com.tencent.tga.liveplugin.live.common.bean

import org.json.JSONObject

object Globals {
    @JvmStatic
    var MSDKTickets = MSDKTickets()
    @JvmStatic
    var gameBean = GameBean.parse(JSONObject())
}
