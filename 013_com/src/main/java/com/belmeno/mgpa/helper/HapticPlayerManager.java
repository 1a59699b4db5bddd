/*
 * Picks one haptic player according to device support and cloud settings, and routes every play,
 * stop and state call to it. initPlayers must run first: it builds the standard player (kind 2)
 * only when the device supports it, always builds the Android player (kind 1), and sets
 * currentPlayer from the cloud flags. While currentPlayer is null, all play and stop calls return
 * without effect. playPattern parses a JSON command and playFile reads a file; both end in
 * playJson, which clamps loop, interval and amplitude before handing the pattern to the player.
 */
package com.belmeno.mgpa.helper;

import com.belmeno.mgpa.haptic.HapticPlayer;
import com.belmeno.mgpa.cloud.config.CloudConfig;
import com.belmeno.mgpa.toolkit.util.AppUtil;
import com.belmeno.mgpa.toolkit.util.FileUtil;
import com.belmeno.mgpa.toolkit.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HapticPlay 管理类，负责加载 Haptic 震动json配置文件，并进行震动播放
 */

public final class HapticPlayerManager {
    private static volatile HapticPlayerManager instance = null;
    private HapticPlayer standardPlayer = null;
    private HapticPlayer androidPlayer = null;
    /**
     * The player used by all play and stop calls; null until initPlayers or switchPlayer sets it.
     */
    private HapticPlayer currentPlayer = null;

    public static HapticPlayerManager getInstance() {
        if (instance == null) {
            synchronized (HapticPlayerManager.class) {
                if (instance == null) {
                    instance = new HapticPlayerManager();
                }
            }
        }

        return instance;
    }

    private HapticPlayerManager() {
    }

    // player kind 2 is the standard haptic player, 1 the android haptic player
    public synchronized void initPlayers() {
        // With standard support both players are built so switchPlayer can move between them. The
        // enforce-standard flag wins over the Android flag, so with both set the standard player
        // becomes current. With neither flag set, currentPlayer is not assigned here and keeps any
        // earlier value.
        if (HapticPlayer.isSupported(2)) {
            LogUtil.debug("this device support standard haptic player!");
            this.standardPlayer = HapticPlayer.create(AppUtil.getAppContext(), 2);
            this.androidPlayer = HapticPlayer.create(AppUtil.getAppContext(), 1);

            if (CloudConfig.isEnforceStandardFirst()) {
                LogUtil.debug("cloud config enforce using standard haptic player first!");
                this.currentPlayer = this.standardPlayer;
            } else if (CloudConfig.isAndroidHapticEnabled()) {
                LogUtil.debug("cloud config enforce using android haptic player first!");
                this.currentPlayer = this.androidPlayer;
            }
            else {
                LogUtil.print("haptic feature is not open in cloud config, ple call the team if need!");
            }
        } else {
            // Without standard support only the Android player is built, and it becomes current
            // only when the cloud config enables Android haptics.
            LogUtil.debug("this device don't support standard haptic player!");
            this.androidPlayer = HapticPlayer.create(AppUtil.getAppContext(), 1);

            if (CloudConfig.isAndroidHapticEnabled()) {
                LogUtil.debug("cloud config enable using android haptic player!");
                this.currentPlayer = this.androidPlayer;
            }
            else {
                LogUtil.print("haptic feature is not open in cloud config, ple call the team if need!");
            }
        }
    }

    /**
     * Expects a JSON object string with optional loop, interval and amplitude, plus a pattern
     * under json or path. json wins when both are present, and with neither nothing plays. The
     * amplitude default 100 * 255 / 100 evaluates to 255. Malformed input is logged, not thrown.
     */
    public void playPattern(String value) {
        if (this.currentPlayer == null) {
            return;
        }

        try {
            JSONObject param = new JSONObject(value);
            int loop = param.optInt("loop", 1);
            int amplitude = param.optInt("amplitude", 100 * 255 / 100);
            int interval = param.optInt("interval", 50);

            if (param.has("json")) {
                playJson(param.getString("json"), loop, interval, amplitude);
            } else if (param.has("path")) {
                playFile(param.getString("path"), loop, interval, amplitude);
            }
        } catch (JSONException e) {
            LogUtil.error("playPattern: value parse to json exception, ple check!", e);
        } catch (Exception e) {
            LogUtil.error("playPattern: run exception, ple check!", e);
        }
    }

