/*
 * Routes native calls into Kotlin: the first call registers pages and a native bridge keyed by
 * arg0, then every call, the first included, is dispatched by method id.
 */
package com.tencent.kuikly.core.android

import app.jalderel.core.runtime.bridge.BridgeManager
import app.jalderel.core.runtime.config.PageConfig
import app.bridge.error.PageView
import com.tencent.kuikly.core.IKuiklyCoreEntry

/**
 * IKuiklyCoreEntry：Jalderel Kotlin 代码入口
 */
class JalderelCoreEntry : IKuiklyCoreEntry {
    override var delegate: IKuiklyCoreEntry.Delegate? = null
    /**
     * Set on the first call and never cleared, so registration runs only once.
     */
    var hadRegisterNativeBridge = false

    override fun callKotlinMethod(methodId: Int,
                                  arg0: Any?,
                                  arg1: Any?,
                                  arg2: Any?,
                                  arg3: Any?,
                                  arg4: Any?,
                                  arg5: Any?,
                                  ) {
        // On this first call arg0 must be a String, or the cast below throws.
        if (hadRegisterNativeBridge != true) {
            triggerRegisterPages()
            hadRegisterNativeBridge = true

            val pageConfig = PageConfig()
            pageConfig.callback = object : PageConfig.Callback() {}

            BridgeManager.registerNativeBridge(arg0 as String, pageConfig)
        }
        // Only arg0 to arg3 are forwarded; arg4 and arg5 are ignored.
        BridgeManager.dispatch(methodId, arg0, arg1, arg2, arg3)
    }


    override fun triggerRegisterPages() {
       // The lambda builds a new PageView each time it is invoked.
       BridgeManager.registerPage("PicActivity") { PageView() } // 注册 PicActivity
    }



}
