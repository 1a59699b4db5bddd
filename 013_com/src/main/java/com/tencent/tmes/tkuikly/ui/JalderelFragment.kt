/*
 * Embeds a page described by a PageArgsBean in an ordinary Fragment through a TMESKFrameLayout,
 * following the same flow as the dialog variant. onCreate reads the bean from the arguments.
 * onCreateView creates and attaches the layout and sends CREATE, and later lifecycle callbacks
 * forward RESUME, PAUSE, STOP and DESTROY. There is no dialog, so key events reach the page only
 * when the host calls handleKeyCodeEvent itself. Load results update the success flag and are
 * relayed to an optional PageLoadStateCallback.
 */
package com.tencent.tmes.tkuikly.ui

import android.app.Fragment
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.kuikly.core.render.android.context.KuiklyRenderCoreExecuteMode
import com.tencent.kuikly.core.render.android.exception.ErrorReason
import com.tencent.tga.livesdk.R
import com.tencent.tmes.tkuikly.adapter.PageLoadStateCallback
import com.tencent.tmes.tkuikly.adapter.TMESKRRouterAdapter
import com.tencent.tmes.tkuikly.base.IJalderelPage
import com.tencent.tmes.tkuikly.base.PageArgsBean
import com.tencent.tmes.tkuikly.common.TMESKStateEvent
import com.tencent.tmes.tkuikly.utils.KTLog
import org.json.JSONObject

/**
 * Hosts a Jalderel page as a plain embedded Fragment. Lifecycle and load handling match
 * JalderelDialogFragment, without the dialog or its key listener.
 */
class JalderelFragment : Fragment(), IJalderelPage, TMESKFrameLayout.OnPageLoadStateCallback {
    private var kContainerView: ViewGroup? = null
    private var tmeskFramelayout: TMESKFrameLayout? = null
    private var pageArgsBean: PageArgsBean? = null
    private var loadCallback: PageLoadStateCallback? = null
    private var pageType: Int = IJalderelPage.PAGE_TYPE_FULL_VIEW
    override fun getPageType(): Int = pageType
    override fun setPageType(type: Int) { pageType = type }
    /**
     * Defaults to true, so host-forwarded keys reach the layout until a load reports failure.
     */
    private var pageLoadSuccessed = true

    companion object {
        const val TAG = "JalderelFragment"
        const val PARAM_TAG = "PageArgsBean"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate((savedInstanceState))
        // Arguments must be set before creation, since getParcelable is called on them directly;
        // an absent bean leaves pageArgsBean null.
        pageArgsBean = arguments.getParcelable(PARAM_TAG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_jalderel, container, false)
        kContainerView = view.findViewById(R.id.jalderel_framelayout)
        // Without a container or context, no layout is built and all later forwarding calls do
        // nothing.
        if (kContainerView?.context != null) {
            tmeskFramelayout = kContainerView?.context?.let { TMESKFrameLayout(it) }
            tmeskFramelayout?.setLoadCallback(this)
        }
        tmeskFramelayout?.let {
            kContainerView?.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // The page name falls back to "" and the JSON pageData is converted to a map; CREATE
            // follows immediately after attaching.
            it.onAttach(pageArgsBean?.mode, pageArgsBean?.codeLocalPath, pageArgsBean?.pageName?:"", TMESKRRouterAdapter.jsonToMap(pageArgsBean?.pageData), null, pageArgsBean?.assetsPath)
            it.handleActivityEvent(TMESKStateEvent.CREATE)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        tmeskFramelayout?.handleActivityEvent(TMESKStateEvent.RESUME)
    }

    override fun onPause() {
        super.onPause()
        tmeskFramelayout?.handleActivityEvent(TMESKStateEvent.PAUSE)
    }

    override fun onStop() {
        super.onStop()
        tmeskFramelayout?.handleActivityEvent(TMESKStateEvent.STOP)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // DESTROY is tied to the view's end, matching the CREATE sent when the view was built.
        tmeskFramelayout?.handleActivityEvent(TMESKStateEvent.DESTROY)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback receives onDestroy exactly once here and is then cleared.
        tmeskFramelayout = null

        loadCallback?.onDestroy()
        loadCallback = null
    }

    override fun notifyToPage(pageData: JSONObject?) {
        KTLog.i(TAG, "notifyToPage:${getTag()}")
        pageData?.let {
            tmeskFramelayout?.notifyToPage(pageData)
        }
    }

    override fun notifyToGlobalPage(pageData: JSONObject?) {
        KTLog.i(TAG, "notifyToGlobalPage:${getTag()}")
        pageData?.let {
            tmeskFramelayout?.notifyToGlobalPage(pageData)
        }
    }

    override fun handleKeyCodeEvent(event: KeyEvent?): Boolean {
        KTLog.i(TAG, "handleKeyCodeEvent:${getTag()}")
        if (pageLoadSuccessed == false) {
            return false;
        }
        // Returns true only when the layout exists and handles the event; the instance id falls
        // back to "".
        return tmeskFramelayout?.handleKeyCodeEvent(pageArgsBean?.pageInstanceId?:"", event) == true
    }

    override fun getCastFragment(): Fragment {
        return this
    }

    override fun getPageName(): String? {
        val pageArgsBean = pageArgsBean
        // Gives "" without a bean, otherwise the bean's possibly null pageName.
        return if (pageArgsBean != null) pageArgsBean.pageName else ""
    }

    override fun setLoadCallback(callback: PageLoadStateCallback?) {
        this.loadCallback = callback
    }

    override fun onPageLoadComplete(isSucceed: Boolean, errorReason: ErrorReason?, executeMode: KuiklyRenderCoreExecuteMode) {
        // Recorded before forwarding so handleKeyCodeEvent sees the result even when no callback
        // is set.
        pageLoadSuccessed = isSucceed
        loadCallback?.onPageLoadComplete(isSucceed, errorReason, executeMode)
    }
}
