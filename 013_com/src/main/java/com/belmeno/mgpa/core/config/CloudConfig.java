package com.belmeno.mgpa.core.config;

import com.belmeno.mgpa.core.keys.ReportType;
import com.belmeno.mgpa.vendor.VendorBridgeManager;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's shared state: switches from the cloud config, the game's last commands by report id,
 * the current scene, and extra report columns waiting for the next FPS sample.
 */
public class CloudConfig {
    /**
     * A concurrent map, so columns can be added and removed from any thread without locking.
     */
    public static final ConcurrentHashMap<String, String> extras = new ConcurrentHashMap<>();
    /**
     * Holds the scene as text. It stays "-1" until the game reports a scene, which matches the
     * fallback in getSceneId.
     */
    public static String lastScene = "-1";
    public static String reportPrefix = "";

    private static final ConcurrentHashMap<Integer, String> commands = new ConcurrentHashMap<>();
    private static long sceneStartTime = 0;
    private static boolean bgPreDownloadEnabled = false;
    private static String threadMatchRules = "";
    private static String romVersion;
    private static String displayId;

    /**
     * A null value is dropped because ConcurrentHashMap rejects null values, so the previous
     * command for that id stays.
     */
    public static void applyCommand(int id, String value) {
        if (value != null) {
            commands.put(id, value);
        }
    }

    public static void removeExtra(String key) {
        extras.remove(key);
    }

    public static void setScene(String scene) {
        lastScene = scene;
    }

    /** The current scene as a number, -1 before the first scene. */
    public static int getSceneId() {
        // Any scene text that is not an integer, including null, also gives -1.
        try {
            return Integer.parseInt(lastScene);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Whether the phone maker's channel supports the scene. */
    public static boolean isSceneSupported(int sceneId) {
        return VendorBridgeManager.isSceneSupported(sceneId);
    }

    public static long getSceneStartTime() {
        return sceneStartTime;
    }

    public static void setSceneStartTime(long time) {
        sceneStartTime = time;
    }

    /**
     * Null until the game has sent a command under this report id.
     */
    public static String getMatchMark() {
        return commands.get(ReportType.MATCH_MARK.getId());
    }

    public static String getMatchState() {
        return commands.get(ReportType.MATCH_STATE.getId());
    }

    public static String getTempLevel() {
        return commands.get(ReportType.TEMP_LEVEL.getId());
    }

    public static String getDynamicSetting() {
        return commands.get(ReportType.DYNAMIC_SETTING.getId());
    }

    public static boolean isBgPreDownloadEnabled() {
        return bgPreDownloadEnabled;
    }

    public static void setBgPreDownloadEnabled(boolean enabled) {
        bgPreDownloadEnabled = enabled;
    }

    public static String getThreadMatchRules() {
        return threadMatchRules;
    }

    public static void setThreadMatchRules(String rules) {
        threadMatchRules = rules;
    }

    /**
     * Null until setRomVersion is called; the same holds for displayId.
     */
    public static String getRomVersion() {
        return romVersion;
    }

    public static void setRomVersion(String version) {
        romVersion = version;
    }

    public static String getDisplayId() {
        return displayId;
    }

    public static void setDisplayId(String id) {
        displayId = id;
    }
}
