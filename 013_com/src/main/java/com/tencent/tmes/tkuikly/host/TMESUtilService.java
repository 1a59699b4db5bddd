/*
 * Utility hooks the page runtime calls into: reporting a page exception with device details, and
 * unwrapping a "content" field from JSON text returned by or sent to network requests. The two
 * unwrapping methods log parse errors and return an empty string instead of failing.
 */
package com.tencent.tmes.tkuikly.host;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.tga.common.Configs;
import com.tencent.tga.liveplugin.base.util.ToastUtil;
import com.tencent.tga.liveplugin.live.LivePlayerEvent;
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tga.liveplugin.report.ReportManager;
import com.tencent.tga.liveplugin.util.MemoryUtils;
import com.tencent.tga.liveplugin.util.NetUtils;
import com.tencent.tme.log.TMELog;
import com.tencent.tmes.tkuikly.JalderelConfigInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * </br>Description : 底层提供的，virtual方法相关的服务
 *
 **/

public class TMESUtilService {

    private static final String CONTENT = "content";
    private String TAG = "TMESUtilService";
    private static final int MAX_ERROR_LENGTH = 2000;

    /**
     * 异常上报
     */
    public void uncaughtException(Throwable e) {
        try {
            // Rethrowing routes the throwable into a single catch block. A null argument turns
            // into a NullPointerException there.
            throw e;
        } catch (Throwable ex) {
            TMELog.e(TAG,ex.getLocalizedMessage());
            String msg = ex.getMessage();
            // Only a non-empty message is reported. For example, a 2500-character message is cut
            // to its first 2000 characters before it goes out.
            if(!TextUtils.isEmpty(msg)){
                msg = msg.substring(0,Math.min(msg.length(),MAX_ERROR_LENGTH));
                Activity activity = LivePlayerEvent.Companion.getLiveActivity() == null ? null : LivePlayerEvent.Companion.getLiveActivity();
                // Network type and memory are reported as 0 when there is no live activity.
                long mem = 0;
                int netType = 0;
                if(activity!=null){
                    netType = NetUtils.getJalderelNetType(activity);
                    mem = MemoryUtils.getTotalPhysicalMemoryKB(activity);
                }
                //异常直接立即上报一次
                ReportManager.getInstance().commonReportFunImmediately("JalderelException",
                        msg,
                        JalderelConfigInfo.getInstance().getVersion(),
                        Configs.modleName,
                        String.valueOf(Configs.getSDKInt()),
                        String.valueOf(netType),
                        String.valueOf(mem));
                // The warning toast appears only when the gm_switch config is on or the
                // environment is the test one.
                if(GlobalConfig.getBoolean("gm_switch")||Configs.ENVIRONMENT==Configs.ENVIRONMENT_TEST){
                    ToastUtil.show(LivePlayerEvent.Companion.getLiveActivity(), "【Kuikly存在异常，请告知开发，异常信息已写入日志！！！】", Toast.LENGTH_LONG);
                }
            }
        }
    }

    /**
     * requestUrl 返回特殊处理 部分业务返回数据不是data格式
     *
     * {
     *     "content": xxxx
     * }
     *
     * @return content 字段内容
     */
    public String requestUrlSpecialProcess(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject reObj = new JSONObject(result);
                // A missing content key yields an empty string, and a value that is a nested
                // object or a number comes back in its string form.
                String content = reObj.optString(CONTENT);
                //返回json格式
                return content;
            } catch (JSONException e) {
                TMELog.e(e.getLocalizedMessage());
                return "";
            }
        }
        return "";
    }

    /**
     * postUrl 请求获取json字符串作为post body，将 content 字段内容解析为json后返回
     *
     * {
     *     "content": "\"{\\r\\n    \\\"target_key\\\": [[1, \\\"3366\\\"]],\\r\\n    \\\"need_gift_scene_url\\\": true\\r\\n}\""
     * }
     *
     * @return content 字段内容
     */
    public String jsonToStringAsPostBody(String param) {
        if (!TextUtils.isEmpty(param)) {
            try {
                JSONObject reObj = new JSONObject(param);
                String content = reObj.optString(CONTENT);
                if (!TextUtils.isEmpty(content)) {
                    // content must itself be the text of a JSON object. Re-serializing it through
                    // toString gives a compact body, and any parse failure returns an empty
                    // string.
                    JSONObject postBody = new JSONObject(content);
                    return postBody.toString();
                }
                return "";
            } catch (JSONException e) {
                TMELog.e(e.getLocalizedMessage());
                return "";
            }
        }
        return "";
    }

}
