/*
 * Picks one connection to a phone vendor's performance service for the game, then sends queries
 * and game-state updates through it. A check builds a list of bridge types, either given or a
 * default based on the device manufacturer. It turns each type into a bridge object, links them
 * into a chain behind an empty head bridge and starts the check from that head. A shared listener
 * wraps the caller's ServerConnectionListener: on success it stores the bridge in the static field
 * that every other method reads, and it feeds vendor data into VendorStrategyManager before
 * passing unblocked data on. Calls made before a success find no bridge, so they only log, or
 * return null, "ERROR" or false.
 */
package com.belmeno.mgpa.vendor;

import android.content.Context;
import android.text.TextUtils;

import com.belmeno.mgpa.vendor.bridge.BaseVendorBridge;
import com.belmeno.mgpa.vendor.bridge.HuaweiVendorBridge;
import com.belmeno.mgpa.vendor.bridge.KogHuaweiVendorBridge;
import com.belmeno.mgpa.vendor.bridge.KogSocketVendorBridge;
import com.belmeno.mgpa.vendor.bridge.OppoBridge;
import com.belmeno.mgpa.vendor.bridge.SamsungCommonBridge;
import com.belmeno.mgpa.vendor.bridge.SamsungInternationalBridge;
import com.belmeno.mgpa.vendor.bridge.SocketBridge;
import com.belmeno.mgpa.vendor.bridge.StandardBinderV1Bridge;
import com.belmeno.mgpa.vendor.bridge.StandardBinderV2Bridge;
import com.belmeno.mgpa.vendor.bridge.TgpaBinderBridge;
import com.belmeno.mgpa.vendor.bridge.ByteWriter;
import com.belmeno.mgpa.vendor.bridge.VendorListener;
import com.belmeno.mgpa.vendor.bridge.VivoSocketBridge;
import com.belmeno.mgpa.vendor.bridge.XiaomiBridge;
import com.belmeno.mgpa.vendor.strategy.VendorStrategyManager;
import com.belmeno.mgpa.vendor.log.ContextHolder;
import com.belmeno.mgpa.vendor.log.DeviceInfo;
import com.belmeno.mgpa.vendor.log.VendorLog;

import java.util.ArrayList;
import java.util.HashMap;

public class VendorBridgeManager {
    private static final String TAG = "VendorBridge";

    /**
     * Written only in onConnectSuccess below and never cleared in this class, so once a bridge
     * succeeds it stays in use. Because it is volatile, the static getters can read it without
     * taking the lock.
     */
    private static volatile IVendorBridge sAvailableVendorBridge = null;

    public static void checkAvailableVendorBridge(Context context, final ServerConnectionListener listener) {
        ArrayList<VendorBridgeType> bridgeTypeList = getDefaultBridgeTypeList();
        checkAvailableVendorBridge(context, bridgeTypeList, listener);
    }

