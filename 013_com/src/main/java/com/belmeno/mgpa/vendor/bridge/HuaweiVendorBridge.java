/*
 * Connects game data to the Huawei GameKit SDK. isAvailable registers a callback with GameManager
 * and records the result in connected, which gates every upload. Integer game keys are translated
 * through the GameInfoField table into GameKit JSON keys and grouped by DataCategory, whose
 * numeric value is sent as each message's MessageType. Single-key SCENE updates also produce a
 * Status message, whose on or off state is kept in statusReported. Phone data arriving through the
 * callback is parsed and forwarded to the listener.
 */
package com.belmeno.mgpa.vendor.bridge;

import com.huawei.game.gamekit.GameManager;
import com.belmeno.mgpa.vendor.GameKey;
import com.belmeno.mgpa.vendor.GameSceneID;
import com.belmeno.mgpa.vendor.VendorBridgeType;
import com.belmeno.mgpa.vendor.VendorErrCode;
import com.belmeno.mgpa.vendor.VendorKey;
import com.belmeno.mgpa.vendor.log.ContextHolder;
import com.belmeno.mgpa.vendor.log.VendorLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class HuaweiVendorBridge extends BaseVendorBridge {

    /**
     * Set only by isAvailable; while false, all updateGameInfo variants send nothing.
     */
    private boolean connected = false;

    /**
     * True after a Status 1 has been sent and until the matching Status 0, so each state is
     * reported once per transition.
     */
    private boolean statusReported = false;

    /**
     * Table linking GameKit JSON keys to game keys and message categories. Lookups scan values()
     * in declaration order and take the first match.
     */
    private enum GameInfoField {

        APPVERSION("AppVersion", GameKey.MAIN_VERCODE, DataCategory.GAME_GLOBAL_DATA),
        RESOURCEVERSION("ResourceVersion", GameKey.SUB_VERCODE, DataCategory.GAME_GLOBAL_DATA),

        HDMODE("HDMode", GameKey.HD_MODEL, DataCategory.GAME_SETTING_DATA),
        PICTUREQUALITYCURLEVEL("PictureQualityCurLevel", GameKey.MODEL_LEVEL, DataCategory.GAME_SETTING_DATA),
        ANTIALIASING("AntiAliasing", GameKey.ANTIALIASING, DataCategory.GAME_SETTING_DATA),
        SHADOW("Shadow", GameKey.SHADOW, DataCategory.GAME_SETTING_DATA),

        /**
         * Has no game key, so lookups by game key never return it; it is written only by
         * buildSceneStatusJson.
         */
        STATUS("Status", null, DataCategory.GAME_PLAYING_STSTUS),

        SCENEID("SceneID", GameKey.SCENE, DataCategory.GAME_SCENE_DATA),
        CURRENTFPS("CurrentFps", GameKey.FPS, DataCategory.GAME_SCENE_DATA),
        MAXFPS("MaxFps", GameKey.FPS_TARGET, DataCategory.GAME_SCENE_DATA),
        PEOPLENUM("PeopleNum", GameKey.USERS_COUNT, DataCategory.GAME_SCENE_DATA),
        KEYTHREAD("KeyThread", GameKey.THREAD_TID, DataCategory.GAME_SCENE_DATA),

        RECOMMENDCPULEVEL("RecommendCpuLevel", GameKey.SPA_CPU_LEVEL, DataCategory.GAME_SCENE_DATA),
        RECOMMENDGPULEVEL("RecommendGpuLevel", GameKey.SPA_GPU_LEVEL, DataCategory.GAME_SCENE_DATA),
        RECOMMENDFPS("RecommendFps", GameKey.SPA_TARGET_FPS, DataCategory.GAME_SCENE_DATA),
        IMPORTANTLEVEL("ImportantLevel", GameKey.SCENE_IMPORTANCE, DataCategory.GAME_SCENE_DATA),
        SPECIALEFFECT("SpecialEffect", GameKey.BROADCAST_TYPE, DataCategory.GAME_SCENE_DATA),

        NETLATENCY("NetLatency", GameKey.NET_LATENCY, DataCategory.GAME_NET_DATA),
        NETSERVERIP("NetServerIP", GameKey.SERVER_IP, DataCategory.GAME_NET_DATA),

        ;

        private final String jsonKey;

        private final GameKey gameKey;

        private final DataCategory category;

        GameInfoField(String jsonKey, GameKey gameKey, DataCategory category) {
            this.jsonKey = jsonKey;
            this.gameKey = gameKey;
            this.category = category;
        }

        public String getJsonKey() {
            return jsonKey;
        }

        /**
         * Example: "CurrentFps" gives GAME_SCENE_DATA; an unlisted key gives NO_DEFINITION.
         */
        public static DataCategory categoryOfJsonKey(String jsonKey) {
            for (GameInfoField field : GameInfoField.values()) {
                if (field.getJsonKey().equals(jsonKey)) {
                    return field.getCategory();
                }
            }
            return DataCategory.NO_DEFINITION;
        }

        /**
         * Returns null for keys with no table entry, which callers use to skip the key or send it
         * under its number.
         */
        public static String jsonKeyOfGameKey(int key) {
            for (GameInfoField field : GameInfoField.values()) {
                if (field.getGameKey() != null && field.getGameKey().getKey() == key) {
                    return field.getJsonKey();
                }
            }
            return null;
        }

        /**
         * Splits a flat key map into one sub-map per category so that each category goes out as
         * its own message; keys with no entry are dropped.
         */
        public static HashMap<DataCategory, Map<Integer, String>> groupByCategory(Map<Integer, String> kvs) {
            HashMap<DataCategory, Map<Integer, String>> result = new HashMap<>();
            for (Map.Entry<Integer, String> kv : kvs.entrySet()) {
                DataCategory key = categoryOfGameKey(kv.getKey());
                if (key == DataCategory.NO_DEFINITION) {
                    //未定义分类的字段忽略
                    continue;
                }
                if (!result.containsKey(key)) {
                    result.put(key, new HashMap<Integer, String>());
                }
                result.get(key).put(kv.getKey(), kv.getValue());
            }
            return result;
        }

        public static DataCategory categoryOfGameKey(int key) {
            for (GameInfoField field : GameInfoField.values()) {
                if (field.getGameKey() != null && field.getGameKey().getKey() == key) {
                    return field.getCategory();
                }
            }
            return DataCategory.NO_DEFINITION;
        }

        public GameKey getGameKey() {
            return gameKey;
        }

        public DataCategory getCategory() {
            return this.category;
        }
    }

    /**
     * The value is sent as MessageType, telling GameKit which kind of data a message carries.
     */
    public enum DataCategory {

        NO_DEFINITION(-1),

        //游戏全局信息
        GAME_GLOBAL_DATA(0),
        //游戏内设置信息
        GAME_SETTING_DATA(1),
        //游戏状态
        GAME_PLAYING_STSTUS(2),
        //游戏场景信息
        GAME_SCENE_DATA(3),
        //触摸信息
        GAME_TOUCH_DATA(4),
        //通信质量
        GAME_NET_DATA(5),
        //策略支持能力
        STRATEGY_SUPPORT(10001),
        //手机资源信息
        PHONE_RESOURCE__INFO(20002),

        ;

        DataCategory(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        private final int value;

    }

    /**
     * All values are quoted strings here, unlike toJsonValue. Example: {FPS→"60", SCENE→"3"} in
     * GAME_SCENE_DATA gives {"CurrentFps":"60","SceneID":"3","MessageType":3}. The MessageType
     * member closes the object, so the trailing comma of the last pair is consumed.
     */
    private String buildCategoryJson(DataCategory category, Map<Integer, String> kvs) {
        StringBuilder dataBuilder = new StringBuilder("{");
        for (Map.Entry<Integer, String> kv : kvs.entrySet()) {
            String jsonKey = GameInfoField.jsonKeyOfGameKey(kv.getKey());
            if (jsonKey == null) {
                continue;
            }
            dataBuilder.append("\"").append(jsonKey).append("\":");
            dataBuilder.append("\"").append(kv.getValue()).append("\",");
        }
        String messageTypeJson = String.format(Locale.ENGLISH, "\"%s\":%d}", MESSAGE_TYPE, category.getValue());
        dataBuilder.append(messageTypeJson);
        return dataBuilder.toString();
    }

    /**
     * Entering PLAYING sends Status 1 once; moving to DEFAULT, MAIN_UI or SCENE_LOAD after that
     * sends Status 0. Repeated scenes and other scene IDs leave the builder at "{".
     */
    private String buildSceneStatusJson(String sceneId) {
        StringBuilder statusJsonBuilder = new StringBuilder("{");

        GameSceneID gameSceneID = GameSceneID.getSceneById(sceneId);
        switch (gameSceneID) {
            case PLAYING:
                if (!statusReported) {
                    statusJsonBuilder.append("\"").append(GameInfoField.STATUS.getJsonKey()).append("\":");
                    statusJsonBuilder.append("1,");
                    statusReported = true;
                }
                break;
            case DEFAULT:
            case MAIN_UI:
            case SCENE_LOAD:
                if (statusReported) {
                    statusJsonBuilder.append("\"").append(GameInfoField.STATUS.getJsonKey()).append("\":");
                    statusJsonBuilder.append("0,");
                    statusReported = false;
                }
                break;
            default:
                break;
        }

        //当且仅当statusJsonBody不为空时返回，否则返回null
        if (statusJsonBuilder.length() > 2) {
            // Length above 2 means a Status member was appended, since an untouched builder holds
            // only "{". The result is, for example, {"Status":1,"MessageType":2}.
            return statusJsonBuilder.append("\"").append(MESSAGE_TYPE).append("\":").append(GameInfoField.STATUS.getCategory().getValue()).append("}").toString();
        } else {
            return null;
        }
    }

    private final static String MESSAGE_TYPE = "MessageType";

    /**
     * Runs on GameKit's callback. Any parse or lookup exception is logged and dropped, and keys
     * already forwarded before the failure stay delivered.
     */
    private void handleCallback(String data) {
        try {
            VendorLog.debug("huawei gamekit callback: %s", data);
            JSONObject json = new JSONObject(data);
            // A strategy-support reply is forwarded whole as the raw payload, not split into keys.
            if (json.has("IsSupport")) {
                listener.onUpdatePhoneInfo(VendorKey.STRATEGY_SUPPORT, data);
                return;
            }

            // A temperature message forwards only the TempCurLevel value.
            if (json.has("TempCurLevel")) {
                String value = json.getString("TempCurLevel");
                listener.onUpdatePhoneInfo(VendorKey.TEMPERATURE_LEVEL, value);
                return;
            }

            // Known keys are forwarded as VendorKey; unknown keys are still forwarded under their
            // raw name.
            Iterator<String> it = json.keys();
            while (it.hasNext()) {
                String key = it.next();
                VendorKey vendorKey = VendorKey.getVendorKey(key);
                if (vendorKey != VendorKey.UNKNOWN) {
                    listener.onUpdatePhoneInfo(vendorKey, json.getString(key));
                } else {
                    listener.onUpdatePhoneInfo(key, json.getString(key));
                }
            }
        } catch (Exception e) {
            VendorLog.debug("huawei gamekit callback data parse exception!");
        }
    }

    @Override
    public void checkVendorServer() {
        // Registration happens inside isAvailable, so a successful check also activates the
        // callback and sets connected.
        if (isAvailable() == VendorErrCode.SUCCESS) {
            VendorLog.debug("huawei gamekit sdk is available.");
            listener.onConnectSuccess(this);
        } else {
            VendorLog.debug("huawei gamekit sdk is not available.");
        }
        // Runs whether or not GameKit is available, so the chain continues either way.
        checkSuccessor();
    }

    @Override
    public VendorBridgeType getBridgeType() {
        return VendorBridgeType.HUAWEI;
    }

    @Override
    public String getSSPHardwareData() {
        return "ERROR";
    }

    @Override
    public VendorErrCode isAvailable() {
        // A new callback is registered on each call; callbacks go to handleCallback.
        GameManager.GameCallBack callback = new GameManager.GameCallBack() {
            @Override
            public void onPhoneInfoUpdated(String phoneInfo) {
                handleCallback(phoneInfo);
            }
        };
        if (!GameManager.getGameManager().registerGame(ContextHolder.getPackageName(), callback, ContextHolder.getContext())) {
            connected = false;
            return VendorErrCode.HUAWEI_GAMEKIT_NOT_SUPPORT;
        } else {
            connected = true;
            return VendorErrCode.SUCCESS;
        }
    }

    @Override
    public boolean isSSPAvailable() {
        return false;
    }

    @Override
    public void updateGameInfo(int key, String value) {

        // Without a successful isAvailable, the update is silently ignored.
        if (connected) {
            String jsonStr;

            String dataCategoryJsonKey = GameInfoField.jsonKeyOfGameKey(key);
            if (dataCategoryJsonKey == null) {
                //手机SDK不识别的字段也传递下去
                jsonStr = String.format(Locale.ENGLISH, "{\"%s\":\"%s\"}", key, value);
                updateGameInfo(jsonStr);
            } else {
                DataCategory dataCategory = GameInfoField.categoryOfJsonKey(dataCategoryJsonKey);

                if (dataCategory != DataCategory.NO_DEFINITION) {
                    jsonStr = String.format(Locale.ENGLISH, "{\"%s\":\"%s\",\"%s\":%d}", dataCategoryJsonKey, value, MESSAGE_TYPE, dataCategory.getValue());
                    updateGameInfo(jsonStr);
                }
            }

            // Only this single-key path derives Status from scene changes; the map overload does
            // not.
            if (key == GameKey.SCENE.getKey()) {
                //场景变化时额外更新小局状态
                String statusJson = buildSceneStatusJson(value);
                // A null result, meaning no state change, is dropped by the String overload.
                updateGameInfo(statusJson);
            }
        }
    }

    @Override
    public void updateGameInfo(String json) {
        //为空的json串将不会上报
        if (connected && json != null && json.length() > 2) {
            VendorLog.debug("huawei update game json:  %s", json);
            // Skipped for null, and for strings of 2 characters or fewer such as "{}".
            GameManager.getGameManager().updateGameAppInfo(json);
        }
    }

    @Override
    public void updateGameInfo(HashMap<Integer, String> kvs) {

        if (connected) {
            // Each category is sent as a separate message; the order follows HashMap iteration.
            Map<DataCategory, Map<Integer, String>> categoryGameInfo = GameInfoField.groupByCategory(kvs);

            for (Map.Entry<DataCategory, Map<Integer, String>> categoryMapEntry : categoryGameInfo.entrySet()) {
                updateGameInfo(buildCategoryJson(categoryMapEntry.getKey(), categoryMapEntry.getValue()));
            }
        }
    }

    @Override
    public void updateGameInfoToSSP(int key, String value) {

        // SSP updates reuse the normal GameKit upload, although isSSPAvailable reports false.
        updateGameInfo(key, value);

    }

    @Override
    public void updateGameInfoToSSP(HashMap<Integer, String> kv) {

        updateGameInfo(kv);
    }

}