    public void playFileDefault(String filePath) {
        this.playFile(filePath, 1, 50, 100 * 255 / 100);
    }

    public void playFile(String filePath, int loop, int interval, int amplitude) {
        if (this.currentPlayer == null) {
            return;
        }

        // currentPlayer is checked before reading, so no file is read while no player is active;
        // read errors are logged and nothing plays.
        try {
            String jsonString = FileUtil.readFile(filePath);
            playJson(jsonString, loop, interval, amplitude);
        } catch (Exception e) {
            LogUtil.error("HapticPlay: play file exception, ple check!", e);
        }

    }

    public void playJsonDefault(String jsonString) {
        this.playJson(jsonString, 1, 50, 100 * 255 / 100);
    }

    public void playJson(String jsonString, int loop, int interval, int amplitude) {
        // Clamping: loop below 1 becomes 1, interval below 50 becomes 50, and amplitude outside
        // 1..255 becomes 255. For example, loop 0, interval 20 and amplitude 300 are sent as 1, 50
        // and 255, while loop 3, interval 80 and amplitude 128 pass through unchanged.
        if (loop < 1) {
            loop = 1;
        }

        if (interval < 50) {
            interval = 50;
        }

        if (amplitude <= 0 || amplitude > 255) {
            amplitude = 100 * 255 / 100;
        }

        if (this.currentPlayer == null) {
            return;
        }

        this.currentPlayer.playJson(jsonString, loop, interval, amplitude);
    }

    /**
     * Requesting Android selects the Android player, or does nothing when it is absent. Otherwise
     * the standard player is preferred, with the Android player as fallback, and with neither
     * built currentPlayer is left as it was. Because initPlayers always builds the Android player,
     * this can activate a player even when the cloud config left currentPlayer null.
     */
    public void switchPlayer(boolean isAndroidHaptic) {
        HapticPlayer player = null;

        if (isAndroidHaptic) {
            if (this.androidPlayer == null) {
                LogUtil.debug("android haptic player is null! maybe cloud config is not open!");
                return;
            }

            player = this.androidPlayer;
        } else {
            if (this.standardPlayer != null) {
                player = this.standardPlayer;
            } else if (this.androidPlayer != null) {
                player = this.androidPlayer;
            } else {
                return;
            }
        }

        this.currentPlayer = player;
    }

    // returns 1 for standard, 3 for android, -1 if android is enabled but unsupported, 0 otherwise
    public int getCloudPlayerType() {
        // The standard result needs both the enforce flag and device support. If the flag is set
        // but kind 2 is unsupported, the Android flag is checked next, so enforce plus Android
        // enabled on a device supporting only kind 1 gives 3.
        if (CloudConfig.isEnforceStandardFirst() && HapticPlayer.isSupported(2)) {
            return 1;
        }
        else if (CloudConfig.isAndroidHapticEnabled()) {
            if (HapticPlayer.isSupported(1)) {
                return 3;
            }
            else {
                return -1;
            }
        } else {
            return 0;
        }
    }

    // returns 1 for standard, 3 for android, 0 if neither is supported
    public int getPlayerType() {
        // Reflects device support only, ignoring the cloud config, and prefers the standard player
        // when both kinds are supported.
        if (HapticPlayer.isSupported(2)) {
            return 1;
        } else if (HapticPlayer.isSupported(1)) {
            return 3;
        } else {
            return 0;
        }
    }

    public int getPlayState() {
        // Returns 1 when the active player reports ready and -1 when it does not; 0 below means no
        // player is active.
        if (this.currentPlayer != null) {
            return this.currentPlayer.isReady() ? 1 : -1;
        }
        return 0;
    }

    public void stop() {
        if (this.currentPlayer != null) {
            this.currentPlayer.stop();
        }
    }
}
