// Stand-in for the page framework's page view (com.tencent.kuikly render, Android), written from
// its callers in 013's page host (TMESKFrameLayout): it runs the page in this process through the
// page code's JalderelCoreEntry, turns the page's views into Android views inside the host's
// container (a host scroller's children go into its one content view), serves the page's module
// calls and timeouts, and passes taps back to the page.
package com.tencent.kuikly.core.render.android.expand

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import com.tencent.kuikly.core.IKuiklyCoreEntry
import com.tencent.kuikly.core.manager.BridgeManager
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.pager.PagerBase
import com.tencent.kuikly.core.render.android.IKuiklyRenderExport
import com.tencent.kuikly.core.render.android.adapter.KuiklyRenderAdapterManager
import com.tencent.kuikly.core.render.android.context.KuiklyRenderCoreExecuteMode
import com.tencent.kuikly.core.render.android.exception.ErrorReason
import com.tencent.kuikly.core.render.android.expand.component.KRFooterRefreshView
import com.tencent.kuikly.core.render.android.expand.component.KRImageView
import com.tencent.kuikly.core.render.android.expand.component.KRRichTextView
import com.tencent.kuikly.core.render.android.expand.component.KRTextFieldView
import com.tencent.kuikly.core.render.android.expand.component.KRView
import com.tencent.kuikly.core.render.android.expand.component.KRViewEvents
import com.tencent.kuikly.core.render.android.expand.component.list.KRRecyclerContentView
import com.tencent.kuikly.core.render.android.expand.module.KRCalendarModule
import com.tencent.kuikly.core.render.android.expand.module.KRCodecModule
import com.tencent.kuikly.core.render.android.expand.module.KRNetworkModule
import com.tencent.kuikly.core.render.android.expand.module.KRNotifyModule
import com.tencent.kuikly.core.render.android.expand.module.KRRouterModule
import com.tencent.kuikly.core.render.android.expand.module.KRSharedPreferencesModule
import com.tencent.kuikly.core.render.android.export.IKuiklyRenderViewExport
import com.tencent.kuikly.core.render.android.export.KuiklyRenderBaseModule

class KuiklyRenderViewDelegator(private val delegate: KuiklyRenderViewDelegatorDelegate) {
    private val handler = Handler(Looper.getMainLooper())
    private val moduleCreators = HashMap<String, () -> KuiklyRenderBaseModule>()
    private val viewCreators = HashMap<String, (Context) -> IKuiklyRenderViewExport>()
    private val modules = HashMap<String, KuiklyRenderBaseModule>()
    private val views = HashMap<Int, View>()
    private val contents = HashMap<ViewGroup, ViewGroup>()
    private var container: ViewGroup? = null
    private var core: IKuiklyCoreEntry? = null
    private var instanceId = ""

    private val export = object : IKuiklyRenderExport {
        override fun moduleExport(moduleName: String, creator: () -> KuiklyRenderBaseModule) {
            moduleCreators[moduleName] = creator
        }

        override fun renderViewExport(viewName: String, creator: (Context) -> IKuiklyRenderViewExport) {
            viewCreators[viewName] = creator
        }
    }

    fun onAttach(container: ViewGroup, contextCode: String, pageName: String, pageData: Map<String, Any>, size: Size?, assetsPath: String?) {
        this.container = container
        instanceId = (pageData["pageInstanceId"] as? String) ?: "${pageName}_${++instances}"
        export.moduleExport("KRNotifyModule") { KRNotifyModule() }
        export.moduleExport("KRRouterModule") { KRRouterModule() }
        export.moduleExport("KRCalendarModule") { KRCalendarModule() }
        export.moduleExport("KRCodecModule") { KRCodecModule() }
        export.moduleExport("KRSharedPreferencesModule") { KRSharedPreferencesModule() }
        export.moduleExport("KRNetworkModule") { KRNetworkModule() }
        delegate.registerExternalModule(export)
        delegate.registerExternalRenderView(export)
        delegate.registerViewExternalPropHandler(export)
        delegate.registerTDFModule(export)
        delegate.onJalderelRenderViewCreated()
        val mode = delegate.coreExecuteMode()
        try {
            val entry = Class.forName(CORE_ENTRY).getDeclaredConstructor().newInstance() as IKuiklyCoreEntry
            entry.delegate = object : IKuiklyCoreEntry.Delegate {
                override fun callNative(methodId: Int, arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?, arg5: Any?): Any? =
                    onNativeCall(methodId, arg1, arg2, arg3, arg4, arg5)
            }
            core = entry
            val data = JSONObject()
            data.put("param", JSONObject(pageData))
            data.put("pageName", pageName)
            data.put("isAndroid", true)
            data.put("assetsPath", assetsPath ?: "")
            size?.let { data.put("rootViewWidth", it.width); data.put("rootViewHeight", it.height) }
            entry.callKotlinMethod(BridgeManager.CREATE_INSTANCE, instanceId, pageName, data.toString(), null, null, null)
            if (views.isEmpty()) {
                loadFailed(mode)
                return
            }
            delegate.onJalderelRenderContentViewCreated()
            delegate.onPageLoadComplete(true, null, mode)
        } catch (e: Exception) {
            loadFailed(mode)
            KuiklyRenderAdapterManager.krUncaughtExceptionHandlerAdapter?.uncaughtException(e) ?: throw e
        }
    }

