/*
 * Shows a page described by a PageArgsBean inside a full-screen DialogFragment by embedding a
 * TMESKFrameLayout. The bean must be in the arguments under PARAM_TAG before onCreate reads it.
 * onCreateView builds the layout, attaches it with the bean's data and sends CREATE. The later
 * lifecycle callbacks send RESUME, PAUSE, STOP and DESTROY to the same layout. Load results come
 * back through onPageLoadComplete, which records success and forwards them to the optional
 * PageLoadStateCallback; that recorded result gates key handling for both dialog keys and external
 * notify calls routed to the layout.
 */
package com.tencent.tmes.tkuikly.ui

import android.app.Dialog
import android.app.DialogFragment
import android.app.Fragment
import android.app.FragmentManager
import android.os.Build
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
import com.tencent.tmes.tkuikly.common.TMESConstants
import com.tencent.tmes.tkuikly.common.TMESKStateEvent
import com.tencent.tmes.tkuikly.utils.KTLog
import org.json.JSONObject

/**
 * Hosts a Jalderel page inside a full-screen dialog. Lifecycle callbacks are forwarded to the
 * embedded TMESKFrameLayout as state events, and load results are relayed to an optional
 * PageLoadStateCallback.
 */
class JalderelDialogFragment : DialogFragment(), IJalderelPage, TMESKFrameLayout.OnPageLoadStateCallback {
    private var kContainerView: ViewGroup? = null
    private var tmeskFramelayout: TMESKFrameLayout? = null
    private var pageArgsBean: PageArgsBean? = null
    private var loadCallback: PageLoadStateCallback? = null
    private var pageType: Int = IJalderelPage.PAGE_TYPE_FULL_DIALOG
    override fun getPageType(): Int = pageType
    override fun setPageType(type: Int) { pageType = type }
    /**
     * Starts true, so key events are forwarded before any load result arrives; after a failed
     * load, handleKeyCodeEvent returns false without reaching the layout.
     */
    private var pageLoadSuccessed = true

    companion object {
        val TAG = "JalderelDialogFragment"
        val PARAM_TAG = "PageArgsBean"
    }

    /**
     * On API level N (24) and above, the add is committed synchronously and tolerates state loss,
     * so the fragment is attached when show returns; older levels use a plain commit, which runs
     * later.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        if (TMESConstants.androidSDKVersion >= Build.VERSION_CODES.N) {
            ft.commitNowAllowingStateLoss()
        } else {
            ft.commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate((savedInstanceState))
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
        // Arguments must already be set, since getParcelable is called on them directly; a missing
        // key leaves pageArgsBean null, and the page then attaches with an empty name.
        pageArgsBean = arguments.getParcelable(PARAM_TAG)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = JalderelBaseDialog(activity, R.style.FullScreenDialog)
        // The dialog is cancelable only when pageData holds touchCancelAble equal to 1; a missing
        // key reads as 0 and gives false, and with no bean the default cancelable flag is kept.
        pageArgsBean?.let { bean ->
            isCancelable = bean.pageData?.optInt("touchCancelAble", 0) == 1
        }
        // Returning true from the listener consumes the key, so the dialog's own handling, such as
        // cancelling on back, only runs when the page reports the event unhandled.
        dialog.setOnKeyListener { _, _, event ->
            handleKeyCodeEvent(event)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_jalderel, container, false)
        kContainerView = view.findViewById(R.id.jalderel_framelayout)
        // The layout is created only when the container view exists and has a context; otherwise
        // tmeskFramelayout stays null and every later forward becomes a no-op.
        if (kContainerView?.context != null) {
            tmeskFramelayout = kContainerView?.context?.let { TMESKFrameLayout(it) }
            tmeskFramelayout?.setLoadCallback(this)
        }
        tmeskFramelayout?.let {
            kContainerView?.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // A missing page name becomes "", and the bean's JSON pageData is converted to a map
            // before attaching.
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
        // DESTROY is paired with view destruction, mirroring CREATE sent from onCreateView.
        tmeskFramelayout?.handleActivityEvent(TMESKStateEvent.DESTROY)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The layout reference is dropped first; the callback then gets onDestroy once and is
        // cleared so it is not notified again.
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
        // An empty instance id is used when no bean exists, and a null layout or null result
        // counts as unhandled.
        return tmeskFramelayout?.handleKeyCodeEvent(pageArgsBean?.pageInstanceId?:"", event) == true
    }

    override fun getCastFragment(): Fragment {
        return this
    }

    override fun getPageName(): String? {
        val pageArgsBean = pageArgsBean
        // Returns "" when no bean was read, otherwise the bean's pageName, which may itself be
        // null.
        return if (pageArgsBean != null) pageArgsBean.pageName else ""
    }

    override fun setLoadCallback(callback: PageLoadStateCallback?) {
        this.loadCallback = callback
    }

    override fun onPageLoadComplete(isSucceed: Boolean, errorReason: ErrorReason?, executeMode: KuiklyRenderCoreExecuteMode) {
        // Stored before forwarding, so key handling reflects the latest load result even if the
        // callback is absent.
        pageLoadSuccessed = isSucceed
        loadCallback?.onPageLoadComplete(isSucceed, errorReason, executeMode)
    }
}
