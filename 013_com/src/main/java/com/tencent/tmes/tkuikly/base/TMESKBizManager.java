/*
 * Connects a host-supplied FrameLayout to the Kuikly render layer and routes page events into it.
 * attach2HostContainer copies the host's settings into static TMESConstants fields and the static
 * feature switch, chooses a code fetcher and binds the host notify service. The first startNewPage
 * runs init, which registers the router, thread, image, log, exception, APNG and font adapters
 * with the shared KuiklyRenderAdapterManager. onEvent then dispatches open, close and notify
 * requests to the router, and onDestroy releases everything. attach2HostContainer must come before
 * startNewPage, because init returns early while mHostAPIHelper is null.
 */
package com.tencent.tmes.tkuikly.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.kuikly.core.render.android.adapter.KuiklyRenderAdapterManager;
import com.tencent.tmes.tkuikly.adapter.KRAPNGViewAdapter;
import com.tencent.tmes.tkuikly.adapter.TMESKRExceptionHandlerAdapter;
import com.tencent.tmes.tkuikly.adapter.TMESKRFontAdapter;
import com.tencent.tmes.tkuikly.adapter.TMESKRImageAdapter;
import com.tencent.tmes.tkuikly.adapter.TMESKRLogAdapter;
import com.tencent.tmes.tkuikly.adapter.TMESKRRouterAdapter;
import com.tencent.tmes.tkuikly.adapter.TMESKRThreadAdapter;
import com.tencent.tmes.tkuikly.common.TMESConstants;
import com.tencent.tmes.tkuikly.common.TMESPageEvent;
import com.tencent.tmes.tkuikly.repository.CodeFetcherHelper;
import com.tencent.tmes.tkuikly.repository.ICodeFetcher;
import com.tencent.tmes.tkuikly.repository.TMESKCodeFetcher;
import com.tencent.tmes.tkuikly.repository.TMESKCodeFetcherLegacy;
import com.tencent.tmes.tkuikly.repository.TMESKNotify;
import com.tencent.tmes.tkuikly.utils.KTLog;
import com.tencent.tmes.tkuikly.utils.KThreadPoolManager;

import java.util.List;

import org.json.JSONObject;

public class TMESKBizManager {

    private static final String TAG = "JalderelManager";
    /**
     * Static and shared by every instance: null until attach2HostContainer stores the host switch,
     * or until featureEnabled() is first called and pins it to false.
     */
    private static Boolean featureEnabled = null;

    private TMESKRRouterAdapter routerAdapter;
    private Context mContext;
    private FrameLayout kuilyRootView;
    private IHostAPIHelper mHostAPIHelper;
    private CodeFetcherHelper codeFetcherHelper;
    private ICodeFetcher tmeskCodeFetcher;
    private TMESKNotify tmeskNotify;

    private TMESKRImageAdapter tmeskrImageAdapter;
    private TMESKRFontAdapter tmeskrFontAdapter;

    /**
     * Set only as init's last step and cleared by onDestroy; the close, notify and key methods do
     * nothing while it is false.
     */
    private volatile boolean initDone = false;

    /**
     * Overwrites the static TMESConstants values on every call, so the most recently attached host
     * wins; bindNotifyService(this) runs last, after every field the host might call back into has
     * been set.
     */
    public void attach2HostContainer(FrameLayout containerView, IHostAPIHelper hostAPIHelper, ICodeFetcher.HttpDownloader httpDownloader) {
        this.mHostAPIHelper = hostAPIHelper;
        mContext = containerView.getContext();
        TMESConstants.androidSDKVersion = hostAPIHelper.getAndroidSDKVersion();
        TMESConstants.notchAdapterSwitch = hostAPIHelper.getNotchAdapterSwitch();
        TMESConstants.ASSETS_JALDEREL_BUNDLE_MD5 = hostAPIHelper.getAssetsJalderelBundleMd5();
        TMESConstants.SCHEMA_HOST = hostAPIHelper.getSchemaHost();
        TMESConstants.hostServicePackage = hostAPIHelper.getHostServicePackage();
        featureEnabled = hostAPIHelper.getJalderelComponentSwitch();
        kuilyRootView = containerView;
        // useCodeFetcherV1 true selects the legacy fetcher; the downloader is set before the
        // fetcher is handed to codeFetcherHelper.
        tmeskCodeFetcher = hostAPIHelper.useCodeFetcherV1() ? new TMESKCodeFetcherLegacy(mContext) : new TMESKCodeFetcher(mContext);
        tmeskCodeFetcher.setHttpDownloader(httpDownloader);
        codeFetcherHelper = new CodeFetcherHelper();
        codeFetcherHelper.setCodeFetcher(tmeskCodeFetcher);
        tmeskNotify = new TMESKNotify();
        hostAPIHelper.bindNotifyService(this);
    }