    /** A failed load is reported as the render does, once the host has put the page in place. */
    private fun loadFailed(mode: KuiklyRenderCoreExecuteMode) =
        handler.post { delegate.onPageLoadComplete(false, ErrorReason.INIT, mode) }

    fun onResume() = callKotlin(BridgeManager.UPDATE_INSTANCE, "pageDidAppear")

    fun onPause() = callKotlin(BridgeManager.UPDATE_INSTANCE, "pageDidDisappear")

    fun onDetach() {
        callKotlin(BridgeManager.DESTROY_INSTANCE)
        handler.removeCallbacksAndMessages(this)
        modules.values.forEach { it.onDestroy() }
        modules.clear()
        container?.removeAllViews()
        views.clear()
        contents.clear()
        core = null
    }

    private fun callKotlin(methodId: Int, arg1: Any? = null, arg2: Any? = null, arg3: Any? = null) {
        core?.callKotlinMethod(methodId, instanceId, arg1, arg2, arg3, null, null)
    }

    private fun fireCallback(callbackId: String, result: Any?) {
        val data = when (result) {
            is org.json.JSONObject -> result.toString()
            is Map<*, *> -> JSONObject(result)
            Unit -> null
            else -> result
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callKotlin(BridgeManager.FIRE_CALLBACK, callbackId, data)
        } else {
            handler.post { callKotlin(BridgeManager.FIRE_CALLBACK, callbackId, data) }
        }
    }

    private fun onNativeCall(methodId: Int, arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?, arg5: Any?): Any? {
        val context = container?.context ?: return null
        when (methodId) {
            BridgeManager.CREATE_RENDER_VIEW -> {
                val name = arg2 as String
                val view = viewCreators[name]?.invoke(context) as? View ?: when (name) {
                    "KRRichTextView", "KRTextView" -> KRRichTextView(context)
                    "KRImageView", "KRAPNGView" -> KRImageView(context)
                    "KRTextFieldView", "KRTextAreaView" -> KRTextFieldView(context)
                    "KRFooterRefreshView" -> KRFooterRefreshView(context)
                    else -> KRView(context)
                }
                views[arg1 as Int] = view
            }
            BridgeManager.REMOVE_RENDER_VIEW -> views.remove(arg1 as Int)?.let {
                contents.remove(it)
                (it.parent as? ViewGroup)?.removeView(it)
            }
            BridgeManager.INSERT_SUB_RENDER_VIEW -> {
                val child = views[arg2 as Int] ?: return null
                val parent = if (arg1 == PagerBase.ROOT_PARENT_ID) container else (views[arg1 as Int] as? ViewGroup)?.let { contentOf(it) }
                (child.parent as? ViewGroup)?.removeView(child)
                parent?.addView(child, minOf(arg3 as Int, parent.childCount))
            }
            BridgeManager.SET_VIEW_PROP -> {
                val tag = arg1 as Int
                val view = views[tag] ?: return null
                val key = arg2 as String
                if (arg4 == 1) {
                    if (key == "click") {
                        view.setOnClickListener {
                            // A tap is always sent at x 0, y 0 in this stub, while the framework's
                            // render sends where the view was tapped.
                            val click = JSONObject()
                            click.put("x", 0)
                            click.put("y", 0)
                            callKotlin(BridgeManager.FIRE_VIEW_EVENT, tag, key, click)
                        }
                    } else {
                        (view as? KRViewEvents)?.listen(key) { data -> callKotlin(BridgeManager.FIRE_VIEW_EVENT, tag, key, data) }
                    }
                } else if (key == "visibility") {
                    view.visibility = if ((arg3 as? Number)?.toInt() == 0) View.GONE else View.VISIBLE
                } else {
                    (view as? IKuiklyRenderViewExport)?.setProp(key, arg3!!)
                }
            }
            BridgeManager.CALL_MODULE_METHOD -> {
                val name = arg1 as String
                val module = modules[name] ?: moduleCreators[name]?.invoke()?.also {
                    it.context = context
                    modules[name] = it
                } ?: return null
                val callbackId = arg4 as String?
                return module.call(arg2 as String, arg3 as String?, callbackId?.let { id -> { result: Any? -> fireCallback(id, result) } })
            }
            // The callback id in arg4 is ignored here, so a view method never answers, unlike the
            // framework's render, which passes the callback on to the view.
            BridgeManager.CALL_VIEW_METHOD -> (views[arg1 as Int] as? IKuiklyRenderViewExport)?.call(arg2 as String, arg3 as String?, null)
            BridgeManager.SET_TIMEOUT -> {
                val callbackId = arg2 as String
                handler.postAtTime({ fireCallback(callbackId, null) }, this,
                    android.os.SystemClock.uptimeMillis() + (arg1 as Number).toLong())
            }
        }
        return null
    }

    /**
     * Where a view's children go: a host scroller (scroll view or list) holds one content view
     * (a KRRecyclerContentView added at index 0, which a list takes as its one item), whose first
     * child holds the children.
     */
    private fun contentOf(parent: ViewGroup): ViewGroup {
        if (parent !is ScrollView && parent !is HorizontalScrollView && parent !is AbsListView) {
            return parent
        }
        return contents.getOrPut(parent) {
            val children = KRView(parent.context)
            KRRecyclerContentView(parent.context).also {
                it.addView(children)
                parent.addView(it, 0)
            }
            children
        }
    }

    companion object {
        private const val CORE_ENTRY = "com.tencent.kuikly.core.android.JalderelCoreEntry"
        private var instances = 0
    }
}
