/*
 * Builds a MidasInfo holding the open id, token, pf and pfkey used for Midas payments.
 * getMidasInfo delegates to getMidasInfoNew, which asks the host through callGameCommonFun(1, "")
 * for a JSON string and checks it with isMidasInfoValiate. If the check fails, the JSON stored in
 * the game bean is used instead. A string that passes is also kept in static fields with the time
 * it was fetched. getMidasInfoOld reads the same values from the MSDK login result instead.
 */
package com.tencent.tga.liveplugin.live.common.util;

import android.text.TextUtils;

import com.syrotro.gcloud.msdk.api.login.MSDKLogin;
import com.syrotro.gcloud.msdk.api.login.MSDKLoginRet;
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tga.liveplugin.live.common.bean.Globals;
import com.tencent.tga.livesdk.host.TGAHostFunctions;
import com.tencent.tme.log.TMELog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取米大师信息
 */
public class MidasUtil {
    private static final String TAG = "MidasUtil";
    private static String midasInfoCache = "" ;
    private static long midasInfoTimestamp = 0 ;

    public static MidasInfo getMidasInfo(){
        return getMidasInfoNew() ;
    }

    /**
     * Any Throwable, such as a null login result, is logged and gives null instead of a partly
     * filled object.
     */
    public static MidasInfo getMidasInfoOld() {
        try {
            MidasInfo midasInfo = new MidasInfo();
            MSDKLoginRet ret = MSDKLogin.getLoginRet();
            String openId = ret.openID;
            String token = ret.token;
            String pfKey = ret.pf;
            midasInfo.setOpenid(openId);
            midasInfo.setMidas_token(token);
            midasInfo.setPf(pfKey);
            return midasInfo;
        } catch (Throwable e) {
            TMELog.e(TAG, "getMidasInfo error : " + e.getMessage());
        }
        return null;
    }

    /**
     * Returns true only if the string parses as JSON and at least one of open_id, midas_token or
     * pf is non-empty; pfkey alone does not count, so {"pfkey":"x"} gives false.
     */
    private static boolean isMidasInfoValiate(String midasInfo){
        if(TextUtils.isEmpty(midasInfo)){
            return false ;
        }
        try{
            JSONObject value = new JSONObject(midasInfo);
            String openId = value.optString("open_id");
            String midasToken = value.optString("midas_token");
            String pf = value.optString("pf");
            if (TextUtils.isEmpty(openId) && TextUtils.isEmpty(midasToken) && TextUtils.isEmpty(pf)) {
                return false ;
            }
        }catch (JSONException e){
            TMELog.e(TAG , e.getLocalizedMessage());
            return false ;
        }
        return true ;
    }

    public static MidasInfo getMidasInfoNew() {
        try {
            String midasInfo = TGAHostFunctions.Companion.callGameCommonFun(1 , "");
            if(isMidasInfoValiate(midasInfo) ){
                midasInfoCache = midasInfo ;
                midasInfoTimestamp = System.currentTimeMillis() ;
            }
            // The fallback string is not checked itself; an invalid host string is still used when
            // the game bean holds nothing, so "{}" yields a MidasInfo with all-empty fields.
            if(!isMidasInfoValiate(midasInfo) && !TextUtils.isEmpty(Globals.getGameBean().getMidasInfo())){
                midasInfo = Globals.getGameBean().getMidasInfo();
            }
            if(!TextUtils.isEmpty(midasInfo)){
                printMsdkParamForTestTool(midasInfo);
                // Text that is not JSON throws here and the method returns null; optString turns
                // missing keys into empty strings.
                JSONObject value = new JSONObject(midasInfo);
                MidasUtil.MidasInfo midasInfoObj = new MidasUtil.MidasInfo();
                midasInfoObj.setOpenid(value.optString("open_id"));
                midasInfoObj.setMidas_token(value.optString("midas_token"));
                midasInfoObj.setPf(value.optString("pf"));
                midasInfoObj.setPfkey(value.optString("pfkey"));
                return midasInfoObj;
            }
        } catch (Throwable e) {
            TMELog.e(TAG, "getMidasInfo error : " + e.getMessage());
        }
        return null;
    }

    /**
     * gm_switch 打开时打印米大师信息，供测试工具使用
     */
    private static void printMsdkParamForTestTool(String midasInfo) {
        // Logs the full string only when the gm_switch config flag is true.
        if(GlobalConfig.getBoolean("gm_switch")){
            TMELog.d(TAG , "[TicketTag]" + "midasInfo=" + midasInfo);
        }

    }

    public static class MidasInfo {
        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getMidasToken() {
            return midas_token;
        }

        public void setMidas_token(String midas_token) {
            this.midas_token = midas_token;
        }

        public String getPf() {
            return pf;
        }

        public void setPf(String pf) {
            this.pf = pf;
        }

        public String getPfkey() {
            return pfkey;
        }

        public void setPfkey(String pfkey) {
            this.pfkey = pfkey;
        }

        /**
         * Fields start as empty strings, so getters return null only if a setter was given null.
         */
        String openid = "";
        String midas_token = "";
        String pf = "";
        String pfkey = "";
    }
}
