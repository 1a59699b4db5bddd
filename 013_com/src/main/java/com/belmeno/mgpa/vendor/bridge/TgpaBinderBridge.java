/*
 * Connects through TGPAManager and adapts it to the bridge contract. checkVendorServer binds with
 * a ServerBindCallback and schedules a 1000 ms timer; on bind, isAvailable checks the manager's
 * support state and sets the available flag, after which the listener is notified and
 * handleCallback is registered for pushed events. An AtomicBoolean shared by the callback and the
 * timer makes checkSuccessor run at most once. Queries and game-info updates use the same manager
 * and are ignored, or return null, until available is true.
 */
package com.belmeno.mgpa.vendor.bridge;

import com.belmeno.mgpa.vendor.VendorBridgeType;
import com.belmeno.mgpa.vendor.VendorErrCode;
import com.belmeno.mgpa.vendor.VendorKey;
import com.belmeno.mgpa.vendor.log.ContextHolder;
import com.belmeno.mgpa.vendor.log.VendorLog;
import com.belmeno.mgpa.vendorsdk.v1_0.ServerBindCallback;
import com.belmeno.mgpa.vendorsdk.v1_0.TGPAManager;
import com.tencent.tgpa.v1_0.ICallBack;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * binder协议v1通信方式
 */

public class TgpaBinderBridge extends BaseVendorBridge {

    /**
     * The one manager shared by binding, callback registration, support checks, queries and
     * updates.
     */
    private final TGPAManager tgpaManager;
    /**
     * sdk是否可用
     */
    private boolean available = false;

    public TgpaBinderBridge() {
        tgpaManager = new TGPAManager();
    }

    private void registerCallback() {
        // Registered only after the support state was 0, so events are handled only for a
        // supported service.
        tgpaManager.registerGameCallback(new ICallBack.Stub() {
            @Override
            public void systemCallBack(String type, String content) {
                handleCallback(type, content);
            }
        });
    }

    public void handleCallback(String type, String content) {

        try {
            VendorLog.debug("binder protocol v1: callback type: %s, value: %s ", type, String.valueOf(content));
            // A null type throws NullPointerException in the String switch, caught and logged
            // below; unlisted types have no effect.
            switch (type) {
                case "thermal":
                    listener.onUpdatePhoneInfo(VendorKey.TEMPERATURE_LEVEL, content);
                    break;
                case "low_battery":
                    // The event content is dropped and a fixed "1" is sent as FREQUENCY_SIGNAL.
                    listener.onUpdatePhoneInfo(VendorKey.FREQUENCY_SIGNAL, "1");
                    break;
                case "input":
                    // input and display are logged only, not forwarded.
                    VendorLog.debug("input: %s", content);
                    break;

                case "display":
                    VendorLog.debug("display: %s", content);
                    break;

                case "roam_status":
                    listener.onUpdatePhoneInfo(VendorKey.ROAM_STATUS, content);
                    break;

                case "dual_wifi_status":
                    listener.onUpdatePhoneInfo(VendorKey.DUAL_WIFI_STATUS, content);
                    break;

                case "qoe_status":
                    listener.onUpdatePhoneInfo(VendorKey.QOE_STATUS, content);
                    break;
            }
        } catch (Exception e) {
            VendorLog.debug("binder protocol v1 callback exception.");
        }


    }


