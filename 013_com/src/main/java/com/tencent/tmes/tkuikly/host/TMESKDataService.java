/*
 * Builds the host-side answers the Jalderel runtime asks for and returns them as strings, mostly
 * JSON text. getNativeData parses a JSON request, reads its "dataName" and passes control to one
 * builder per name. Each builder reads static global state (Configs, Globals, LiveInfo,
 * TreasureBoxStateRecorder, TimeRecorder) and serializes a snapshot of it; the class keeps no
 * fields of its own. The other public methods serve single helper requests (hashing, timestamps,
 * date formatting, schema routing, asset reads) and read fixed keys from their JSON argument. On
 * null or unparsable input most of them return "" or log and return, rather than throw.
 */
package com.tencent.tmes.tkuikly.host;

import android.text.TextUtils;

import com.tencent.tga.common.Configs;
import com.tencent.tga.common.http.BaseHttpRequest;
import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.LivePlayerEvent;
import com.tencent.tga.liveplugin.live.common.bean.GameBean;
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tga.liveplugin.live.common.bean.Globals;
import com.tencent.tga.liveplugin.live.player.bean.RoomInfoBean;
import com.tencent.tga.liveplugin.live.right.gift.bean.BoxBean;
import com.tencent.tga.liveplugin.live.right.gift.bean.GiftItemBean;
import com.tencent.tga.liveplugin.live.right.gift.bean.QiandaoBean;
import com.tencent.tga.liveplugin.live.right.gift.presenter.TimeRecorder;
import com.tencent.tga.liveplugin.live.right.gift.presenter.TreasureBoxStateRecorder;
import com.tencent.tga.liveplugin.util.NetUtils;
import com.tencent.tme.https.configs.SHA256Util;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.notification.NotificationCenter;
import android.util.Base64;
import com.tencent.tme.tools.FileUtils;
import com.tencent.tmes.tkuikly.biz.KUIInfoManager;
import com.tencent.tmes.tkuikly.common.TMESSchemaEvent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

public class TMESKDataService {

    /**
     * These strings are the wire keys and dataName values shared with the Jalderel side, so
     * changing one changes the protocol; TICKETS_INFO and PARAM_TICKETS_INFO hold the same text.
     */
    private static final String DATA_BASE_INFO = "baseInfo";
    private static final String DATA_REQUEST_PARAMS = "requestParams";
    private static final String DATA_JALDEREL_ASSET_FILE_CONTENT = "jalderelAssetFileContent";
    private static final String DATA_NAME = "dataName";
    private static final String PARAM_HTTP_KEY = "httpKey";
    private static final String PARAM_OPEN_ID = "openId";
    private static final String PARAM_GAME_UID = "gameUid";
    private static final String PARAM_AREA = "area";
    private static final String PARAM_PARTITION = "partition";
    private static final String PARAM_GAME_VERSION = "gameVersion";
    private static final String PARAM_SDK_VERSION = "sdkVersion";
    private static final String PARAM_ADULT_STATUS = "adultStatus";
    private static final String PARAM_PLATID = "platid";
    private static final String PARAM_APPID = "appid";
    private static final String PARAM_ACCOUNT_TYPE = "accountType";
    private static final String PARAM_WEAPON = "weapon";
    private static final String PARAM_GAME_ID = "gameId";
    private static final String PARAM_CLIENT_TYPE = "clientType";
    private static final String PARAM_NICK_NAME = "nickName";
    private static final String PARAM_ENCODE_NICKNAME = "encodeNickName";
    private static final String PARAM_MODEL_NAME = "modelName";
    private static final String PARAM_SOURCE_TYPE = "sourceType";
    private static final String PARAM_START_MODULE = "startModule";
    private static final String PARAM_USER_LEVEL = "userLevel";
    private static final String PARAM_TIME_STAMP = "timeStamp";
    private static final String PARAM_FORMAT = "format";
    private static final String PARAM_CONTENT = "content";
    private static final String PARAM_HOST_TYPE = "hostType";//0:正式；1：Debug
    private static final String PARAM_AVATAR_URL = "avatarURL";
    private static final String PARAM_GENDER = "gender";
    private static final String TICKETS_INFO = "ticketsInfo";
    private static final String PARAM_SYSTEM_VERSION = "systemVersion";
    private static final String DATA_ROOM_INFO = "roomInfo";
    private static final String PARAM_USER_ID = "userId";
    private static final String PARAM_TICKETS_INFO = "ticketsInfo";
    private static final String DATA_NETWORK_STATUS = "networkStatus";
    private static final String DATA_UI_INFO = "UIInfo";
    private static final String TREASURE_BOX_DATA = "treasureBoxData";
    private static final String STATISTICAL_TIME = "statisticalTime";//统计多端计时左右端是否同时开始