    /**
     * Only the sign of the delay is used here: -1 skips preloading, while 0 or 500 both preload.
     * It also needs the feature switch on and a prior attach.
     */
    public void preloadJalderelZip() {
        if (mHostAPIHelper == null) {
            return;
        }
        boolean preloadEnabled = mHostAPIHelper.getJalderelPreloadDelayMs() >= 0;
        if (TMESKBizManager.featureEnabled() && preloadEnabled && codeFetcherHelper != null) {
            codeFetcherHelper.preloadRes(mContext);
        }

    }

    public ICodeFetcher getTmeskCodeFetcher() {
        return tmeskCodeFetcher;
    }

    /**
     * The guards run in order: feature off, already initialised, no host helper. An early return
     * leaves initDone false, so the next startNewPage tries again.
     */
    private void init(Context context) {
        if (!featureEnabled()) {
            KTLog.i(TAG, "jalderel feature disabled");
            return;
        }
        if (initDone) {
            return;
        }
        if (mHostAPIHelper == null) {
            KTLog.i(TAG, "mHostAPIHelper is null");
            return;
        }
        // The router is only built when a fetcher exists; the public entry points check
        // routerAdapter for null before using it.
        if (tmeskCodeFetcher != null) {
            routerAdapter = new TMESKRRouterAdapter(mHostAPIHelper, tmeskCodeFetcher, codeFetcherHelper, kuilyRootView);
        }
        KuiklyRenderAdapterManager.INSTANCE.setKrRouterAdapter(routerAdapter);
        KuiklyRenderAdapterManager.INSTANCE.setKrThreadAdapter(new TMESKRThreadAdapter());
        tmeskrImageAdapter = new TMESKRImageAdapter(context, mHostAPIHelper);
        KuiklyRenderAdapterManager.INSTANCE.setKrImageAdapter(tmeskrImageAdapter);
        KuiklyRenderAdapterManager.INSTANCE.setKrLogAdapter(new TMESKRLogAdapter());
        KuiklyRenderAdapterManager.INSTANCE.setKrUncaughtExceptionHandlerAdapter(new TMESKRExceptionHandlerAdapter());
        KuiklyRenderAdapterManager.INSTANCE.setKrAPNGViewAdapter(new KRAPNGViewAdapter());
        tmeskrFontAdapter = new TMESKRFontAdapter(context);
        KuiklyRenderAdapterManager.INSTANCE.setKrFontAdapter(tmeskrFontAdapter);
        // The notify receiver is registered with the same context it is later unregistered with in
        // onDestroy.
        if (null != tmeskNotify) {
            tmeskNotify.register(context);
        }
        initDone = true;
    }

    /**
     * Lazily fixes an unset switch to false, so callers before attach2HostContainer see the
     * feature as disabled.
     */
    public static boolean featureEnabled() {
        if (featureEnabled == null) {
            featureEnabled = false;
        }
        return featureEnabled;
    }

    /**
     * Returns null when the feature is off or the context is null; otherwise the path comes from
     * ICodeFetcher's companion.
     */
    public static String getCurrentResourcePath(Context context) {
        if (!featureEnabled()) {
            return null;
        }

        if (context == null) {
            return null;
        }

        return ICodeFetcher.Companion.getCurrentResourcePath(context);
    }

    /**
     * This is the only caller of init, so closePage and the notify methods stay inert until a page
     * has been opened once. The hot-dex URL passed on is always the empty string from
     * getHotDexUrl.
     */
    public void startNewPage(String pageName, JSONObject params) {
        init(mContext);
        if (!initDone) {
            return;
        }
        if (routerAdapter == null) {
            KTLog.e(TAG, "startNewPage failed, routerAdapter is null");
            return;
        }
        KTLog.i(TAG, "pageName:" + pageName);
        routerAdapter.openPage(mContext, pageName, params, getHotDexUrl());
    }

    public void closePage(String pageInstanceId, String pageCallback, JSONObject params) {
        if (!initDone) {
            return;
        }
        if (routerAdapter == null) {
            KTLog.e(TAG, "closePage failed, routerAdapter is null");
            return;
        }
        routerAdapter.closeTargetPage(pageInstanceId, pageCallback, params);
    }