    @Override
    public void checkVendorServer() {
        // A fresh guard for each checkVendorServer call.
        final AtomicBoolean successorChecked = new AtomicBoolean(false);
        tgpaManager.bind(ContextHolder.getContext(), new ServerBindCallback() {
            @Override
            public void bindCallBack() {
                /**开始判断能否支持厂商*/
                VendorErrCode vendorErrCode = isAvailable();
                if (vendorErrCode == VendorErrCode.SUCCESS) {
                    VendorLog.debug("binder protocol v1, bind service success.");
                    // Success is reported to the listener before the event callback is registered.
                    listener.onConnectSuccess(TgpaBinderBridge.this);

                    registerCallback();
                } else {
                    VendorLog.debug("binder protocol v1, bind service failed.");
                }
                // Runs once, from this bind path or from the timer, whichever comes first.
                if (successorChecked.compareAndSet(false, true)) {
                    checkSuccessor();
                }
            }

        });
        //启动定时器
        Timer launchTimer = new Timer();
        // When binding takes longer than 1000 ms the timer runs checkSuccessor first, and
        // onConnectSuccess can still arrive afterwards from the bind callback.
        long DELAY = 1000;
        // The task runs on the Timer's own background thread, apart from the bind callback, hence
        // the atomic compareAndSet.
        launchTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                VendorLog.debug("binder protocol v1 bind timeout, is not available.");
                if (successorChecked.compareAndSet(false, true)) {
                    checkSuccessor();
                }
            }
        }, DELAY);
    }

    @Override
    public VendorBridgeType getBridgeType() {
        return VendorBridgeType.TGPABINDER_COMMON;
    }

    @Override
    public String getSSPHardwareData() {
        return "ERROR";
    }

    /**
     * 通过key去获取value，返回null代表不支持。
     */
    @Override
    public String getSystemData(VendorKey key, String mode) {
        if (available) {

            // STRATEGY_SUPPORT returns the support strategy; other keys return the vendor's
            // answer.
            switch (key) {
                // mode is unused for STRATEGY_SUPPORT; key must be non-null when available, as a
                // switch on a null enum throws NullPointerException.
                case STRATEGY_SUPPORT:
                    return tgpaManager.getSupportStrategy();
                default:
                    // Other keys pass key.getKey() and mode to the manager and return its reply
                    // unchanged.
                    return tgpaManager.getSystemData(key.getKey(), mode);
            }
        }
        return null;
    }


    @Override
    public VendorErrCode isAvailable() {
        // 0 sets available and returns SUCCESS, 1 means auth failed, -1 means unsupported, and
        // anything else such as 2 returns FAILED; only 0 changes available.
        int supportState = tgpaManager.getSupportState();
        if (supportState == 0) {
            VendorLog.debug("binder protocol v1 is support.");
            available = true;
            return VendorErrCode.SUCCESS;
        } else if (supportState == 1) {
            VendorLog.debug("binder protocol v1 auth failed.");
            return VendorErrCode.TGPA_BINDER_AUTH_FAILED;
        } else if (supportState == -1) {
            VendorLog.debug("binder protocol v1 is not support.");
            return VendorErrCode.TGPA_BINDER_NOT_SUPPORT;
        }

        VendorLog.debug("binder protocol v1 sdk check failed.");
        return VendorErrCode.FAILED;
    }

    @Override
    public boolean isSSPAvailable() {
        // Always true, independent of available.
        return true;
    }


    @Override
    public void updateGameInfo(int key, String msg) {
        if (available) {
            // The int and map overloads build JSON with the base helpers, then go through the
            // String overload, so its checks cover all three.
            updateGameInfo(toJsonEntry(key, msg, getBridgeType()));
        }
    }

    @Override
    public void updateGameInfo(String msg) {
        // Requires more than two characters, so null, empty and "{}" (length 2) are never sent.
        if (available && msg != null && msg.length() > 2) {
            VendorLog.debug("binder v1 update game json: %s", msg);
            tgpaManager.updateGameInfo(msg);
        }
    }

    @Override
    public void updateGameInfo(HashMap<Integer, String> hashMap) {
        if (available) {
            updateGameInfo(toJsonString(hashMap, getBridgeType()));
        }
    }


    @Override
    public void updateGameInfoToSSP(int key, String msg) {
        // SSP updates share the gated updateGameInfo paths.
        updateGameInfo(key, msg);
    }

    @Override
    public void updateGameInfoToSSP(HashMap<Integer, String> hashMap) {
        updateGameInfo(hashMap);
    }
}
