/*
 * Helpers for the video player. They pick a stream address entry by definition name and map a
 * stream type string to a numeric code. They convert player-reported and server-supplied
 * definition info into DefineBean lists. They also request play addresses for a vid, which are
 * delivered asynchronously to a VidTypeImp callback.
 */
package com.tencent.tga.liveplugin.live.player.ui.video.manager

import android.content.Context
import android.text.TextUtils
import com.tencent.superplayer.api.TVideoNetInfo
import com.tencent.tga.common.http.SuccessListener
import com.tencent.tga.liveplugin.live.common.util.HttpAuthUtil
import com.tencent.tga.liveplugin.live.http.HttpRepos
import com.tencent.tga.liveplugin.live.player.ui.video.bean.DefineBean
import com.tencent.tga.liveplugin.live.player.ui.video.bean.GetCodmUserPlayAddrRsp
import com.tencent.tga.liveplugin.live.player.ui.video.bean.VidAddrInfo
import com.tencent.tme.log.TMELog
import org.json.JSONObject

class TVKPlayerUtil {
    companion object{
        val TAG = "TVKPlayerUtil"
        /**
         * Returns the first entry whose definition equals define. If define is empty or nothing
         * matches, it returns the last entry. A null or empty list gives null. For example, with
         * definitions ["sd","hd"] and define "fhd", the "hd" entry comes back.
         */
        fun getVidAddrInfoByDefine(vidAddrInfoList: List<VidAddrInfo>?, define: String): VidAddrInfo?{
            var vidAddrInfo: VidAddrInfo? = null
            if (vidAddrInfoList == null || vidAddrInfoList.size == 0) return vidAddrInfo
            // Any exception is only printed, and whatever vidAddrInfo held at that point is
            // returned.
            try {
                if (!TextUtils.isEmpty(define)) {
                    for (i in vidAddrInfoList.indices) {
                        if (vidAddrInfoList.get(i).definition == define) {
                            vidAddrInfo = vidAddrInfoList.get(i)
                            break
                        }
                    }
                }
                // Fall back to the last entry when no definition matches
                if (vidAddrInfo == null) {
                    vidAddrInfo = vidAddrInfoList.get(vidAddrInfoList.size - 1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return vidAddrInfo
        }
        /**
         * "hls" maps to 201 and "flv" to 202. Every other string, including an empty one, maps to
         * 203.
         */
        fun getUrlLiveType(type: String): Int {
            var liveType: Int
            when (type) {
                "hls" -> liveType = 201
                "flv" -> liveType = 202
                else -> liveType = 203
            }
            return liveType
        }

        /**
         * Sends an asynchronous POST with the cached MSDK parameter, vid and vid_type. Only a
         * success listener is attached, so vidTypeImp hears nothing when the request fails.
         */
        public fun doGetPlayUrlsbyVid(context: Context?, vidTypeImp: VidTypeImp?, vid: String, vid_type: Int) {
            HttpRepos
                .getCodmUserPlayAddr()
                .addJsonParam("msdk_param", HttpAuthUtil.getHttpMSDKParamWithCache(false, context))
                .addJsonParam("vid", vid)
                .addJsonParam("vid_type", vid_type)
                .success(object : SuccessListener {
                    override fun success(response: JSONObject?) {
                        TMELog.d(TAG, "getCodmUserPlayAdder is : " + response)
                        // fromJson may yield null, in which case the listener receives a null
                        // address list rather than being skipped.
                        var getCodmUserPlayAddr = GetCodmUserPlayAddrRsp.fromJson(response)
                        vidTypeImp?.onVidToUrlsListener(getCodmUserPlayAddr?.addr_list);
                    }
                })
                .post()
        }

        /**
         * Null show name or defn become empty strings. The address is empty, the format is fixed
         * to "other", and the last argument is 1, whereas convertCloudDefnToBean passes 2.
         */
        fun convertTVKDefnToBean(info: TVideoNetInfo.DefinitionInfo): DefineBean {
            return DefineBean(
                info.defnShowName ?: "",
                info.defn ?: "",
                "",
                "other",
                1
            );
        }

        /**
         * Keeps the input order, one bean per definition. An empty input gives an empty list.
         */
        fun convertTVKDefnToBeanList(infos: ArrayList<TVideoNetInfo.DefinitionInfo>): ArrayList<DefineBean> {
            val defStrList = arrayListOf<DefineBean>()
            infos.forEach {
                defStrList.add(convertTVKDefnToBean(it))
            }
            return defStrList;
        }

        /**
         * A null cloudInfo still produces a bean, with empty strings in every text field.
         */
        fun convertCloudDefnToBean(cloudInfo: VidAddrInfo?): DefineBean {
            return DefineBean(
                cloudInfo?.desc ?: "",
                cloudInfo?.definition ?: "",
                cloudInfo?.addr ?: "",
                cloudInfo?.format ?: "",
                2
            );
        }

        fun convertCloudDefnToBeanList(infos: ArrayList<VidAddrInfo>): ArrayList<DefineBean> {
            val defStrList = arrayListOf<DefineBean>()
            infos.forEach {
                defStrList.add(convertCloudDefnToBean(it))
            }
            return defStrList
        }
    }
}