    /**
     * Returns at once, without calling the listener, when a bridge is already stored, so a
     * repeated check never reports a second time. The context is stored in ContextHolder before
     * the listener is checked, so a null listener still leaves the context set.
     */
    public static void checkAvailableVendorBridge(Context context, ArrayList<VendorBridgeType> bridgeTypeList, final ServerConnectionListener listener) {
        if (getAvailableVendorBridgeAdapter() != null) {
            VendorLog.debug("vendor bridge is connected, needn't check again! bridge type: %s",
                    getAvailableVendorBridgeType().getName());
            return;
        }

        if (context == null) {
            VendorLog.error("the context for check vendor bridge should not be null!");
            return;
        }

        ContextHolder.setContext(context);

        if (listener == null) {
            VendorLog.error("the listener should not be null!");
            return;
        }

        // A null or empty list falls back to the manufacturer-based default, the same list the
        // two-argument overload uses.
        if (bridgeTypeList == null || bridgeTypeList.size() == 0) {
            /**
             * use the default check type list
             */
            VendorLog.info("vendor bridge list is null or empty, use local default to check!");
            bridgeTypeList = getDefaultBridgeTypeList();
        }

        final VendorListener vendorListener = new VendorListener() {
            @Override
            public void onConnectSuccess(IVendorBridge vendor) {
                VendorLog.info("vendor bridge check success! type: " + vendor.getBridgeType().getName());
                // The bridge is stored before the caller is told, so getAvailableVendorBridgeType
                // on the next line, and any call the caller makes from its callback, already sees
                // the new bridge.
                synchronized (VendorBridgeManager.class) {
                    sAvailableVendorBridge = vendor;
                }
                listener.onConnectSuccess(getAvailableVendorBridgeType());
            }

            @Override
            public void onConnectionBroken(IVendorBridge vendor) {
                VendorLog.debug("vendor bridge is broken! type: %s", vendor.getBridgeType().getName());
                listener.onConnectionBroken();
            }

            @Override
            public void onConnectFail(IVendorBridge vendor) {
                VendorLog.debug("vendor bridge check failed! type: %s", vendor.getBridgeType().getName());
                listener.onConnectFail();
            }

            @Override
            public void onConnectFinished() {
                listener.onConnectFinished();
            }

            @Override
            public void onUpdatePhoneInfo(VendorKey key, String value) {
                // VendorStrategyManager is updated first for the three keys it caches;
                // getSystemData later reads these back before asking the bridge.
                switch (key) {
                    case SCENE_SUPPORT:
                        VendorStrategyManager.setVendorId(value);
                        break;
                    case STRATEGY_SUPPORT:
                        VendorStrategyManager.parseStrategyJson(value);
                        break;
                    case UNIQUE_ID:
                        // An empty unique id is only logged and not stored, but it is still
                        // forwarded below unless its key is blocked.
                        if (TextUtils.isEmpty(value)) {
                            VendorLog.error("the vendor unique id is empty, ple check!");
                            break;
                        }
                        VendorStrategyManager.getInstance().setSceneName(value);
                        break;
                }
                // Blocked keys stop here after the strategy manager has taken them, so the caller
                // never sees them.
                if (key.block()) {
                    VendorLog.debug("this vendor data shouldn't send to app, key: %d", key.getKey());
                    return;
                }
                listener.onUpdatePhoneInfo(key, value);
            }

            @Override
            public void onUpdatePhoneInfo(String key, String value) {
                // Only these three string names are mapped to VendorKey values and forwarded; any
                // other name is logged and dropped.
                switch (key) {
                    case "roam_status":
                        listener.onUpdatePhoneInfo(VendorKey.ROAM_STATUS, value);
                        break;
                    case "dual_wifi_status":
                        listener.onUpdatePhoneInfo(VendorKey.DUAL_WIFI_STATUS, value);
                        break;
                    case "qoe_status":
                        listener.onUpdatePhoneInfo(VendorKey.QOE_STATUS,value);
                        break;
                    default:
                        VendorLog.debug("the callback key is not definition, key: %s, value: %s", key, value);
                }
            }
        };
        // The head is a bare BaseVendorBridge with no listener that only starts the chain. Each
        // bridge is linked as successor of the one before, in list order, and types with no bridge
        // class are skipped without breaking the links. Example: [XIAOMI, NONE, SOCKET] links head
        // to XiaomiBridge to SocketBridge.
        BaseVendorBridge topVendorBridge = new BaseVendorBridge();
        BaseVendorBridge lastVendorBridge = topVendorBridge;
        BaseVendorBridge currentVendorBridge;
        for (VendorBridgeType type : bridgeTypeList) {
            currentVendorBridge = getVendorBridge(type);
            if (currentVendorBridge == null) {
                continue;
            }
            currentVendorBridge.setListener(vendorListener);

            lastVendorBridge.setSuccessor(currentVendorBridge);
            lastVendorBridge = currentVendorBridge;
        }

        topVendorBridge.checkVendorServer();
    }

    public static IVendorBridge getAvailableVendorBridgeAdapter() {
        return sAvailableVendorBridge;
    }

    /**
     * Reports NONE until a check has succeeded.
     */
    public static VendorBridgeType getAvailableVendorBridgeType() {
        if (sAvailableVendorBridge == null) {
            return VendorBridgeType.NONE;
        }
        return sAvailableVendorBridge.getBridgeType();
    }

