/*
 * Reacts to the end of a Kuikly page load: onPageLoadComplete wraps the result in a CallbackTask
 * and runs it on the main thread, at once if already there, otherwise by posting it through
 * KMainTools. The task calls handleLoadStateCallback, which reads the PageArgsBean stored under
 * "PageArgsBean" in the fragment Bundle; success is only logged, while failure marks the page data
 * with exceptionQuit and asks the router adapter to close that page instance. onDestroy removes
 * any pending task and drops the adapter and Bundle.
 */
package com.tencent.tmes.tkuikly.adapter;

import android.os.Bundle;

import com.tencent.kuikly.core.render.android.context.KuiklyRenderCoreExecuteMode;
import com.tencent.kuikly.core.render.android.exception.ErrorReason;
import com.tencent.tmes.tkuikly.base.PageArgsBean;
import com.tencent.tmes.tkuikly.ui.TMESKFrameLayout;
import com.tencent.tmes.tkuikly.utils.KMainTools;
import com.tencent.tmes.tkuikly.utils.KTLog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public class PageLoadStateCallback implements TMESKFrameLayout.OnPageLoadStateCallback {

    private static final String TAG = "PageLoadStateCallback";
    private Bundle fragmentData;
    private TMESKRRouterAdapter routerAdapter;
    private CallbackTask mCallbackTask;

    public PageLoadStateCallback(TMESKRRouterAdapter routerAdapter, Bundle fragmentData) {
        this.routerAdapter = routerAdapter;
        this.fragmentData = fragmentData;
    }

    @Override
    public void onPageLoadComplete(boolean isSucceed, @Nullable ErrorReason errorReason, @NotNull KuiklyRenderCoreExecuteMode executeMode) {
        // Only the latest result should run, so a still-queued task from an earlier completion is
        // cancelled before the new one is created.
        if (mCallbackTask != null) {
            KMainTools.getInstance().removeCallbacks(mCallbackTask);
            mCallbackTask = null;
        }
        mCallbackTask = new CallbackTask(isSucceed, errorReason, executeMode);
        if (KMainTools.getInstance().isMainThread()) {
            mCallbackTask.run();
        } else {
            KMainTools.getInstance().post(mCallbackTask);
        }
    }

    /**
     * Each guard below logs and returns, so a dead host Activity, missing Bundle or missing args
     * never reaches closeTargetPage.
     */
    private void handleLoadStateCallback(Bundle fragmentData, boolean isSucceed, @Nullable ErrorReason errorReason, @NotNull KuiklyRenderCoreExecuteMode executeMode) {
        if (routerAdapter == null) {
            KTLog.e(TAG, "handleLoadStateCallback routerAdapter null");
            return;
        }
        if (!routerAdapter.hostActivityAlive()) {
            KTLog.e(TAG, "handleLoadStateCallback hostActivityAlive false");
            return;
        }
        if (fragmentData == null) {
            KTLog.e(TAG, "handleLoadStateCallback fragmentData null");
            return;
        }
        PageArgsBean pageArgsBean = fragmentData.getParcelable("PageArgsBean");
        if (pageArgsBean == null) {
            KTLog.e(TAG, "handleLoadStateCallback pageArgsBean null");
            return;
        }
        if (isSucceed) {
            KTLog.i(TAG, "open page successed, pageName:" + pageArgsBean.getPageName());
        } else {
            // The args bean's JSONObject is modified in place and then passed to closeTargetPage,
            // so the exceptionQuit=1 flag travels with the close request.
            JSONObject jsonObject = pageArgsBean.getPageData();
            if (jsonObject != null) {
                try {
                    jsonObject.put("exceptionQuit", 1);
                } catch (JSONException e) {
                    KTLog.e(TAG, e.getLocalizedMessage());
                }
            }
            KTLog.i(TAG, "open page failed, pageName:" + pageArgsBean.getPageName() + ", " + String.valueOf(pageArgsBean.getPageData()));
            // The page is closed even when page data is null; the close request then carries null.
            routerAdapter.closeTargetPage(pageArgsBean.getPageInstanceId(), null, jsonObject);
        }
    }

    public void onDestroy() {
        if (mCallbackTask != null) {
            KMainTools.getInstance().removeCallbacks(mCallbackTask);
            mCallbackTask = null;
        }
        routerAdapter = null;
        fragmentData = null;
    }

    /**
     * Holds one completion's arguments; as an inner class its run reads the outer fragmentData
     * field at run time, which onDestroy may already have cleared.
     */
    private class CallbackTask implements Runnable {

        private boolean isSucceed;
        private ErrorReason errorReason;
        private KuiklyRenderCoreExecuteMode executeMode;

        public CallbackTask(boolean isSucceed, @Nullable ErrorReason errorReason, @NotNull KuiklyRenderCoreExecuteMode executeMode) {
            this.isSucceed = isSucceed;
            this.errorReason = errorReason;
            this.executeMode = executeMode;
        }

        @Override
        public void run() {
            handleLoadStateCallback(fragmentData, isSucceed, errorReason, executeMode);
        }
    }
}
