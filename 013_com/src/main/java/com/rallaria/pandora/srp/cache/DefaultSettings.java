/*
 * Serves recorder defaults read from the record_config.cfg asset through one process-wide
 * instance. The first call to init loads the file into a Properties table once, under a lock,
 * using a Context taken from SRCommon. The one-argument getProperty makes that call implicitly,
 * and later calls to init return at once. Typed getters map fixed keys onto the int and boolean
 * overloads, which convert the raw string through StringUtils and fall back to the caller's
 * default. If the asset cannot be read, the failure is logged and the table stays empty, so every
 * lookup yields its default.
 */
package com.rallaria.pandora.srp.cache;

import android.content.Context;
import android.graphics.PointF;

import com.rallaria.pandora.srp.util.SRCommon;
import com.rallaria.pandora.srp.util.StringUtils;
import com.rallaria.pandora.srp.util.log.LogUtil;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class DefaultSettings {
    private static final String TAG = "PSR DefaultSettings";
    /**
     * Created when the class loads; every caller shares this instance and its loaded table.
     */
    private static final DefaultSettings mInstance = new DefaultSettings();
    private Properties mAssetProperties;
    private Context mContext;
    /**
     * Volatile so that the unlocked check in init sees true only after another thread has finished
     * loading under the lock.
     */
    private volatile boolean isInit = false;

    public static final int ORIENTATION_PORTRAIT = 0x01;
    public static final int ORIENTATION_LANDSCAPE = 0x02;

    private static final String RECORD_CONFIG_FILE_NAME = "record_config.cfg";

    public static DefaultSettings getInstance() {
        return mInstance;
    }

    public void init() {
        if (isInit) {
            return;
        }

        if (mContext == null) {
            mContext = SRCommon.getContext();
        }
        synchronized (DefaultSettings.this) {
            // The second check inside the lock stops two threads that both passed the first check
            // from loading the file twice.
            if (!isInit) {
                loadAssetProperties(mContext.getApplicationContext());
                isInit = true;
            }
        }
    }

    private void loadAssetProperties(Context context) {
        // The table is created before the asset is opened, so after init it is never null, even
        // when loading fails.
        mAssetProperties = new Properties();
        InputStream ins = null;
        try {
            ins = context.getAssets().open(RECORD_CONFIG_FILE_NAME);
            mAssetProperties.load(new InputStreamReader(ins, "UTF-8"));
        } catch (Exception e) {
            LogUtil.e(TAG,"load asset properties failed: " + e);
            e.printStackTrace();
        } finally {
            try {
                if (ins != null) {
                    ins.close();
                }
            } catch (Exception e) {
                LogUtil.e(TAG,"load asset properties close failed: " + e);
            }
        }
    }

    /**
     * Only this overload triggers init; a missing key comes back as an empty string rather than
     * null.
     */
    public String getProperty(final String key) {
        init();
        return getProperty(key, "");
    }

    /**
     * Does not call init itself, so before init has run it returns null rather than defaultValue.
     */
    public String getProperty(final String key, final String defaultValue) {
        if (mAssetProperties == null) {
            return null;
        }

        String value = null;

        value = mAssetProperties.getProperty(key);
        // An absent key is logged at info level, and then defaultValue is returned.
        if (value == null) {
            value = mAssetProperties.getProperty(key);
            LogUtil.i(TAG,"try read from assets debug config: [" + key + "=" + value + "]");
        }

        return value == null ? defaultValue : value;
    }

    public int getProperty(final String key, int defaultValue) {
        String strValue = getProperty(key);
        return StringUtils.transStringToSafe(strValue, defaultValue);
    }

    public boolean getProperty(final String key, boolean defaultValue) {
        String strValue = getProperty(key);
        // A missing key reaches here as an empty string through the one-argument lookup, so it
        // returns defaultValue without any conversion.
        if(strValue == null || strValue.isEmpty()) return defaultValue;
        return StringUtils.transStringToSafe(strValue, (Boolean)defaultValue);
    }

    private static final String KEY_HIGHEST_BITRATE = "HighestBitrate";
    private static final String KEY_NORMAL_BITRATE = "NormalBitrate";
    private static final String KEY_LOW_BITRATE = "LowBitrate";
    private static final String KEY_SUPPORTED_GALLERY  = "IsSupportGallery";
    private static final String KEY_SUPPORTED_INTERRUPT = "IsSupportRecordPauseAndRestart";
    private static final String KEY_ENABLE_MATER_MASK = "EnableWaterMask";
    private static final String KEY_MUSIC_ENGINE_IN_GAME = "GameInnerMusicEngine";
    private static final String KEY_SUPPORTED_MUSIC_IN_GAME = "IsSupportGameInnerMusic";
    private static final String KEY_BGM_AUDIO_COUNT = "BgmAudioCount";
    private static final String KEY_FREE_RECORD_MIN_DURATION = "FreeRecordMinDuration";
    private static final String KEY_Reuse_SR_Permission = "ReuseScreenRecordPermission";
    private static final String showForceStopRecordWarn = "ShowForceStopRecordWarn";

    public PointF getDefaultManualRecorderPosition() {
        String strX = getProperty("x");
        String strY = getProperty("y");
        float x = StringUtils.transStringToSafe(strX, 0F);
        float y = StringUtils.transStringToSafe(strY, 0F);
        // The y value is flipped to 1 - y, so a parsed y of 0.2 becomes 0.8; x passes through
        // unchanged.
        return new PointF(x, 1.0F - y);
    }

    public boolean isShowForceStopRecordWarn() {
        // True only when the converted value equals 1; 1 is also the fallback handed to the
        // converter.
        return StringUtils.transStringToSafe(getProperty(showForceStopRecordWarn), 1) == 1;
    }

    public boolean getSupportMusicInGame() {
        return getProperty(KEY_SUPPORTED_MUSIC_IN_GAME, false);
    }

    public String getMusicEngineInGame() {
        return getProperty(KEY_MUSIC_ENGINE_IN_GAME);
    }

    public int getBGMAudioCount(int defaultValue) {
        return getProperty(KEY_BGM_AUDIO_COUNT, defaultValue);
    }

    public int getFreeRecordMinDuration(int defaultValue) {
        int duration = getProperty(KEY_FREE_RECORD_MIN_DURATION, defaultValue);
        // Zero or negative configured durations are rejected: 0 or -3 returns defaultValue, while
        // 5 returns 5.
        return duration > 0 ? duration : defaultValue;
    }

    public int getHighBitRate(int defaultValue) {
        return getProperty(KEY_HIGHEST_BITRATE, defaultValue);
    }

    public int getNormalBitRate(int defaultValue) {
        return getProperty(KEY_NORMAL_BITRATE, defaultValue);
    }

    public int getLowBitRate(int defaultValue) {
        return getProperty(KEY_LOW_BITRATE, defaultValue);
    }

    public boolean getSupportGallery() {
        return getProperty(KEY_SUPPORTED_GALLERY, false);
    }

    public boolean getSupportInterrupt() {
        return getProperty(KEY_SUPPORTED_INTERRUPT, false);
    }

    public boolean getEnableWaterMask() {
        // Unlike the other switches, the watermark is enabled when the key is absent or empty.
        return getProperty(KEY_ENABLE_MATER_MASK, true);
    }

}
