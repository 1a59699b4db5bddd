/*
 * Starts the core runtime the first time any method call arrives, then forwards every call to
 * CoreRuntime.dispatch. The hadRegisterNativeBridge flag makes page registration and bridge
 * binding happen once, before the first dispatch.
 */
package com.tencent.kuikly.core.android

import app.jalderel.core.base.bridge.BridgeConfig
import app.jalderel.core.base.manager.CoreRuntime
import com.tencent.kuikly.core.IKuiklyCoreEntry

class JalderelCoreEntry: IKuiklyCoreEntry {
    override var delegate: IKuiklyCoreEntry.Delegate? = null

    private var hadRegisterNativeBridge = false

    override fun callKotlinMethod(methodId: Int, param1: Any?, param2: Any?,
                                  param3: Any?, param4: Any?, param5: Any?, param6: Any?) {
        // On the first call only, param1 must be a String that names the bridge; otherwise the
        // cast fails before the bridge is bound. The flag is set before binding, so a failed cast
        // does not retry setup on the next call.
        if (!hadRegisterNativeBridge) {
            triggerRegisterPages()
            hadRegisterNativeBridge = true

            val bridgeConfig = BridgeConfig().apply {
                callback = object : BridgeConfig.BridgeCallback {
                }
            }
            val bridgeName = param1 as String
            CoreRuntime.bindBridge(bridgeName, bridgeConfig)
        }
        CoreRuntime.dispatch(methodId, param1, param2, param3, param4)
    }

    /**
     * Maps the page name "GetPlayerCard" to PageFactory, so the runtime can build that page by
     * name.
     */
    override fun triggerRegisterPages() {
        CoreRuntime.registerPage("GetPlayerCard", PageFactory)
    }
}
