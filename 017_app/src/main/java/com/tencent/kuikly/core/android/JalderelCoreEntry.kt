/*
 * Routes native calls into the Kotlin runtime. The first callKotlinMethod registers the page
 * factory, sets the flag and starts CoreRuntime with an empty-callback BridgeConfig. Every call
 * then goes to CoreRuntime.dispatch, and extProps and nativeBridge are not forwarded.
 */
package com.tencent.kuikly.core.android

import com.tencent.kuikly.core.IKuiklyCoreEntry
import app.ui.kit.core.bridge.BridgeConfig
import app.ui.kit.core.manager.CoreRuntime
import app.ui.pages.main.entry.PageRegistry

/**
 * 入口类
 */
class JalderelCoreEntry : IKuiklyCoreEntry {

    @JvmField
    var hadRegisterNativeBridge = false

    override var delegate: IKuiklyCoreEntry.Delegate? = null


    override fun triggerRegisterPages() {
        CoreRuntime.register("ActivitySuccess", {
            PageRegistry()
        })
    }

    override fun callKotlinMethod(
        methodId: Int,
        component: Any?,
        view: Any?,
        attributesModifier: Any?,
        eventHandler: Any?,
        extProps: Any?,
        nativeBridge: Any?
    ) {
        if (!hadRegisterNativeBridge) {
            // 首次调用时先注册页面并启动桥接
            triggerRegisterPages()
            hadRegisterNativeBridge = true
            val bridgeConfig = BridgeConfig()
            bridgeConfig.callback = object : BridgeConfig.BridgeCallback() {}
            // On the first call component must be a String for this cast, and the same value is
            // then also dispatched.
            CoreRuntime.start(component as String, bridgeConfig)
        }
        CoreRuntime.dispatch(methodId, component, view, attributesModifier, eventHandler)
    }
}
