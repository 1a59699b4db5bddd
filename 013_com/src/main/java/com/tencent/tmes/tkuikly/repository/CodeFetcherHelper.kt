/*
 * Queues page code-fetch requests and hands them to the injected ICodeFetcher one at a time. A
 * public request is wrapped in a FetchCodeTask and appended to waitingOnLoadConfig. The first
 * request triggers a global config pull. When that pull completes, it stores the parsed
 * JalderelBundleCfg on the fetcher and starts the head of the queue. Each later task starts only
 * after the fetcher reports a non-pending result for the current one, or when a new request finds
 * the fetcher not running.
 */
package com.tencent.tmes.tkuikly.repository

import android.content.Context
import com.tencent.kuikly.core.render.android.context.KuiklyRenderCoreExecuteMode
import com.tencent.tmes.tkuikly.service.TMESKServiceManager
import com.tencent.tmes.tkuikly.utils.KTLog
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * Runs Jalderel code fetches one at a time from a FIFO queue. The global config is pulled once
 * before the first fetch starts.
 */
class CodeFetcherHelper {
    companion object {
        const val TAG = "RouterHelper"
    }

    /**
     * Must be set before the config pull finishes, or the parsed config is never stored on it.
     * While it is null, a dequeued task is dropped without its callback.
     */
    var codeFetcher: ICodeFetcher? = null

    /**
     * FIFO queue of pending tasks. Despite its name, it holds tasks both before and after the
     * config arrives, and startLoadTask always takes index 0.
     */
    private val waitingOnLoadConfig: MutableList<FetchCodeTask> = mutableListOf()
    /**
     * Set true inside the config callback whatever the result code, so a failed pull still lets
     * queued tasks run, only without a config.
     */
    private var hasPullConfigDone = false
    /**
     * Never reset, so the config request is sent at most once per helper, and later calls return
     * early.
     */
    private var isLoadingConfig = false

    /**
     * Public entry: builds a task that holds the context weakly, sets its mode and callback, then
     * queues it. The callback receives the result code, the task and the two paths reported by the
     * fetcher.
     */
    fun loadJalderelCodeDir(
        context: Context?,
        pageName: String,
        pageData: JSONObject,
        hotReloadIp: String?,
        mode: KuiklyRenderCoreExecuteMode,
        callback: ((code:Int,task:FetchCodeTask,kbc:String?,localPath:String?) -> Unit)?
    ) {
        val task = FetchCodeTask(
            WeakReference(context),
            pageName = pageName,
            pageData = pageData,
            hotReloadIp = hotReloadIp
        )
        task.mode = mode
        task.callback = callback
        KTLog.d(TAG, "[loadJalderelCodeDir]push page:${task.pageName}")
        loadJalderelCodeDir(task)
    }

    fun preloadRes(context: Context?) {
        KTLog.d(TAG, "[preloadRes]start")
        // A placeholder page with empty data and DEX mode goes through the same queue, so this
        // starts the config pull and one fetch; its callback only logs.
        loadJalderelCodeDir(context, "#FAKE_PAGE", JSONObject(), "", KuiklyRenderCoreExecuteMode.DEX) { _, _, _, _ ->
            KTLog.d(TAG, "[preloadRes]end")
        }
    }

    private fun loadJalderelCodeDir(pageInfo: FetchCodeTask) {
        // Before the config arrives, every task is queued and a pull is requested. Repeated
        // requests are absorbed by the isLoadingConfig guard, and the pull's callback starts the
        // first task.
        if (!hasPullConfigDone) {
            // 配置信息未拉取，先拉取配置
            KTLog.d(TAG, "[loadJalderelCodeDir]config not load, push to waiting:${pageInfo.pageName}")
            waitingOnLoadConfig.add(pageInfo)
            pullJalderelGlobalConfig()
        } else {
            KTLog.d(TAG, "[loadJalderelCodeDir]config has load, push to waiting:${pageInfo.pageName}")
            // After the config, a task starts at once only if the fetcher reports not running. A
            // null fetcher makes that comparison false, so the task waits in the queue.
            waitingOnLoadConfig.add(pageInfo)
            // 配置已拉取。
            if (codeFetcher?.isRunning() == false) {
                // 没有正在执行的任务。从任务队列取出并执行
                startLoadTask()
            }
        }
    }