    public void notifyToPage(JSONObject params) {
        if (!initDone) {
            return;
        }
        if (routerAdapter == null) {
            KTLog.e(TAG, "closePage failed, routerAdapter is null");
            return;
        }
        routerAdapter.notifyToPage(params);
    }

    public void notifyToGlobalPage(JSONObject params) {
        if (!initDone) {
            return;
        }
        if (routerAdapter == null) {
            KTLog.e(TAG, "closePage failed, routerAdapter is null");
            return;
        }
        routerAdapter.notifyToGlobalPage(params);
    }

    public void onResume() {
        if (!initDone) {
            return;
        }
    }

    public void onPause() {
        if (!initDone) {
            return;
        }
    }

    public void onStop() {
        if (!initDone) {
            return;
        }
    }

    /**
     * Unregisters tmeskNotify before mContext is cleared, because unRegister needs that context.
     * Clearing mHostAPIHelper and initDone means another attach2HostContainer is needed before
     * init can succeed again; the static featureEnabled keeps its value.
     */
    public void onDestroy() {
        if (null != tmeskNotify) {
            tmeskNotify.unRegister(mContext);
        }
        if (null != kuilyRootView) {
            kuilyRootView.setVisibility(View.GONE);
        }
        if (null != routerAdapter) {
            routerAdapter.onDestroy();
        }
        if (tmeskCodeFetcher != null) {
            tmeskCodeFetcher.onDestroy();
        }
        if (tmeskrImageAdapter != null) {
            tmeskrImageAdapter.onDestroy();
        }
        if (tmeskrFontAdapter != null) {
            tmeskrFontAdapter.onDestroy();
        }
        if (null != mHostAPIHelper) {
            mHostAPIHelper.unBindNotifyService();
        }
        codeFetcherHelper = null;
        kuilyRootView = null;
        mContext = null;
        initDone = false;
        mHostAPIHelper = null;
        // Shuts down the shared thread pool manager, which affects every user of that singleton.
        KThreadPoolManager.getInstance().unInit();
    }

    /**
     * Returns false when init has not run or there is no router; otherwise returns the router's
     * answer on whether the event was consumed.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        if (!initDone) {
            return false;
        }
        if (routerAdapter != null) {
            return routerAdapter.handleKeyEvent(event);
        }
        return false;
    }

    /**
     * Ids that match none of the four branches are only logged. OPEN_PAGE may run init through
     * startNewPage.
     */
    public void onEvent(TMESPageEvent params) {
        if (params == null) {
            KTLog.e(TAG, "event is null");
            return;
        }
        if (TMESPageEvent.EventID.CLOSE_PAGE == params.eventID) {

            // An event with an instance id closes just that instance with the event's callback and
            // data.
            if (!TextUtils.isEmpty(params.pageInstanceId)) {
                closePage(params.pageInstanceId, params.closePageCallback, params.pageData);
            } else {
                // 没有实例ID时，按页面名关闭该页面的所有实例
                closeByPageName(params.pageName);
            }
        } else if (TMESPageEvent.EventID.OPEN_PAGE == params.eventID) {
            startNewPage(params.pageName, params.pageData);
        } else if (TMESPageEvent.EventID.NOTIFY_TO_PAGE == params.eventID) {
            notifyToPage(params.pageData);
        } else if (TMESPageEvent.EventID.NOTIFY_TO_GLOBAL_PAGE == params.eventID) {
            notifyToGlobalPage(params.pageData);
        } else {
            KTLog.e(TAG, "unhandled event, id:" + params.eventID);
        }
    }

    /**
     * Each matching instance is closed with an empty callback and null data; a null or empty id
     * list closes nothing, and closePage still requires initDone.
     */
    private void closeByPageName(String pageName) {
        if (routerAdapter == null) {
            KTLog.e(TAG, "closeByPageName routerAdapter null");
        } else {
            List<String> instanceIds = routerAdapter.getPageInstanceIdByName(pageName);
            if (instanceIds != null && instanceIds.size() > 0) {
                for (String id : instanceIds) {
                    closePage(id, "", null);
                }
            }
        }
    }

    /**
     * Always the empty string; startNewPage forwards it to openPage as the hot-dex URL.
     */
    public String getHotDexUrl() {
        return "";
    }
}
