/*
 * Hosts a Kuikly render page inside a FrameLayout by acting as the delegate of a
 * KuiklyRenderViewDelegator. The host calls onAttach with the mode, page name, data, size and
 * assets path, then forwards lifecycle changes through handleActivityEvent. Detaching from the
 * window or a DESTROY event tears the page down at most once per attach, guarded by isDetached.
 * The register overrides add the list and scroll views, host-supplied custom views and a bridge
 * module sharing this layout's KeyCodeDispatch. Load results go to an optional callback, and the
 * notify methods push named JSON events to the page.
 */
package com.tencent.tmes.tkuikly.ui

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.KeyEvent
import android.widget.FrameLayout

import com.tencent.kuikly.core.render.android.IKuiklyRenderExport
import com.tencent.kuikly.core.render.android.context.KuiklyRenderCoreExecuteMode
import com.tencent.kuikly.core.render.android.exception.ErrorReason
import com.tencent.kuikly.core.render.android.expand.KuiklyRenderViewDelegator
import com.tencent.kuikly.core.render.android.expand.KuiklyRenderViewDelegatorDelegate
import com.tencent.kuikly.core.render.android.expand.module.sendKuiklyEvent
import com.tencent.tmes.tkuikly.common.TMESConstants
import com.tencent.tmes.tkuikly.common.TMESKStateEvent
import com.tencent.tmes.tkuikly.export.listview.KRSimpleListView
import com.tencent.tmes.tkuikly.export.listview.KRHorizontalScrollView
import com.tencent.tmes.tkuikly.export.listview.KRScrollView
import com.tencent.tmes.tkuikly.module.KeyCodeDispatch
import com.tencent.tmes.tkuikly.module.TMESKRBridgeModule
import com.tencent.tmes.tkuikly.service.TMESKServiceManager
import com.tencent.tmes.tkuikly.utils.KTLog

import org.json.JSONObject

class TMESKFrameLayout : FrameLayout, KuiklyRenderViewDelegatorDelegate {

    /**
     * Each constructor force-unwraps context, so a null context throws NullPointerException
     * instead of building the view.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    var pageName: String = ""
        private set

    /**
     * Set only in onAttach; coreExecuteMode throws if it is read before onAttach or after onAttach
     * received a null mode.
     */
    private var mode: KuiklyRenderCoreExecuteMode? = null
    /**
     * Starts false, so destroyInternal still calls delegator.onDetach even if onAttach never ran.
     */
    private var isDetached: Boolean = false
    private var loadCallback: OnPageLoadStateCallback? = null
    private val delegator = KuiklyRenderViewDelegator(this)
    private val keyCodeDispatch = KeyCodeDispatch()
    /**
     * Starts at CREATE, so a CREATE event before onAttach counts as unchanged and is dropped;
     * onAttach resets it to NONE so that every later event, CREATE included, is applied.
     */
    private var mTMESKStateEvent: TMESKStateEvent = TMESKStateEvent.CREATE

    override fun coreExecuteMode(): KuiklyRenderCoreExecuteMode {
        return mode!!
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDetach()
    }

    interface OnPageLoadStateCallback {
        fun onPageLoadComplete(isSucceed: Boolean, errorReason: ErrorReason?, executeMode: KuiklyRenderCoreExecuteMode)
    }

    override fun registerTDFModule(jalderelRenderExport: IKuiklyRenderExport) {
        super.registerTDFModule(jalderelRenderExport)
    }

    override fun registerExternalRenderView(jalderelRenderExport: IKuiklyRenderExport) {
        super.registerExternalRenderView(jalderelRenderExport)
        jalderelRenderExport.renderViewExport("KRSimpleListView") { context ->
            KRSimpleListView(context)
        }
        jalderelRenderExport.renderViewExport("KRSimpleHorListView") { context ->
            KRHorizontalScrollView(context)
        }
        jalderelRenderExport.renderViewExport("KRSimpleScrollView") { context ->
            KRScrollView(context)
        }

        // Entries missing either a name or an export are skipped; each creation of a view name
        // asks the host again, so every one is a new view.
        TMESKServiceManager.getServiceInstance().getCustomViewList(context).forEach { customViewInfo ->
            if (null != customViewInfo.viewName && null != customViewInfo.viewExport) {
                // The factory looks the entry up again by name with the new view's context and
                // returns its viewExport, throwing if no entry with that name is found at that
                // time.
                jalderelRenderExport.renderViewExport(customViewInfo.viewName!!) { viewContext ->
                    TMESKServiceManager.getServiceInstance().getCustomViewList(viewContext)
                        .first { it.viewName == customViewInfo.viewName }.viewExport!!
                }
            }
        }
    }

    override fun registerViewExternalPropHandler(iJalderelRenderExport: IKuiklyRenderExport) {

    }

