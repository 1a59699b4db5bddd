/*
 * Asks the server for the current bundle version and hands the outcome to a callback as a JSON
 * string. On success the response is extended with a platform switch telling the caller whether
 * bundles may be deleted.
 */
package com.tencent.tmes.tkuikly.proxy;

import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tga.liveplugin.live.http.HttpRepos;
import com.tencent.tme.log.TMELog;

import org.json.JSONObject;

public class JalderelProxy {


    private static final String TAG = "JalderelProxy";



    //=========================================================================
    //==============================请求远程的版本号============================
    //=========================================================================


    public void checkJalderelVersion(CheckJalderelVersionCallback callback) {

        HttpRepos.checkJalderelVersion().complete((responseType, code, msg, ret) -> {

            if (code == 0) {
                // 平台是否允许删除Kuikly包
                boolean allowDeleteJalderelBundle = GlobalConfig.getBoolean("jalderel_bundle_delete_switch", false);
                // The switch defaults to false and is added only when code is 0, before logging,
                // so both the log and the callback see it.
                ret.put("jalderel_bundle_delete_switch", allowDeleteJalderelBundle);
            }

            TMELog.d(TAG, "checkJalderelVersion, code=" + code + " msg=" + msg + " data:" + ret);
            if (callback != null) {
                // success is exactly code == 0, and a null callback just skips delivery.
                callback.onCheckJalderelVersionCallback(code == 0, msg, ret.toString());
            }

        }).post();
    }



    //=========================================================================
    //=================================回调方法==================================
    //=========================================================================

    public interface CheckJalderelVersionCallback {

        void onCheckJalderelVersionCallback(boolean success, String msg, String result);
    }




}
