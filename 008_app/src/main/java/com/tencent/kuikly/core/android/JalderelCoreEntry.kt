/*
 * Kuikly core entry. It registers the MatchDataPanelPage factory and, on the first Kotlin method
 * call only, registers the bridge. Every call, the first included, is then forwarded to
 * PageRegistry.dispatch.
 */
package com.tencent.kuikly.core.android

import app.bridge.BridgeConfig
import app.page.PageRegistry
import com.tencent.kuikly.core.IKuiklyCoreEntry

class JalderelCoreEntry : IKuiklyCoreEntry {

    override var delegate: IKuiklyCoreEntry.Delegate? = null

    /**
     * Guards the one-time setup in callKotlinMethod, and is set before registerBridge runs.
     */
    private var hadRegisterNativeBridge: Boolean = false

    override fun triggerRegisterPages() {
        PageRegistry.registerPage("MatchDataPanelPage", PageFactory)
    }

    override fun callKotlinMethod(
        method: Int,
        pageData: Any?,
        pager: Any?,
        arg3: Any?,
        arg4: Any?,
        arg5: Any?,
        arg6: Any?
    ) {
        if (!hadRegisterNativeBridge) {
            triggerRegisterPages()
            hadRegisterNativeBridge = true
            // On the first call, pageData must be a String, or this cast throws
            // ClassCastException.
            PageRegistry.registerBridge(pageData as String, BridgeConfig().apply {
                handler = object : BridgeConfig.Handler {}
            })
        }
        PageRegistry.dispatch(method, pageData, pager, arg3, arg4)
    }
}
