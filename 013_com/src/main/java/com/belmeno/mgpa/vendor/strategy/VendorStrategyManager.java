/*
 * Holds, in one lazily created singleton, which vendor strategies and scene numbers the device
 * reports; isStrategySupported and containsScene read the results. The static helpers fill the
 * singleton by parsing a strategy JSON callback, so parsing must happen before any query can
 * return true. parseStrategyJson accepts two layouts: an IsSupport flag with SupportFunc and
 * SupportScene lists, or the keys named by VendorKey. Both layouts may apply to one object.
 */
package com.belmeno.mgpa.vendor.strategy;

import android.text.TextUtils;

import com.belmeno.mgpa.vendor.VendorKey;
import com.belmeno.mgpa.vendor.VendorStrategy;
import com.belmeno.mgpa.vendor.log.VendorLog;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class VendorStrategyManager {

    private static volatile VendorStrategyManager instance;

    /**
     * Set true by either JSON layout; nothing in this class sets it back to false.
     */
    public boolean supported;

    public String version;
    public String extraInfo = null;

    public String vendorId = null;

    private String sceneName = null;

    private ArrayList<Integer> scenes = null;

    private ConcurrentHashMap<VendorStrategy, Boolean> strategies = null;

    private VendorStrategyManager() {

    }

    public static VendorStrategyManager getInstance() {
        if (instance == null) {
            synchronized (VendorStrategyManager.class) {
                if (instance == null) {
                    instance = new VendorStrategyManager();
                }
            }
        }
        return instance;
    }

    public static void parseStrategyJson(String strategyJson) {
        try {
            VendorLog.debug("the vendor strategy callback json: %s", strategyJson);

            JSONObject jsonObject = new JSONObject(strategyJson);

            // If IsSupport is present but not an integer, getInt throws and the catch below logs
            // it before any field has changed.
            if (jsonObject.has("IsSupport")) {
                int isSupport = jsonObject.getInt("IsSupport");

                String manifest = jsonObject.optString("Version");
                if (!TextUtils.isEmpty(manifest)) {
                    VendorStrategyManager.getInstance().version = manifest;
                }

                // Only the value 1 enables strategies; any other number leaves supported and the
                // strategy map as they were, though Version is still recorded above.
                if (isSupport == 1) {
                    VendorStrategyManager.getInstance().supported = true;

                    // optString returns an empty string for a missing key, so an absent
                    // SupportFunc enables every strategy.
                    parseSupportFuncs(jsonObject.optString("SupportFunc"));

                    setSupportScenes(jsonObject.optString("SupportScene"));

                } else {
                    VendorLog.debug("this vendor device don't support any strategy!");
                }
            }

            if (jsonObject.has(VendorKey.STRATEGY_SUPPORT.getKeyStr())) {
                VendorStrategyManager.getInstance().supported = true;

                parseSupportFuncs(jsonObject.optString(VendorKey.STRATEGY_SUPPORT.getKeyStr()));

                setSupportScenes(jsonObject.optString(VendorKey.SCENE_SUPPORT.getKeyStr()));
            }

        } catch (Exception e) {
            VendorLog.error("the vendor strategy json parse exception");
        }

    }

    /**
     * Splits on commas and parses each part as an int, so "1,x,3" adds scenes 1 and 3. Scenes are
     * appended, so repeated calls can store duplicates.
     */
    public static void setSupportScenes(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        String[] scenes = data.split(",");
        for (String scene : scenes) {
            try {
                int value = Integer.parseInt(scene);
                VendorStrategyManager.getInstance().addScene(value);
            } catch (Exception ignore) {
                // items that are not numbers are skipped
            }
        }
    }

    private static void parseSupportFuncs(String data) {
        if (TextUtils.isEmpty(data)) {
            // support all the strategies when no functions be set.
            for (VendorStrategy vendorStrategy : VendorStrategy.values()) {
                // NOT_FOUND marks an unknown name and is never stored as supported.
                if (vendorStrategy != VendorStrategy.NOT_FOUND) {
                    VendorStrategyManager.getInstance().putStrategy(vendorStrategy, true);
                }
            }
        } else {
            String[] functions = data.split(",");
            for (String function : functions) {
                // Names that getStrategy maps to NOT_FOUND are dropped; the rest are marked
                // supported.
                VendorStrategy strategy = VendorStrategy.getStrategy(function);
                if (strategy != VendorStrategy.NOT_FOUND) {
                    VendorStrategyManager.getInstance().putStrategy(strategy, true);
                }
            }
        }
    }

    /**
     * A null or empty id keeps the previous vendorId.
     */
    public static void setVendorId(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }

        VendorStrategyManager.getInstance().vendorId = id;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void addScene(int scene) {
        if (scenes == null) {
            scenes = new ArrayList<>();
        }

        scenes.add(scene);
    }

    public void putStrategy(VendorStrategy strategy, boolean supported) {
        if (strategies == null) {
            strategies = new ConcurrentHashMap<>();
        }

        strategies.put(strategy, supported);
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public boolean isStrategySupported(VendorStrategy strategy) {
        // A strategy counts only when it is in the map with a TRUE value; while the map is unset,
        // no strategy is supported.
        return strategies != null && strategies.containsKey(strategy) && Boolean.TRUE.equals(strategies.get(strategy));
    }

    public boolean containsScene(int scene) {
        return scenes != null && scenes.contains(scene);
    }

}