    /**
     * Builds the default type list. Four binder types always come first, then at most one
     * vendor-specific bridge, then one fallback picked by manufacturer. Example: an unlisted
     * manufacturer gives STANDARD_BINDER_V2, STANDARD_BINDER_V1, TGPABINDER_INTERNATIONAL,
     * TGPABINDER_COMMON, SOCKET.
     */
    private static ArrayList<VendorBridgeType> getDefaultBridgeTypeList() {
        VendorBridgeType defaultType = null;
        ArrayList<VendorBridgeType> list = new ArrayList<>();
        String manufacturer = DeviceInfo.getManufacturer().toLowerCase();

        list.add(VendorBridgeType.STANDARD_BINDER_V2);   /** 优先使用标准binder **/
        list.add(VendorBridgeType.STANDARD_BINDER_V1);   /** 标准binder v1版本 **/
        list.add(VendorBridgeType.TGPABINDER_INTERNATIONAL);   /** 国际化兼容的binder **/
        list.add(VendorBridgeType.TGPABINDER_COMMON);   /** 国内的binder **/
        // The two names that add XIAOMI have no break, so they fall into default and share its
        // SOCKET fallback. The case that picks VIVO_SOCKET adds no vendor bridge. Every branch
        // sets defaultType, so the last entry is never null.
        switch (manufacturer) {
            case "xiaomi":
            case "blackshark":
                list.add(VendorBridgeType.XIAOMI);
            default:
                defaultType = VendorBridgeType.SOCKET;
                break;
            case "huawei":
            case "honor":
                list.add(VendorBridgeType.HUAWEI);
                defaultType = VendorBridgeType.KOGSOCKET;
                break;
            case "vivo":
                defaultType = VendorBridgeType.VIVO_SOCKET;
                break;
            case "oppo":
            case"realme":
            case "oneplus":
                list.add(VendorBridgeType.OPPO);
                defaultType = VendorBridgeType.KOGSOCKET;
                break;
            case "samsung":
                list.add(VendorBridgeType.SAMSUNG_INTERNATIONAL);
                defaultType = VendorBridgeType.SAMSUNG_COMMON;
                break;
        }
        list.add(defaultType);

        return list;
    }

    /**
     * Without a bridge this returns the literal "ERROR" rather than null, so callers must test for
     * that string.
     */
    public static String getSSPHardwareData() {
        if (getAvailableVendorBridgeAdapter() != null) {
            return getAvailableVendorBridgeAdapter().getSSPHardwareData();
        } else {
            VendorLog.debug("no vendor bridge is available!");
            return "ERROR";
        }
    }

    /**
     * For these three keys, values cached in VendorStrategyManager take priority; a null cached
     * value falls through to the bridge. Without a bridge the result is null, not defaultValue.
     */
    public static String getSystemData(VendorKey key, String defaultValue) {
        String value;
        switch (key) {
            case STRATEGY_SUPPORT:
                value = VendorStrategyManager.getInstance().extraInfo;
                if (value != null) return value;
                break;
            case SCENE_SUPPORT:
                value = VendorStrategyManager.getInstance().vendorId;
                if (value != null) return value;
                break;
            case UNIQUE_ID:
                value = VendorStrategyManager.getInstance().getSceneName();
                if (value != null) return value;
                break;
        }

        if (getAvailableVendorBridgeAdapter() == null) {
            VendorLog.debug("no vendor bridge is available!");
            return null;
        }
        return getAvailableVendorBridgeAdapter().getSystemData(key, defaultValue);
    }

    public static String getSystemData(String key, String defaultValue) {
        // Names that resolve to UNKNOWN return null before the bridge is consulted.
        VendorKey vendorKey = VendorKey.getVendorKey(key);
        if (vendorKey == VendorKey.UNKNOWN) {
            VendorLog.debug("don't support this vendor key to get system data! key: %s", key);
            return null;
        }
        return getSystemData(vendorKey, defaultValue);
    }

