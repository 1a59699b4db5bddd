/*
 * Binds a VendorClient created with 2 and adapts it to the bridge contract. checkVendorServer
 * starts the bind together with a 1000 ms timer; the bind callback calls isAvailable, which sets
 * the available flag, and on success notifies the listener and registers handleCallback for pushed
 * events. An AtomicBoolean shared by the callback and the timer makes checkSuccessor run once,
 * from whichever reaches it first. Queries and game-info updates use the same client and stay
 * inert, or return null, until available is true.
 */
package com.belmeno.mgpa.vendor.bridge;

import com.belmeno.mgpa.vendor.VendorBridgeType;
import com.belmeno.mgpa.vendor.VendorErrCode;
import com.belmeno.mgpa.vendor.VendorKey;
import com.belmeno.mgpa.vendor.ipc.SystemCallBack;
import com.belmeno.mgpa.vendor.ipc.VendorBindListener;
import com.belmeno.mgpa.vendor.ipc.VendorClient;
import com.belmeno.mgpa.vendor.log.ContextHolder;
import com.belmeno.mgpa.vendor.log.VendorLog;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 标准版binder通信方式(v2)
 */

public class StandardBinderV2Bridge extends BaseVendorBridge {
    /**
     * The single client used for binding, callback registration, support checks, queries and
     * updates.
     */
    private final VendorClient vendorClient;
    /**
     * sdk是否可用
     */
    private boolean available = false;

    public StandardBinderV2Bridge() {
        vendorClient = new VendorClient(2);
    }

    private void registerCallback() {
        // Only registered after a successful isAvailable, so events are handled only once the
        // service reported state 0.
        vendorClient.registerCallBack(new SystemCallBack.SystemCallBackStub() {
            @Override
            public void systemCallBack(String type, String content) {
                handleCallback(type, content);
            }
        });
    }


    public void handleCallback(String type, String content) {
        try {
            VendorLog.debug("standard binder v2: callback type: %s, value: %s ", type, String.valueOf(content));
            // A null type throws NullPointerException in the String switch and is caught below;
            // unlisted types are ignored silently.
            switch (type) {
                case "thermal":
                    listener.onUpdatePhoneInfo(VendorKey.TEMPERATURE_LEVEL, content);
                    break;
                case "low_battery":
                    // Content is ignored; a fixed "1" is sent as FREQUENCY_SIGNAL.
                    listener.onUpdatePhoneInfo(VendorKey.FREQUENCY_SIGNAL, "1");
                    break;

                case "input":
                    // input and display are only logged, never forwarded.
                    VendorLog.debug("input=" + content);
                    break;

                case "display":
                    VendorLog.debug("display=" + content);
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
            VendorLog.debug("standard binder v2 callback exception.");
        }


    }

    @Override
    public void checkVendorServer() {
        // Created per call, so each checkVendorServer call has its own once-only guard.
        final AtomicBoolean successorChecked = new AtomicBoolean(false);
        vendorClient.bindVendorService(ContextHolder.getContext(), new VendorBindListener() {
            @Override
            public void bindCallBack() {
                // Logged on every bind callback before support is checked, even if isAvailable
                // then fails; failure states are logged only inside isAvailable.
                VendorLog.debug("standard binder v2, register callback success.");
                if (isAvailable() == VendorErrCode.SUCCESS) {
                    // The listener hears of success before the event callback is registered.
                    listener.onConnectSuccess(StandardBinderV2Bridge.this);
                    registerCallback();
                }
                // Runs once, from this bind path or from the timer, whichever comes first.
                if (successorChecked.compareAndSet(false, true)) {
                    checkSuccessor();
                }
            }
        });

        //启动定时器
        Timer launchTimer = new Timer();
        // A bind that completes after 1000 ms still reports onConnectSuccess, but checkSuccessor
        // will already have run from the timer.
        long DELAY = 1000;
        // The task runs on the Timer's own background thread, so the flag must be atomic.
        launchTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                VendorLog.debug("standard binder v2 bind timeout, is not available.");
                if (successorChecked.compareAndSet(false, true)) {
                    checkSuccessor();
                }
            }
        }, DELAY);

    }

    @Override
    public VendorBridgeType getBridgeType() {
        return VendorBridgeType.STANDARD_BINDER_V2;
    }

    @Override
    public String getSSPHardwareData() {
        return "ERROR";
    }

    @Override
    public String getSystemData(VendorKey key, String mode) {
        if (available) {

            // STRATEGY_SUPPORT returns the support strategy; other keys return the vendor's
            // answer.
            switch (key) {
                // mode is ignored for STRATEGY_SUPPORT; a null key throws NullPointerException
                // from the enum switch when available is true.
                case STRATEGY_SUPPORT:
                    return vendorClient.getSupportStrategy();
                default:
                    // Other keys send key.getKey() and mode and return the client's reply as is.
                    return vendorClient.getSystemData(key.getKey(), mode);
            }
        }
        return null;
    }


    @Override
    public VendorErrCode isAvailable() {
        // 0 sets available and gives SUCCESS, 1 gives an auth failure, -1 means unsupported, and
        // any other value such as 2 gives FAILED; only 0 touches available.
        int supportState = vendorClient.querySupportState();
        if (supportState == 0) {
            VendorLog.debug("standard binder v2 is support.");
            available = true;
            return VendorErrCode.SUCCESS;
        } else if (supportState == 1) {
            VendorLog.debug("standard binder v2 auth failed.");
            return VendorErrCode.TGPA_BINDER_AUTH_FAILED;
        } else if (supportState == -1) {
            VendorLog.debug("standard binder v2 is not support.");
            return VendorErrCode.TGPA_BINDER_NOT_SUPPORT;
        }

        VendorLog.debug("standard binder v2 sdk check failed.");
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
            // The int and map overloads build JSON through the base helpers and then pass through
            // the String overload's checks.
            updateGameInfo(toJsonEntry(key, msg, getBridgeType()));
        }
    }

    @Override
    public void updateGameInfo(String msg) {
        // The length test skips null, empty and "{}" (length 2) payloads.
        if (available && msg != null && msg.length() > 2) {
            VendorLog.debug("binder v2 update game json: %s", msg);
            vendorClient.updateGameInfo(msg);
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
        // SSP updates go through the same gated updateGameInfo paths.
        updateGameInfo(key, msg);
    }

    @Override
    public void updateGameInfoToSSP(HashMap<Integer, String> hashMap) {
        updateGameInfo(hashMap);
    }
}
