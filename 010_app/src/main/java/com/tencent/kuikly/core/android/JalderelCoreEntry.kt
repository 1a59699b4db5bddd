/*
 * Acts as the page entry: the first call registers pages and a bridge callback, and every call is
 * then forwarded to Align.dispatch.
 */
package com.tencent.kuikly.core.android

import app.flex.bridge.BridgeCallbackHolder
import app.flex.style.Align
import com.tencent.kuikly.core.IKuiklyCoreEntry
import jalderel.exitdetainment.TipsPage

/**
 * jalderel page entry.
 */
internal class JalderelCoreEntry : IKuiklyCoreEntry {

    override var delegate: IKuiklyCoreEntry.Delegate? = null
    private var hadRegisterNativeBridge = false

    override fun callKotlinMethod(
        methodId: Int, arg0: Any?, arg1: Any?, arg2: Any?,
        arg3: Any?, arg4: Any?, arg5: Any?,
    ) {
        // Registration runs once per instance, because later calls find the flag set and go
        // straight to dispatch.
        if (hadRegisterNativeBridge == false) {
            triggerRegisterPages()
            hadRegisterNativeBridge = true
            val callbackHolder = BridgeCallbackHolder()
            callbackHolder.resultCallback = object : BridgeCallbackHolder.ResultCallback {}
            // the first argument carries the instance id the callback is registered under
            Align.registerCallback(arg0 as String, callbackHolder)
        }
        // Only the method id and the first four arguments are passed on; arg4 and arg5 are
        // dropped.
        Align.dispatch(methodId, arg0, arg1, arg2, arg3)
    }

    override fun triggerRegisterPages() {
        // The lambda builds a new TipsPage on each invocation.
        Align.registerPage("ActivityFirstChargeTips") { TipsPage() }
    }

}
