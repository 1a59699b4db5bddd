/*
 * Holds settings in a static in-memory map from int keys to boxed values, shared by the whole
 * process and lost when it ends. Callers store values with the typed put overloads and read them
 * back with typed getters. Each getter checks the stored type and returns the caller's default, or
 * an empty string, when the key is missing or holds another type. The int constants name the keys:
 * the 1000xx group covers recorder configuration, and the 1011xx group covers the picked quality
 * and bitrate.
 */
package com.rallaria.pandora.srp.cache;

import android.util.SparseArray;

public class UserSettings {

    /**
     * Each key holds one value, so a later put of any type replaces the earlier value.
     */
    private static SparseArray<Object> mUserSettingCache = new SparseArray<>();

    // gj config
    public static final int KEY_QUALITY_FLAG = 100001; // 录制画质标识
    public static final int KEY_VIDEO_PATH = 100002; // 视频录制存储路径
    public static final int KEY_AUDIO_SOURCE_TYPE = 100003; // 录制音频源
    public static final int KEY_BGM_MIX_ENABLE = 100004; // 开启混合系统和背景音
    public static final int KEY_LOCK_POSITION = 100005; // 锁定显示位置
    public static final int KEY_POSITION_X = 100006; // 显示位置横坐标
    public static final int KEY_POSITION_Y = 100007; // 显示位置纵坐标
    public static final int KEY_OPEN_AUDIO = 100008;
    public static final int KEY_OPEN_VIDEO_DELETE = 100009;
    public static final int KEY_OPEN_RED_DOT = 100010; // 是否开启录制按钮小红点
    public static final int KEY_NEW_UPLOAD_VIDEO_ID = 100011;
    public static final int KEY_OPEN_MOMENT_NEW_LABEL = 100012; // 是否开启集锦标签小红点新标
    public static final int KEY_OPEN_MANUAL_NEW_LABEL = 100013; // 是否开启使用攻略小红点新标
    public static final int KEY_OPEN_UPLOAD_DONE_LABEL = 100014; // 是否开启上传完成小红点新标

    public static final int KEY_COMMON_CONFIG_INFO = 100015; // 配置表信息
    public static final int KEY_COVER_WIDTH = 100016; // 封面宽高
    public static final int KEY_COVER_HEIGHT = 100017;

    public static final int KEY_WATER_MARK_SRC = 100018; // 水印路径
    public static final int KEY_WATER_MARK_X = 100019; // 水印横坐标
    public static final int KEY_WATER_MARK_Y = 100020; // 水印纵坐标

    public static final int KEY_HIGH_PERFORMANCE= 100021; // 高性能模式

    public static final int KEY_ORIENTATION_SUPPORT= 100022; // device orientation support
    public static final int KEY_ACTIVITY_LAYER_SUPPORT= 100023; // activity covered support
    public static final int KEY_CODEC_PROFILE_HIGH_SUPPORT= 100024; // codec supports high profile
	public static final int KEY_CODEC_FRAME_RATE = 100025; //编码帧率
    public static final int KEY_REUSE_PROJECTION_PERM = 100026; //允许projection permission复用
    public static final int KEY_SYSTEM_AUDIO=100027;//enable system audio capture
    public static final int KEY_AUTO_PROFILE_LEVEL=100028;//auto select profile or level

    // pick settings
    public static final int KEY_CST_QUALITY = 101100;
    public static final int KEY_CST_BITRATE = 101200;

    public static void put(int key, int value) {
        // The int is boxed as an Integer, so getFloat or getBoolean on the same key will not see
        // it.
        mUserSettingCache.put(key, value);
    }

    public static void put(int key, boolean value) {
        mUserSettingCache.put(key, value);
    }

    public static void put(int key, float value) {
        mUserSettingCache.put(key, value);
    }

    public static void put(int key, String value) {
        mUserSettingCache.put(key, value);
    }

    /**
     * Returns defaultValue both for a missing key and for a key that holds a non-Boolean value.
     */
    public static boolean getBoolean(int key,boolean defaultValue) {
        Object o = mUserSettingCache.get(key);
        if (o != null && o instanceof Boolean)
        {
            return (boolean) mUserSettingCache.get(key);
        }
        return defaultValue;
    }

    /**
     * A type mismatch falls back: after put(KEY_POSITION_X, 5), getFloat(KEY_POSITION_X, 0f)
     * returns 0f because the stored value is an Integer, not a Float.
     */
    public static float getFloat(int key,float defaultValue) {
        Object o = mUserSettingCache.get(key);
        if (o != null && o instanceof Float)
        {
            return (float) mUserSettingCache.get(key);
        }
        return defaultValue;
    }

    public static int getInt(int key,int defaultValue) {
        Object o = mUserSettingCache.get(key);
        if (o != null && o instanceof Integer) {
            return (int) mUserSettingCache.get(key);
        }
        return defaultValue;
    }

    /**
     * Takes no default: a missing key or a non-String value yields an empty string, so to callers
     * a stored empty string and an absent entry look the same.
     */
    public static String getString(int key) {
        Object o = mUserSettingCache.get(key);
        if (o != null && o instanceof String)
        {
            return (String) mUserSettingCache.get(key);
        }
        return "";
    }

    /**
     * This key is a String, so it cannot be used with the int-keyed put and get methods of this
     * class.
     */
    public static final String MOMENT_VIDEO_SHARE_CLOSE_KEY = "moment_video_share_close_key";  //是否只支持游戏内分享

}
