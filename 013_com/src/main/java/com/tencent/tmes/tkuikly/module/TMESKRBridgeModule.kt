/*
 * Routes calls from the Kuikly render layer, named by string, to a host service and a key filter.
 * call matches the method name against the companion constants and passes params to the matching
 * ITMESKHostService operation. It returns that operation's value, or Unit for operations that
 * return nothing. Names it does not match go to the host service's generic call, and the error
 * callback is the last resort. The host service is looked up once, at construction. The holder
 * must set keyCodeDispatch before filter registration does anything.
 */
package com.tencent.tmes.tkuikly.module

import android.content.Context
import com.tencent.kuikly.core.render.android.export.KuiklyRenderBaseModule
import com.tencent.kuikly.core.render.android.export.KuiklyRenderCallback
import com.tencent.tmes.tkuikly.common.TMESConstants
import com.tencent.tmes.tkuikly.service.ITMESKHostService
import com.tencent.tmes.tkuikly.service.TMESKServiceManager

class TMESKRBridgeModule(context: Context) : KuiklyRenderBaseModule() {

    private var hostService: ITMESKHostService? = null
    private var hostContext: Context? = null

    // keyCodeDispatch 属性，供持有者设置
    var keyCodeDispatch: KeyCodeDispatch? = null

    init {
        // If this instance is null, every named host branch yields null, and unmatched names go
        // straight to the error callback.
        hostService = TMESKServiceManager.getServiceInstance()
        hostContext = context
    }

    override fun call(method: String, params: String?, callback: KuiklyRenderCallback?): Any? {
        var result: Any? = null
        when (method) {
            CURRENT_TIME_STAMP -> result = hostService?.currentTimestamp()
            // Unit marks that the toast was requested. result stays null when either the service
            // or the context is missing.
            SHOW_TOAST -> result = hostService?.let { hostService ->
                hostContext?.let { context ->
                    hostService.showToast(context, params)
                    Unit
                }
            }
            LOG -> result = hostService?.let { hostService ->
                hostService.log(params)
                Unit
            }
            CLOSE_PAGE -> result = hostService?.let { hostService ->
                hostService.closePage(params)
                Unit
            }
            DATE_FORMATTER -> result = hostService?.dateFormatter(params)
            SHA_265 -> result = hostService?.sha256(params)
            JSON_TO_STRING_AS_POST_BODY -> result = hostService?.jsonToStringAsPostBody(params)
            GET_NATIVE_DATA -> result = hostService?.getNativeData(params, TMESConstants.jalderelAssetsPath)
            // Returns null early when there is no callback or no service. Otherwise the data
            // arrives through the callback and the direct result is Unit.
            GET_NATIVE_DATA_ASYNC -> {
                callback?.let {
                    hostService?.getNativeDataAsync(params, it) ?: return null
                } ?: return null
                result = Unit
            }
            SCHEMA_ROUTE_BY_NATIVE -> result = hostService?.let { hostService ->
                hostService.schemaRouteByNative(hostContext, params)
                Unit
            }
            REQUEST_URL_SPECIAL_PROCESS -> result = hostService?.requestUrlSpecialProcess(params)
            // Yields Unit when a dispatcher is set and null otherwise. register swallows parse
            // errors, so Unit does not mean the list was parsed.
            REGISTER_KEYCODE_FILTER_LIST -> result = keyCodeDispatch?.register(params)
            else -> {
                // 首先尝试从服务接口处理方法调用
                result = hostService?.call(method, params, callback)

                // 如果服务接口处理了该方法（返回非null结果），直接返回
                if (result != null) {
                    // A non-null result from the service's generic call means the service handled
                    // the name, so the error callback is skipped.
                    return result
                }

                // 否则回调方法不存在的错误
                return callback?.invoke(mapOf("code" to -1, "message" to "方法不存在"))
            }
        }
        return result
    }

    /**
     * GLOBAL_NOTIFY, SERVER_NOTIFY, ROOM_INFO_UPDATE_NOTIFY and HANDLE_KEYCODE_EVENT have no case
     * in call, so they reach the else branch. HANDLE_KEYCODE_EVENT has the same value as the event
     * name that KeyCodeDispatch sends.
     */
    companion object {
        const val MODULE_NAME = "TMESKRBridgeModule"

        const val CURRENT_TIME_STAMP = "currentTimestamp"

        const val SHOW_TOAST = "toast"

        const val LOG = "log"

        const val CLOSE_PAGE = "closePage"

        const val DATE_FORMATTER = "dateFormatter"

        /**
         * The page must send "sha265" to reach the service's sha256.
         */
        const val SHA_265 = "sha265"

        const val JSON_TO_STRING_AS_POST_BODY = "jsonToStringAsPostBody"

        const val GET_NATIVE_DATA = "getNativeData"

        const val GET_NATIVE_DATA_ASYNC = "getNativeDataASync"

        const val GLOBAL_NOTIFY = "jalderelGlobalNotify"

        const val SERVER_NOTIFY = "serverNotify"

        const val ROOM_INFO_UPDATE_NOTIFY = "roomInfoUpdateNotify"

        const val SCHEMA_ROUTE_BY_NATIVE = "schemaRouteByNative"

        const val HANDLE_KEYCODE_EVENT = "handleKeyCodeEvent"

        const val REGISTER_KEYCODE_FILTER_LIST = "registerKeycodeFilterList"

        const val REQUEST_URL_SPECIAL_PROCESS = "requestUrlSpecialProcess"

        const val TAG = MODULE_NAME
    }
}
