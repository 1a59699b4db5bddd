/*
 * Forwards native calls into the shared Kotlin runtime, registering the page factory and a
 * NativeBridge on the first call and then handing every call to ContextHolder.dispatchCall.
 */
package com.tencent.kuikly.core.android

import com.tencent.kuikly.core.IKuiklyCoreEntry
import shared.kuikly.core.runtime.bridge.NativeBridge
import shared.kuikly.core.runtime.manager.ContextHolder
import shared.kuikly.pages.entrance.container.Page

class JalderelCoreEntry : IKuiklyCoreEntry {

    override var delegate: IKuiklyCoreEntry.Delegate? = null

    /**
     * Returns a new Page on each invocation, so every page opened under the registered name gets
     * its own instance.
     */
    private object PageFactory : () -> Any {
        override fun invoke(): Any {
            return Page()
        }
    }

    private var hadRegisterNativeBridge = false

    override fun callKotlinMethod(methodId: Int, arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?, arg5: Any?) {
        // 首次消息，注册NativeBridge
        if (hadRegisterNativeBridge == false) {
            triggerRegisterPages()
            hadRegisterNativeBridge = true
            val nativeBridge = NativeBridge().apply {
                listener = object : NativeBridge.Listener {
                }
            }
            // The first call's arg0 must be a String, otherwise the cast throws
            // ClassCastException.
            ContextHolder.registerNativeBridge(arg0 as String, nativeBridge)
        }
        // Only arg0 through arg3 reach dispatchCall.
        ContextHolder.dispatchCall(methodId, arg0, arg1, arg2, arg3)
    }

    override fun triggerRegisterPages() {
        ContextHolder.registerPage("TMESJalderelEntranceContainerPage", PageFactory)
    }
}
