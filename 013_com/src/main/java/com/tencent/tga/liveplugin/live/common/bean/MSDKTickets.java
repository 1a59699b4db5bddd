/*
 * Gathers login tickets from the host app into the single MSDKTickets object kept in Globals.
 * updateTickets reads that object and fills its URL params from getMsdkURLParamByDLC. It fills the
 * token, pf, pfkey and openId from the JSON of getMidasInfoStr, then stores the object back.
 * release swaps in an empty ticket, and toJsonWithSToken serialises the fields plus a TMES stoken.
 */
package com.tencent.tga.liveplugin.live.common.bean;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.tga.common.Configs;
import com.tencent.tga.livesdk.host.TGAHostFunctions;
import com.tencent.tme.biz.network.util.LiteTicketPref;
import com.tencent.tme.log.TMELog;

import org.json.JSONException;
import org.json.JSONObject;

public class MSDKTickets {
    private static final String PARAM_MSDK_URLPARAMS = "msdkUrlParams";
    private static final String PARAM_PF = "pf";
    private static final String PARAM_PF_KEY = "pfKey";
    private static final String PARAM_MSDK_TOKEN = "msdkToken";
    private static final String PARAM_TMES_STOKEN = "tmesStoken";

    public String msdkUrlParams = "";
    public String pf = "";
    public String pfkey = "";
    public String msdkToken = "";
    public String openId = "";

    private static String TAG = "MSDKTickets";
    public static final String TAG_INIT = "[TicketTag]init=";
    public static final String TAG_MIDAS = "[TicketTag]midasInfo=";
    public static final String TAG_MSDK_PARAM = "[TicketTag]msdkParam=";

    /**
     * On a JSONException the object comes back holding only the keys put before the failing one.
     */
    public JSONObject toJsonWithSToken() {
        JSONObject object = new JSONObject();
        try {
            object.put(PARAM_MSDK_URLPARAMS, msdkUrlParams);
            object.put(PARAM_PF, pf);
            object.put(PARAM_PF_KEY, pfkey);
            object.put(PARAM_MSDK_TOKEN, msdkToken);
            object.put(PARAM_TMES_STOKEN, getSToken());
        } catch (JSONException e) {
            TMELog.d(e.getLocalizedMessage());
        }
        return object;
    }

    public static MSDKTickets updateTickets() {
        MSDKTickets ticket = Globals.getMSDKTickets();

        // The two sources sit in separate try blocks, so a failure in one still lets the other
        // update the ticket. Either way the ticket is stored back.
        try {
            String msdkUrlParams = getMsdkURLParamByDLC();
            if (!TextUtils.isEmpty(msdkUrlParams)) {
                ticket.msdkUrlParams = msdkUrlParams;
            } else {
                Log.e(TAG, "msdkUrlParams update null");
            }
        } catch (Exception e) {
            TMELog.e(TAG, e);
        }
        try {
            String midasInfo = getMidasInfoStr();

            if (!TextUtils.isEmpty(midasInfo)) {
                printMsdkParamForTestTool(midasInfo);
                JSONObject midasObj = new JSONObject(midasInfo);
                // optString yields "" for a missing key, so midas JSON lacking a field clears that
                // field on the shared ticket instead of keeping its old value.
                ticket.msdkToken = midasObj.optString("midas_token");
                ticket.pf = midasObj.optString("pf");
                ticket.pfkey = midasObj.optString("pfkey");
                ticket.openId = midasObj.optString("open_id");
            } else {
                TMELog.e(TAG, "midasInfo update null");
            }
        } catch (Exception e) {
            TMELog.e(TAG, e);
        }
        Globals.setMSDKTickets(ticket);
        return ticket;
    }

    /**
     * A non-empty Configs.tmesStoken wins; otherwise the value saved in LiteTicketPref is used.
     */
    private String getSToken() {
        if (TextUtils.isEmpty(Configs.tmesStoken)) {
            return LiteTicketPref.getTMESSToken();
        } else {
            return Configs.tmesStoken;
        }
    }

    public static void release() {
        Globals.setMSDKTickets(new MSDKTickets());
    }

    public static String getMsdkURLParamByDLC(){
        try{
            // The game bean's own URL params take priority over asking the host.
            if(!TextUtils.isEmpty(Globals.getGameBean().getMsdkUrlParams()))
                return Globals.getGameBean().getMsdkUrlParams();
            String res = TGAHostFunctions.Companion.callGameCommonFun(2,  "https://www.qq.com/?");

            //截出url中的msdkparams
            res = (res != null && !res.isEmpty()) ? res.substring(20) : "";
            return res;
        }catch (Throwable throwable){
            throwable.printStackTrace();
            return "";
        }
    }

    /**
     * Valid means parseable JSON with at least one of open_id, midas_token or pf non-empty. For
     * example {"pf":"x"} passes, while {} and unparseable text fail.
     */
    private static boolean isMidasInfoValid(String midasInfo) {
        if (TextUtils.isEmpty(midasInfo)) {
            return false;
        }

        // 判断必要的字段是否为空
        // 目前openId、midas_token、pf 不同时为空，则midasInfo有效
        boolean isOk = false;
        try {
            JSONObject obj = new JSONObject(midasInfo);
            if (!TextUtils.isEmpty(obj.optString("open_id"))
                    || !TextUtils.isEmpty(obj.optString("midas_token"))
                    || !TextUtils.isEmpty(obj.optString("pf"))) {
                isOk = true;
            }
        } catch (JSONException e) {
            TMELog.e(TAG,e.getLocalizedMessage());
        }
        return isOk;
    }

    public static String getMidasInfoStr() {
        try {
            String data = TGAHostFunctions.Companion.callGameCommonFun(1, "");

            // The game bean is only a fallback. Its midas info replaces the host data only when
            // that data is invalid and the bean's value is non-empty; otherwise the host data is
            // returned as is.
            if (!isMidasInfoValid(data)) {
                if (!TextUtils.isEmpty(Globals.getGameBean().getMidasInfo())) {
                    return Globals.getGameBean().getMidasInfo();
                }
            }
            return data;
        } catch (Throwable th) {
            TMELog.e("MidasUtil","getMidasInfo error : " + th.getMessage());
            // updateTickets treats this null like an empty string through its isEmpty check.
            return null;
        }
    }

    private static void printMsdkParamForTestTool(String param){
        // The raw midas JSON is logged only when the gm_switch flag is on.
        if(GlobalConfig.getBoolean("gm_switch")) {
            TMELog.d(TAG,TAG_MIDAS + param);
        }
    }

}
