/*
 * Defines the default vendor bridge and the shared helpers that turn integer game keys and string
 * values into vendor-specific JSON. Bridges form a chain through the successor field. Calling
 * checkVendorServer on a bridge ends in checkSuccessor, which either stops because the manager
 * already holds an available adapter, stops because there is no next bridge, or calls the next
 * bridge's checkVendorServer. When an adapter exists, the listener is told the connection step
 * finished and a default strategy JSON for this bridge type is pushed through updateGameInfo. All
 * queries and updates here return failure values or do nothing.
 */
package com.belmeno.mgpa.vendor.bridge;

import com.belmeno.mgpa.vendor.GameKey;
import com.belmeno.mgpa.vendor.IVendorBridge;
import com.belmeno.mgpa.vendor.VendorBridgeManager;
import com.belmeno.mgpa.vendor.VendorBridgeType;
import com.belmeno.mgpa.vendor.VendorErrCode;
import com.belmeno.mgpa.vendor.VendorKey;
import com.belmeno.mgpa.vendor.keys.HuaweiKeys;
import com.belmeno.mgpa.vendor.keys.PerfKey;
import com.belmeno.mgpa.vendor.keys.VivoSocketKeys;
import com.belmeno.mgpa.vendor.log.VendorLog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BaseVendorBridge implements IVendorBridge {

    /**
     * Next bridge to try in the check chain; null makes checkSuccessor finish the search.
     */
    private IVendorBridge successor;
    /**
     * Must be set before checkVendorServer runs, because checkSuccessor reports onConnectFinished
     * to it on both of its stopping paths.
     */
    protected VendorListener listener = null;

    /**
     * HUAWEI, VIVO_SOCKET and the OPPO, Samsung and Xiaomi types map keys through their own name
     * tables; any other type, KOGHUAWEI included, uses the decimal key itself.
     */
    public static String toKeyName(int key, VendorBridgeType type) {
        switch (type) {
            case HUAWEI:
                return HuaweiKeys.keyNameOf(key);
            case VIVO_SOCKET:
                return VivoSocketKeys.keyNameOf(key);
            case OPPO:
            case SAMSUNG_COMMON:
            case SAMSUNG_INTERNATIONAL:
            case XIAOMI:
                return PerfKey.keyNameOf(key);
            default:
                return String.valueOf(key);
        }
    }

    /**
     * Builds a one-member object, for example {"<name>":60} for an unquoted FPS value on XIAOMI.
     */
    public static String toJsonEntry(int key, String value, VendorBridgeType type) {
        return "{\"" + toKeyName(key, type) + "\":" + toJsonValue(key, value, type) + "}";
    }

    /**
     * Huawei-family bridges get {"MessageType":10001}, the STRATEGY_SUPPORT category value; every
     * other type gets the STRATEGY_CHECK key mapped to the string "0".
     */
    public static String buildDefaultGameJson(VendorBridgeType type) {
        switch (type) {
            case HUAWEI:
            case KOGHUAWEI:
                return String.format(Locale.ENGLISH, "{\"%s\":%d}", "MessageType", HuaweiVendorBridge.DataCategory.STRATEGY_SUPPORT.getValue());
            default:
                return String.format(Locale.ENGLISH, "{\"%d\":\"0\"}", GameKey.STRATEGY_CHECK.getKey());
        }
    }

    /**
     * Appends "name":value, for each entry in HashMap iteration order, then overwrites the
     * trailing comma with the closing brace.
     */
    public static String toJsonString(HashMap<Integer, String> kvs, VendorBridgeType type) {
        StringBuilder jsonBuilder = new StringBuilder("{");

        for (Map.Entry<Integer, String> entry : kvs.entrySet()) {
            int entryKey = entry.getKey();
            String entryValue = entry.getValue();

            String keyName = BaseVendorBridge.toKeyName(entryKey, type);
            jsonBuilder.append("\"").append(keyName).append("\":").append(BaseVendorBridge.toJsonValue(entryKey, entryValue, type)).append(",");
        }

        int lastIndex = jsonBuilder.length();
        jsonBuilder.replace(lastIndex - 1, lastIndex, "}");

        VendorLog.debug("updateGameInfo jsonBuilder: " + jsonBuilder.toString());

        return jsonBuilder.toString();
    }

    /**
     * On OPPO, Samsung and Xiaomi, FPS, SCENE and THREAD_TID values are written bare as JSON
     * numbers: FPS "60" becomes 60. Other keys and other types are quoted, so the same value
     * becomes "60".
     */
    public static String toJsonValue(int key, String value, VendorBridgeType type) {
        switch (type) {
            case OPPO:
            case SAMSUNG_COMMON:
            case SAMSUNG_INTERNATIONAL:
            case XIAOMI:
                if (key == GameKey.FPS.getKey() || key == GameKey.SCENE.getKey() || key == GameKey.THREAD_TID.getKey()) {
                    return value;
                }
        }
        return new StringBuilder().append("\"").append(value).append("\"").toString();
    }

    public void setListener(VendorListener vendorListener) {
        listener = vendorListener;
    }

    @Override
    public void checkSuccessor() {

        IVendorBridge successor = this.successor;

        // A non-null adapter from the manager ends the search here, so later bridges in the chain
        // are not checked.
        if (VendorBridgeManager.getAvailableVendorBridgeAdapter() != null) {
            VendorLog.info("vendor bridge %s check success, no need to check others!", getBridgeType().getName());
            listener.onConnectFinished();

            //填充默认的策略参数
            String defaultParam = buildDefaultGameJson(getBridgeType());

            // Dispatches to the subclass override; on this base class the call does nothing.
            updateGameInfo(defaultParam);

            return;
        }

        if (successor == null) {
            VendorLog.info("check vendor bridge finished. no vendor bridge is available!");
            listener.onConnectFinished();
            return;
        }
        VendorLog.debug("start to check next successor, vendor bridge type: %s", successor.getBridgeType().getName());
        // Control passes to the next bridge, whose checkVendorServer is expected to call
        // checkSuccessor in turn to keep the chain moving.
        successor.checkVendorServer();
    }

    @Override
    public void checkVendorServer() {
        // The base bridge is never available, so it hands straight on to its successor.
        VendorLog.debug("The base vendor bridge ignore, start to check!.");
        checkSuccessor();
    }

    @Override
    public VendorBridgeType getBridgeType() {
        // These defaults (NONE type, "ERROR", null data, FAILED, no SSP) mark a bridge that can
        // serve nothing.
        return VendorBridgeType.NONE;
    }

    @Override
    public String getSSPHardwareData() {
        return "ERROR";
    }

    @Override
    public IVendorBridge getSuccessor() {
        return successor;
    }

    @Override
    public String getSystemData(VendorKey vendorKey, String param) {
        return null;
    }

    @Override
    public VendorErrCode isAvailable() {
        return VendorErrCode.FAILED;
    }

    @Override
    public boolean isSSPAvailable() {
        return false;
    }

    @Override
    public void setSuccessor(IVendorBridge successor) {
        this.successor = successor;

    }

    /**
     * The update overloads are empty here; concrete bridges override the ones they support.
     */
    @Override
    public void updateGameInfo(int key, String value) {

    }

    @Override
    public void updateGameInfo(String json) {

    }

    @Override
    public void updateGameInfo(HashMap<Integer, String> kvs) {

    }

    @Override
    public void updateGameInfoToSSP(int key, String value) {

    }

    @Override
    public void updateGameInfoToSSP(HashMap<Integer, String> kv) {

    }
}