    private static final String TAG = "TMESKDataService";

    /**
     * Answers a named data request from the Jalderel side. paramStr is a JSON object whose
     * "dataName" picks the payload; a null string, malformed JSON or an unknown name all yield "".
     * jalderelAssetsPath is only used for asset file reads.
     */
    public String getNativeData(String paramStr, String jalderelAssetsPath) {
        if (paramStr == null) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(paramStr);
            // A missing or non-string dataName becomes "", which matches no branch and ends in the
            // final return "".
            String dataName = jsonObject.optString(DATA_NAME, "");
            if (DATA_BASE_INFO.equals(dataName)) {
                return getDataBaseInfo();
            } else if (DATA_REQUEST_PARAMS.equals(dataName)) {
                return getDataRequestParams();
            }else if (DATA_JALDEREL_ASSET_FILE_CONTENT.equals(dataName)) {
                return getJalderelAssetsFileContent(jsonObject, jalderelAssetsPath);
            }else if (DATA_ROOM_INFO.equals(dataName)) {
                return getRoomInfo();
            }else if (TICKETS_INFO.equals(dataName)){
                // Ticket info goes out as JSON object text; baseInfo embeds the same object, but
                // as a string value.
                return getTicketsInfo().toString();
            }else if (DATA_NETWORK_STATUS.equals(dataName)) {
                return getNetworkStatus();
            }else if(DATA_UI_INFO.equals(dataName)){
                return KUIInfoManager.getInstance().getUIInfo().toString();
            }else if(TREASURE_BOX_DATA.equals(dataName)){
                return getTreasureBoxData();
            }else if(STATISTICAL_TIME.equals(dataName)){
                // The same parsed request object is passed on so that roomId and timeName can be
                // read from it.
                return getStatisticalTime(jsonObject);
            }
        } catch (JSONException e) {
            // A JSONException thrown while building a reply (for example from put in
            // getDataBaseInfo) also lands here, so the caller gets "" instead of a partial
            // payload.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * @param dataStr    请求参数
     * @param completion 异步请求调用。
     */
    public void getNativeDataAsync(String dataStr, Function1<? super String, Unit> completion) {
        try {
            if (dataStr != null && completion != null) {
                JSONObject jsonObject = new JSONObject(dataStr);
                String dataName = jsonObject.optString(DATA_NAME, "");
                // Only baseInfo is answered. For any other name, a null argument or a parse
                // failure, completion is never invoked. When it is invoked, that happens
                // synchronously on the calling thread.
                if (DATA_BASE_INFO.equals(dataName)) {
                    completion.invoke(getDataBaseInfo());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens environment, account, game and device fields into one JSON object.
     * Globals.getGameBean() is dereferenced without a check, so a game bean must already be set
     * before baseInfo is requested.
     */
    private String getDataBaseInfo() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        int mode = 0;//默认正式环境
        if(Configs.ENVIRONMENT == Configs.ENVIRONMENT_TEST){
            mode = 1;//测试环境
        }
        GameBean gameBean = Globals.getGameBean();
        jsonObject.put(PARAM_HOST_TYPE, mode);//0:正式；1：Debug
        jsonObject.put(PARAM_HTTP_KEY, Configs.httpkey);
        jsonObject.put(PARAM_OPEN_ID, Configs.openid);
        jsonObject.put(PARAM_GAME_UID, gameBean.getGameUid());
        jsonObject.put(PARAM_CLIENT_TYPE, Configs.clientType);
        jsonObject.put(PARAM_GAME_ID, Configs.tmeGameId);
        jsonObject.put(PARAM_AREA, Configs.area);
        jsonObject.put(PARAM_PARTITION, Configs.partition);
        jsonObject.put(PARAM_SDK_VERSION, Configs.clientVer);
        jsonObject.put(PARAM_GAME_VERSION, gameBean.getGameVersion());
        jsonObject.put(PARAM_ADULT_STATUS, gameBean.getGreetType());
        jsonObject.put(PARAM_PLATID, gameBean.getPlatId());
        // Stored as a string, so a reader must parse this field a second time to reach tmesStoken,
        // pf and the other ticket keys.
        jsonObject.put(TICKETS_INFO, getTicketsInfo().toString());
        jsonObject.put(PARAM_APPID, gameBean.getAppid());
        jsonObject.put(PARAM_ACCOUNT_TYPE, gameBean.getAccountType());
        jsonObject.put(PARAM_AVATAR_URL, gameBean.getAvatarUrl());
        jsonObject.put(PARAM_NICK_NAME, gameBean.getNikeName());
        String encodeNickName = "";
        if (!TextUtils.isEmpty(gameBean.getNikeName())) {
            // Flag 0 is Base64.DEFAULT, which line-wraps long output and appends a trailing
            // newline; e.g. "ab" becomes "YWI=" followed by a newline. An empty or null nickname
            // is sent as "" and is not encoded.
            encodeNickName = Base64.encodeToString(gameBean.getNikeName().getBytes(), 0);
        }
        jsonObject.put(PARAM_ENCODE_NICKNAME, encodeNickName);
        jsonObject.put(PARAM_USER_LEVEL, gameBean.getUserLevel());
        jsonObject.put(PARAM_MODEL_NAME, Configs.modleName);
        jsonObject.put(PARAM_SYSTEM_VERSION, Configs.getSDKInt());
        jsonObject.put(PARAM_SOURCE_TYPE, gameBean.getSourceType());
        jsonObject.put(PARAM_START_MODULE, gameBean.getPosition());
        jsonObject.put(PARAM_GENDER, gameBean.getGender());
        jsonObject.put(PARAM_WEAPON, gameBean.getWeapon());

        return jsonObject.toString();
    }

    private String getDataRequestParams()  throws JSONException {
        return BaseHttpRequest.getParameterToJson();
    }

    /**
     * Hashes the request's "content" string. A missing content key hashes the empty string, while
     * a null argument or bad JSON returns "" without hashing.
     */
    public String sha256(String paramStr){
        if (paramStr == null) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(paramStr);
            String content = jsonObject.optString("content", "");
            return SHA256Util.getSHA256(content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    public String currentTimestamp(){
        // Epoch milliseconds as decimal text, e.g. "1700000000000" has 13 digits.
        return String.valueOf(System.currentTimeMillis());
    }

    public String dateFormatter(String paramStr){
        if (paramStr == null) {
            return "";
        }

        try {
            JSONObject jsonObject = new JSONObject(paramStr);
            // timeStamp is read as milliseconds; absent, non-numeric or 0 all give 0, and the
            // method returns "".
            long timeStamp = jsonObject.optLong(PARAM_TIME_STAMP, 0);
            if (timeStamp ==0) {
                return "";
            }
            String format = jsonObject.optString(PARAM_FORMAT);
            // With no format the timestamp is echoed back as digits, e.g. {"timeStamp":1000}
            // returns "1000".
            if (format.isEmpty()) {
                return String.valueOf(timeStamp);
            }
            Date date = new Date(timeStamp);
            // Uses the device locale and default time zone. The pattern must be valid for
            // SimpleDateFormat; an IllegalArgumentException is not caught by the JSONException
            // handler.
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            String formatString = sdf.format(date);
            return formatString;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void schemaRouteByNative(String paramStr){
        if (TextUtils.isEmpty(paramStr)) {
            TMELog.e(TAG, "schemaRouteByNative jsonStr empty");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(paramStr);
            // An absent content key still publishes an event, with an empty schema; subscribers of
            // NotificationCenter decide what to do with it.
            String schema = jsonObject.optString(PARAM_CONTENT, "");
            NotificationCenter.defaultCenter().publish(new TMESSchemaEvent(schema));
        } catch(Exception e) {
            TMELog.e(TAG, e.getLocalizedMessage());
        }
    }


    public String getJalderelAssetsFileContent(JSONObject object,  String jalderelAssetPath){
        if (object == null) {
            TMELog.e(TAG, "getJalderelAssetsFileContent jsonStr empty");
            return "";
        }

        // When jalderelAssetPath is null the "content" path is passed to the file reader unchecked.
        try {
            // filePath is the relative path the Jalderel side asked for, e.g. "img/a.json".
            String filePath =  object.optString(PARAM_CONTENT, "");
            if (jalderelAssetPath != null) {
                //相对路径转换绝对路径
                File baseDir = new File(jalderelAssetPath).getCanonicalFile();
                // Both paths are canonicalized first, so ".." segments and symbolic links are
                // resolved before the containment check; e.g. base /data/x with "../y" resolves to
                // /data/y and is rejected.
                File file = new File(baseDir, filePath).getCanonicalFile();
                if (!isInsideDir(baseDir, file)) {
                    TMELog.e(TAG, "getJalderelAssetsFileContent path outside asset folder");
                    return "";
                }
                // The checked absolute path replaces the relative one, so the reader opens exactly
                // the file that passed the check.
                filePath = file.getAbsolutePath();
            }

            String fileContent = FileUtils.ReadTxtFile(filePath);
            return fileContent;
        } catch(Exception e) {
            TMELog.e(TAG, e.getLocalizedMessage());
        }
        return "";
    }

    /**
     * Compares canonical path strings. The base directory itself counts as outside. Appending a
     * separator to the prefix stops a sibling such as /data/assets2 from matching base
     * /data/assets.
     */
    private static boolean isInsideDir(File baseDir, File file) {
        String basePath = baseDir.getPath();
        String path = file.getPath();
        if (path.equals(basePath)) {
            return false;
        }
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return path.startsWith(prefix);
    }

    public String getRoomInfo() {
        RoomInfoBean roomInfoBean = LiveInfo.getCurrentRoom();
        if (roomInfoBean == null) {
            // With no current room the reply is "{}", not "", so the caller can always parse it as
            // JSON.
            return new JSONObject().toString();
        }

        return roomInfoBean.toJson().toString();
    }

    /**
     * Globals.getMSDKTickets() is read once per field and must not be null. With org.json, put
     * with a null value stores nothing, so null tickets simply leave their key out.
     */
    public JSONObject getTicketsInfo(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tmesStoken",  Configs.tmesStoken);
            jsonObject.put("msdkUrlParams",  Globals.getMSDKTickets().msdkUrlParams);
            jsonObject.put("pf",  Globals.getMSDKTickets().pf);
            jsonObject.put("msdkToken",  Globals.getMSDKTickets().msdkToken);
            jsonObject.put("pfKey",  Globals.getMSDKTickets().pfkey);
        }catch (JSONException e){
            TMELog.e(TAG, e.getLocalizedMessage());
        }
        return jsonObject;
    }

    public String getNetworkStatus(){
       // The status code is produced by NetUtils for the current live activity; this method only
       // turns it into decimal text.
       int status = NetUtils.getJalderelNetWorkStatus(LivePlayerEvent.Companion.getLiveActivity());
       return String.valueOf(status);
    }


    public String getTreasureBoxData(){
        JSONObject jsonObject = new JSONObject();
        try {
            //宝箱开关关闭时返回空数据
            boolean treasureBoxSwitch = GlobalConfig.getBoolean("treasurebox_switch");
            // The switch off, no gift bean, or no stored server response each return "{}".
            if(!treasureBoxSwitch){
                return jsonObject.toString();
            }
            GiftItemBean mGiftItemBean = TreasureBoxStateRecorder.getInstance().getGiftItemBean();
            if(mGiftItemBean==null) return jsonObject.toString();
            if(TextUtils.isEmpty(TreasureBoxStateRecorder.getInstance().getTreasureReqeustJsonData())) return jsonObject.toString();
            jsonObject.put("serverData",TreasureBoxStateRecorder.getInstance().getTreasureReqeustJsonData());
            if(mGiftItemBean.getBox_list()!=null){
                JSONObject boxStateJson = new JSONObject();
                for(BoxBean item:mGiftItemBean.getBox_list()){
                    String boxId = String.valueOf(item.getBoxid());
                    if(TextUtils.isEmpty(boxId)) continue;
                        // Keys are box ids as text. A repeated id overwrites the earlier entry, so
                        // the last box in the list wins.
                        boxStateJson.put(boxId,TreasureBoxStateRecorder.getInstance().getBoxState(boxId,item.getRecv_state()));
                }
                jsonObject.put("boxData",boxStateJson);
            }
            if(mGiftItemBean.getSigninGifts()!=null){
                JSONObject sigenState = new JSONObject();
                for(QiandaoBean item:mGiftItemBean.getSigninGifts()){
                    String signId = item.getSigninid();
                    if(TextUtils.isEmpty(signId)) continue;
                    // Same scheme for sign-in gifts: keyed by signinid, entries with an empty id
                    // are skipped, and a later duplicate wins.
                    sigenState.put(signId,TreasureBoxStateRecorder.getInstance().getSignState(signId,item.getRecvStatus()
                    ));
                }
                jsonObject.put("signinData",sigenState);
            }
        }catch (JSONException e){
            TMELog.e(TAG, e.getLocalizedMessage());
        }
        return jsonObject.toString();
    }

    public String getStatisticalTime(JSONObject jsonObject){
        // optString returns "" for a missing key, so a missing roomId or timeName is passed to
        // TimeRecorder as "". The object itself must not be null.
        String roomId = jsonObject.optString("roomId");
        String timeName = jsonObject.optString("timeName");
        return TimeRecorder.getInstance().getTime(timeName,roomId).toString();
    }

}