    /**
     * Creates a new bridge instance for each call; TGPABINDER_INTERNATIONAL is served by
     * ByteWriter. A type with no case here, such as NONE, logs an error and returns null, which
     * the chain builder skips.
     */
    private static BaseVendorBridge getVendorBridge(VendorBridgeType type) {
        switch (type) {
            case OPPO:
                return new OppoBridge();
            case XIAOMI:
                return new XiaomiBridge();
            case HUAWEI:
                return new HuaweiVendorBridge();
            case KOGSOCKET:
                return new KogSocketVendorBridge();
            case KOGHUAWEI:
                return new KogHuaweiVendorBridge();
            case SOCKET:
                return new SocketBridge();
            case TGPABINDER_COMMON:
                return new TgpaBinderBridge();
            case TGPABINDER_INTERNATIONAL:
                return new ByteWriter();
            case STANDARD_BINDER_V1:
                return new StandardBinderV1Bridge();
            case STANDARD_BINDER_V2:
                return new StandardBinderV2Bridge();
            case VIVO_SOCKET:
                return new VivoSocketBridge();
            case SAMSUNG_COMMON:
                return new SamsungCommonBridge();
            case SAMSUNG_INTERNATIONAL:
                return new SamsungInternationalBridge();
        }
        VendorLog.error("vendor bridge get instance failed, no bridge type is found, ple check the config!");
        return null;
    }

    /**
     * Returns false without a bridge, so false can mean either no bridge or no SSP support.
     */
    public static boolean isSSPAvailable() {
        if (getAvailableVendorBridgeAdapter() != null) {
            return getAvailableVendorBridgeAdapter().isSSPAvailable();
        } else {
            VendorLog.debug("no vendor bridge is available!");
            return false;
        }
    }

    /**
     * Answered from VendorStrategyManager alone, so the result depends only on vendor data the
     * listener has stored so far, with or without a bridge.
     */
    public static boolean isSceneSupported(int scene) {
        return VendorStrategyManager.getInstance().containsScene(scene);
    }

    public static boolean isStrategySupported(VendorStrategy strategy) {
        return VendorStrategyManager.getInstance().isStrategySupported(strategy);
    }

    /**
     * Installs the log and OS helpers that VendorLog and DeviceInfo use. DeviceInfo supplies the
     * manufacturer for the default bridge list, so these helpers should be set before a check.
     */
    public static void setProxyUtils(IVendorBridge.LogTool logTool, IVendorBridge.OSTool osTool) {
        VendorLog.setLogTool(logTool);
        DeviceInfo.setOsTool(osTool);
    }

    /**
     * Game updates go out only through a connected bridge; before a success they are dropped after
     * a debug log, not queued.
     */
    public static void updateGameInfo(int key, String value) {
        if (getAvailableVendorBridgeAdapter() != null) {
            getAvailableVendorBridgeAdapter().updateGameInfo(key, value);
        } else {
            VendorLog.debug("no vendor bridge is available!");
        }
    }

    public static void updateGameInfo(GameKey gameKey, String value) {
        updateGameInfo(gameKey.getKey(), value);
    }

    public static void updateGameInfo(HashMap<Integer, String> gameInfo) {
        // An empty map returns without even logging.
        if (gameInfo.size() <= 0) return;

        if (getAvailableVendorBridgeAdapter() != null) {
            getAvailableVendorBridgeAdapter().updateGameInfo(gameInfo);
        } else {
            VendorLog.debug("no vendor bridge is available!");
        }
    }

    /**
     * Follows the same drop-when-unconnected rule as updateGameInfo, but uses the bridge's SSP
     * update call.
     */
    public static void updateGameInfoToSSP(int key, String value) {
        if (getAvailableVendorBridgeAdapter() != null) {
            getAvailableVendorBridgeAdapter().updateGameInfoToSSP(key, value);
        } else {
            VendorLog.debug("no vendor bridge is available!");
        }
    }

    public static void updateGameInfoToSSP(HashMap<Integer, String> gameInfo) {
        if (gameInfo.size() <= 0) return;

        if (getAvailableVendorBridgeAdapter() != null) {
            getAvailableVendorBridgeAdapter().updateGameInfoToSSP(gameInfo);
        } else {
            VendorLog.debug("no vendor bridge is available!");
        }
    }

}
