/*
 * Bootstraps the core on its first callKotlinMethod call by registering one page factory and a
 * native bridge with CalendarModule, then forwards every call's method id and first four arguments
 * to CalendarModule.dispatch.
 */
package com.tencent.kuikly.core.android

import app.codm.subscribe.SubscribePushPanel
import com.tencent.kuikly.core.IKuiklyCoreEntry
import app.jalderel.core.runtime.manager.CalendarModule
import app.jalderel.core.runtime.bridge.NativeBridgeParams

class JalderelCoreEntry : IKuiklyCoreEntry {
    override fun triggerRegisterPages() {
        // Registers a lambda that builds a SubscribePushPanel under the name
        // "SubscribePushPanelPage".
        CalendarModule.register("SubscribePushPanelPage") {
            SubscribePushPanel()
        }
    }

    var hadRegisterNativeBridge = false

    override fun callKotlinMethod(
            methodId: Int,
            arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?, arg5: Any?
    ) {
        // Pages and the native bridge are registered once, on the first call
        if (!hadRegisterNativeBridge) {
            triggerRegisterPages()
            hadRegisterNativeBridge = true
            val params = NativeBridgeParams()
            params.callback = object : NativeBridgeParams.Callback {}
            // The first call's arg0 must be a String, or this cast throws.
            CalendarModule.registerNativeBridge(arg0 as String, params)
        }

        CalendarModule.dispatch(methodId, arg0, arg1, arg2, arg3)
    }


    override var delegate: IKuiklyCoreEntry.Delegate? = null
}