    override fun registerExternalModule(iJalderelRenderExport: IKuiklyRenderExport) {
        // Every module instance created here receives this layout's own keyCodeDispatch, so key
        // events passed to handleKeyCodeEvent are seen by the module as well.
        iJalderelRenderExport.moduleExport("TMESKRBridgeModule") {
            TMESKRBridgeModule(context).apply {
                keyCodeDispatch = this@TMESKFrameLayout.keyCodeDispatch
            }
        }
    }

    override fun onJalderelRenderViewCreated() {

    }

    override fun onJalderelRenderContentViewCreated() {

    }

    override fun onPageLoadComplete(isSucceed: Boolean, errorReason: ErrorReason?, executeMode: KuiklyRenderCoreExecuteMode) {
        super.onPageLoadComplete(isSucceed, errorReason, executeMode)
        // Forwarded after the delegate's default handling; with no callback set, nothing further
        // happens.
        this@TMESKFrameLayout.loadCallback?.onPageLoadComplete(isSucceed, errorReason, executeMode)
    }

    override fun softInputMode(): Int? {
        return super.softInputMode()
    }

    fun onAttach(
        mode: KuiklyRenderCoreExecuteMode?,
        contextCode: String?,
        pageName: String,
        pageData: Map<String, Any>,
        size: Size?,
        assetsPath: String?
    ) {
        // Any exception is only logged; if delegator.onAttach throws, pageName, mode and the NONE
        // state are already set but isDetached keeps its old value.
        try {
            this.pageName = pageName
            if (null == delegator) {
                KTLog.e(TAG, "onAttach failed, jalderelRenderViewDelegator null")
                return
            }
            this.mode = mode
            mTMESKStateEvent = TMESKStateEvent.NONE
            // Stored before the delegator attaches.
            TMESConstants.jalderelAssetsPath = assetsPath
            // A null contextCode is passed on as an empty string.
            delegator.onAttach(this, contextCode ?: "", pageName, pageData, size, assetsPath)
            // Re-armed so the next window detach or DESTROY event detaches this page again.
            isDetached = false
        } catch (e: Exception) {
            KTLog.e(TAG, e.localizedMessage)
        }
    }

    private fun onDetach() {
        destroyInternal()
    }

    fun handleActivityEvent(eventType: TMESKStateEvent) {
        // Repeated events are dropped, e.g. two PAUSE calls in a row call delegator.onPause only
        // once.
        if (mTMESKStateEvent == eventType) {
            KTLog.i(TAG, "state not changed, eventType:$eventType")
            return
        }
        if (null == delegator) {
            KTLog.i(TAG, "delegator is null, ")
            return
        }
        mTMESKStateEvent = eventType
        // CREATE only records the state and logs; the delegator is not called.
        if (TMESKStateEvent.CREATE == eventType) {
            KTLog.i(TAG, "delegator.onCreate()")
        } else if (TMESKStateEvent.RESUME == eventType) {
            KTLog.i(TAG, "delegator.onResume()")
            delegator.onResume()
        } else if (TMESKStateEvent.PAUSE == eventType) {
            KTLog.i(TAG, "delegator.onPause()")
            delegator.onPause()
        } else if (TMESKStateEvent.DESTROY == eventType) {
            KTLog.i(TAG, "delegator.onDestroy()")
            // Uses the same path as window detach, so whichever comes first calls onDetach and the
            // other does nothing.
            destroyInternal()
        }
    }


    fun notifyToPage(jsonObject: JSONObject) {
        // The page receives this JSON under the event name serverNotify.
        sendKuiklyEvent(this.context, "serverNotify", jsonObject)
    }

    /**
     * 全局通知到页面
     */
    fun notifyToGlobalPage(jsonObject: JSONObject) {
        sendKuiklyEvent(this.context, "jalderelGlobalNotify", jsonObject)

    }

    /*roomInfo更新通知*/
    fun roomInfoUpdateNotify(roomInfo: JSONObject) {
        sendKuiklyEvent(this.context, "roomInfoUpdateNotify", roomInfo)
    }

    fun handleKeyCodeEvent(pageInstanceId: String, event: KeyEvent?): Boolean {
        // pageInstanceId picks the target page; the dispatcher's boolean is returned unchanged to
        // the caller.
        return keyCodeDispatch.handleKeyCodeEvent(context, event, pageInstanceId)
    }

    private fun destroyInternal() {
        // Calls onDetach only on the first teardown after an attach; later calls just keep the
        // flag set.
        if (!isDetached) {
            delegator?.onDetach()
        }
        isDetached = true
    }

    /**
     * Passing null stops forwarding load results.
     */
    fun setLoadCallback(callback: OnPageLoadStateCallback?) {
        loadCallback = callback
    }

    companion object {
        private const val TAG = "TMESJalderelFramelayout"
    }

}
