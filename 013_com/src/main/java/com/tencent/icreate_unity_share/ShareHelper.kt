/*
 * Maps platform constants to channel codes and passes share results to a listener. After the
 * listener callback, it reports the result through ShareRequest.
 */
package com.tencent.icreate_unity_share

import com.tencent.icreate_unity_share.network.ShareRequest

object ShareHelper {
    /**
     * Unknown platforms give an empty string; for example, SharePlatformXhs gives xiaohongshu.
     */
    fun getChannelCode(platform: String): String {
        return when (platform) {
            ShareConstants.SHARE_PLATFORM_TAPTAP -> {
                "taptap"
            }

            ShareConstants.SHARE_PLATFORM_DOUYIN -> {
                "douyin"
            }

            ShareConstants.SHARE_PLATFORM_XHS -> {
                "xiaohongshu"
            }

            ShareConstants.SHARE_PLATFORM_KUAISHOU -> {
                "kuaishou"
            }

            ShareConstants.SHARE_PLATFORM_BILIBILI -> {
                "bilibili"
            }

            ShareConstants.SHARE_PLATFORM_DNF_HELPER -> {
                "dzhu"
            }

            ShareConstants.SHARE_PLATFORM_DOUYIN_MINI -> {
                "douyin-mini-app"
            }

            else -> {
                ""
            }
        }
    }

    /**
     * The listener is called first, then the report. A publishState of null or any value other
     * than "1", "2" or "3" calls nothing and sends no report.
     */
    fun callListener(listener: ClientListener, callBackInfo: CallBackInfo) {
        when (callBackInfo.publishState) {
            ShareConstants.STATE_SUCCESS -> {
                listener.onSuccess()
                ShareRequest.reportRequest(callBackInfo)
            }

            ShareConstants.STATE_FAILED -> {
                listener.onFailed(callBackInfo.errCode, callBackInfo.errMsg)
                ShareRequest.reportRequest(callBackInfo)
            }

            ShareConstants.STATE_CANCEL -> {
                listener.onCancel(callBackInfo.errMsg)
                ShareRequest.reportRequest(callBackInfo)
            }
        }
    }
}
