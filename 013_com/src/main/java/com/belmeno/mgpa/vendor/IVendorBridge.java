package com.belmeno.mgpa.vendor;

import java.util.HashMap;

/**
 * One vendor channel in the chain VendorBridgeManager walks: each bridge checks its own vendor
 * service and hands over to its successor.
 */
public interface IVendorBridge {
    /**
     * SocketBridge hands over with checkSuccessor after its own check, whether or not it
     * connected.
     */
    void checkVendorServer();

    void checkSuccessor();

    IVendorBridge getSuccessor();

    void setSuccessor(IVendorBridge successor);

    VendorBridgeType getBridgeType();

    /**
     * SUCCESS when the vendor channel answers; SocketBridge opens its socket here.
     */
    VendorErrCode isAvailable();

    boolean isSSPAvailable();

    String getSSPHardwareData();

    String getSystemData(VendorKey key, String param);

    void updateGameInfo(int key, String value);

    void updateGameInfo(String json);

    void updateGameInfo(HashMap<Integer, String> kvs);

    void updateGameInfoToSSP(int key, String value);

    void updateGameInfoToSSP(HashMap<Integer, String> kvs);

    /** The app's log, installed with VendorBridgeManager.setProxyUtils. */
    interface LogTool {
        void error(String msg);

        void debug(String msg);

        void print(String msg);
    }

    /** The app's view of the OS, installed with VendorBridgeManager.setProxyUtils. */
    interface OSTool {
        String getManufacturer();
    }
}