    private fun pullJalderelGlobalConfig(callback: ((code: Int) -> Unit)? = null) {
        if (isLoadingConfig) {
            return
        }
        isLoadingConfig = true
        KTLog.d(TAG, "[loadJalderelConfig]start")
        TMESKServiceManager.getServiceInstance()
            .loadJalderelConfig { code, msg, config ->
                KTLog.d(TAG, "[loadJalderelConfig]end, code=$code msg:$msg")
                hasPullConfigDone = true
                if (code == 0 && !config.isNullOrBlank()) {
                    // Only a success code with a non-blank body replaces the fetcher's config;
                    // otherwise the fetcher keeps whatever config it had.
                    codeFetcher?.config = JalderelBundleCfg(config)
                }
                callback?.invoke(code)
                // Starts only the queue head; the rest follow one by one through onResult.
                startLoadTask()
            }
    }

    private fun startLoadTask() {
        if (waitingOnLoadConfig.isNotEmpty()) {
            // The task is removed before it is started, so one whose start returns early below is
            // not retried.
            val task = waitingOnLoadConfig.removeAt(0)
            KTLog.d(TAG, "[startLoadTask], pageName=${task.pageName}")
            loadJalderelCode(task)
        }
    }

    private fun loadJalderelCode(pageInfo: FetchCodeTask?) {
        KTLog.d(TAG, "[loadJalderelCode]start, pageName=${pageInfo?.pageName}")
        val fetcher = codeFetcher
        // Both null checks return without invoking the task's callback or starting the next task.
        if (fetcher == null) {
            KTLog.i(TAG, "[loadJalderelCode]failed, jalderelCodeFetcher is null")
            return
        }
        if (pageInfo == null) {
            KTLog.i(TAG, "[loadJalderelCode]failed， pageInfo is null")
            return
        }

        fetcher.loadJalderelCodeDir(pageInfo.mode,pageInfo.pageName,object :ICodeFetcher.OnCallback{
            override fun onResult(resultCode: Int, apkLocalPath: String?, assetsPath: String?) {
                KTLog.d(TAG, "[loadJalderelCode]end, resultCode=${resultCode} pageName=${pageInfo.pageName} ")
                // Pending results are ignored: neither the callback nor the queue advances until
                // the fetcher calls onResult again with another code.
                if (resultCode == ICodeFetcher.RESULT_CODE_PENDING) {
                    // 表示处在任务等待期间，不回调
                    return
                } else {
                    pageInfo.callback?.invoke(resultCode,pageInfo,apkLocalPath, assetsPath)
                    // Advancing here keeps the queue serial: the next task starts only after the
                    // current one gets a final code, whether success or failure.
                    startLoadTask()
                }
            }
        })
    }

    fun onDestroy() {

    }

    /**
     * Holds one request. contextRef is weak so a queued task does not keep the Context alive.
     * callback and mode are set after construction by the public entry; mode defaults to DEX.
     */
    class FetchCodeTask(
        var contextRef: WeakReference<Context>?,
        var pageName: String,
        var pageData: JSONObject,
        private var hotReloadIp: String?,
    ) {
        var callback: ((code:Int,task:FetchCodeTask,String?,String?) -> Unit)? = null
        var mode = KuiklyRenderCoreExecuteMode.DEX
        override fun toString(): String {
            return "FetchCodeTask{" +
                    "pageName='" + pageName + '\'' +
                    ", pageData=" + pageData +
                    ", hotReloadIp='" + hotReloadIp + '\'' +
                    '}'
        }
    }
}
