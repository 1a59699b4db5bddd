/*
 * Builds the JSON body for the custom data pipe from a caller's string map plus device and session
 * details. Device fields, openid and xid are captured when the object is constructed. The network
 * type fields are read from TransceiverManager each time generatePostParam runs.
 */
package com.belmeno.tgpatask.transceivertool.json;

import android.os.Build;

import com.belmeno.tgpatask.TransceiverManager;
import com.belmeno.tgpatask.transceivertool.constant.ConfigConsts;
import com.belmeno.tgpatask.transceivertool.report.ReportBase;
import com.belmeno.tgpatask.transceivertool.util.DeviceInfoUtil;
import com.belmeno.mgpa.toolkit.util.LogUtil;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomPipeReq {
    //私有变量均为媒体设备信息，不展开解释
    private String brand = Build.BRAND;
    private String model = ReportBase.getInstance().getModel();
    private String osVersion = Build.VERSION.RELEASE;
    private String osType = "android";
    private String mobileType = String.valueOf(DeviceInfoUtil.isRunningOnEmulator());
    private String isRoot = String.valueOf(DeviceInfoUtil.isRooted());
    /**
     * Field initializers run before the constructor body, so getAppContext() must return a
     * non-null context at that point or construction throws NullPointerException.
     */
    private String appid = TransceiverManager.getInstance().getAppContext().getPackageName();
    private String openid;
    private String xid;
    private HashMap<String, String> customData;

    /**
     * The map is kept by reference, so entries changed before generatePostParam appear in the
     * output.
     */
    public CustomPipeReq(HashMap<String, String> map) {
        this.customData = map;
        this.openid = TransceiverManager.getInstance().openid;
        this.xid = TransceiverManager.getInstance().xid;
    }

    public String generatePostParam() {
        JSONObject jsonObj = new JSONObject();
        try {
            //ostype先写入，自定义数据中的同名key会覆盖它
            jsonObj.put("ostype", osType);

            //组合自定义map，注意key优先级冲突
            JSONObject customJson = new JSONObject(customData);
            Iterator<String> keyIterator = customJson.keys();
            while (keyIterator.hasNext()) {
                String customKey = keyIterator.next();
                // Entries whose value is null are skipped in this pass.
                if (!customJson.isNull(customKey)) {
                    jsonObj.put(customKey, customJson.getString(customKey));
                }
            }

            // Second pass over the same map. org.json's put with a null value removes the key, so
            // an entry mapped to null deletes anything written under that name, including
            // "ostype". A null map throws NullPointerException, which is not caught here.
            for (String key : customData.keySet()) {
                jsonObj.put(key, customData.get(key));
            }

            //组合媒体信息
            jsonObj.put("osversion", osVersion);
            jsonObj.put("brand", brand);
            jsonObj.put("model", model);
            jsonObj.put("mobiletype", mobileType);
            jsonObj.put("isroot", isRoot);
            jsonObj.put("openid", openid);
            jsonObj.put("xid", xid);
            jsonObj.put("appid", appid);
            jsonObj.put("netprottype",TransceiverManager.getInstance().netprottype);
            jsonObj.put("netaccesstype",TransceiverManager.getInstance().netaccesstype);

        } catch (JSONException e) {
            LogUtil.e(ConfigConsts.LOG_TAG, e.toString());
            // Returns null instead of a body on JSONException, so callers must check the result
            // before sending it.
            return null;
        }
        return jsonObj.toString();
    }
}
