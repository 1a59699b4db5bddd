package com.tencent.kuikly.core.android

import app.shared.core.base.bridge.NativeBridge
import app.shared.core.base.manager.BridgeManager
import app.shared.page.view.watch.WatchChipConfirmPage
import com.tencent.kuikly.core.IKuiklyCoreEntry

class JalderelCoreEntry : IKuiklyCoreEntry {

    override var delegate: IKuiklyCoreEntry.Delegate? = null

    override fun callKotlinMethod(
        methodId: Int,
        methodName: Any?,
        args0: Any?,
        args1: Any?,
        args2: Any?,
        args3: Any?,
        args4: Any?
    ) {
        // The first call registers the pages and a native bridge keyed by methodName
        if (!hadRegisterNativeBridge) {
            triggerRegisterPages()
            hadRegisterNativeBridge = true
            val nativeBridge = NativeBridge()
            nativeBridge.delegate = object : NativeBridge.Delegate() {

            }
            // The cast throws if methodName is null or not a String, and since the flag is already
            // set, the bridge is never registered on a later call.
            BridgeManager.registerNativeBridge(methodName as String, nativeBridge)
        }
        BridgeManager.callKotlinMethod(methodId, methodName, args0, args1, args2)
    }

    override fun triggerRegisterPages() {
        // Pages are looked up by this exact name string.
        BridgeManager.registerPageCreator("WatchChipConfirmPage") { WatchChipConfirmPage() }
    }

    /**
     * Per-instance flag, so each JalderelCoreEntry registers pages and a bridge once on its first
     * call.
     */
    var hadRegisterNativeBridge = false
}
