/*
 * Connects the game to a system service through a single TGPAManager and forwards what the service
 * reports to the inherited listener. checkVendorServer binds the manager. When the bind callback
 * fires and isAvailable sees support state 0, it tells the listener the connection succeeded and
 * registers a game callback, which routes each system message through onSystemCallback. The
 * available flag is set only inside isAvailable, so getSystemData and every updateGameInfo
 * overload do nothing until isAvailable has returned SUCCESS once.
 */
package com.belmeno.mgpa.vendor.bridge;

import com.belmeno.mgpa.vendor.VendorBridgeType;
import com.belmeno.mgpa.vendor.VendorErrCode;
import com.belmeno.mgpa.vendor.VendorKey;
import com.belmeno.mgpa.vendor.log.ContextHolder;
import com.belmeno.mgpa.vendor.log.VendorLog;
import com.tencent.tgpa.v1_0.ICallBack;
import com.belmeno.mgpa.vendorsdk.v1_0.ServerBindCallback;
import com.belmeno.mgpa.vendorsdk.v2_0.TGPAManager;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class ByteWriter extends BaseVendorBridge {
    /**
     * One manager instance is shared by the bind, the message callback, data queries and game info
     * updates.
     */
    private final TGPAManager manager = new TGPAManager();
    /**
     * Set to true only on the state-0 branch of isAvailable and never set back to false here. It
     * gates data reads and game info writes.
     */
    private boolean available = false;

    @Override
    public VendorBridgeType getBridgeType() {
        return VendorBridgeType.TGPABINDER_INTERNATIONAL;
    }

    @Override
    public void checkVendorServer() {
        // Shared by the bind callback and the timer task, which may run on different threads.
        // compareAndSet lets only the first of them call checkSuccessor.
        final AtomicBoolean successorChecked = new AtomicBoolean(false);
        manager.bind(ContextHolder.getContext(), new ServerBindCallback() {
            @Override
            public void bindCallBack() {
                VendorLog.debug("binder protocol v2, register callback success.");

                // Connect success is reported and the game callback registered only when support
                // state is 0; checkSuccessor runs here unless the fallback timer already ran it.
                if (ByteWriter.this.isAvailable() == VendorErrCode.SUCCESS) {
                    ByteWriter.this.listener.onConnectSuccess(ByteWriter.this);
                    registerCallback();
                }

                if (successorChecked.compareAndSet(false, true)) {
                    ByteWriter.this.checkSuccessor();
                }
            }
        });

        // 1秒后兜底，防止bind一直没有回调
        Timer timer = new Timer();
        // Fallback if bind never calls back. checkSuccessor runs only once, from whichever of this
        // and bindCallBack comes first. The Timer is not cancelled when bind
        // succeeds.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (successorChecked.compareAndSet(false, true)) {
                    VendorLog.debug("binder protocol v2 bind timeout, is not available.");
                    ByteWriter.this.checkSuccessor();
                }
            }
        }, 1000);
    }

    private void registerCallback() {
        // Runs only after a successful support check. Each system message the service pushes is
        // handed to onSystemCallback.
        manager.registerGameCallback(new ICallBack.Stub() {
            @Override
            public void systemCallBack(String msgType, String msgContent) {
                onSystemCallback(msgType, msgContent);
            }
        });
    }

    /**
     * Maps a message type to a listener update. "input" and "display" are only logged, and unknown
     * types are ignored. "low_battery" always reports FREQUENCY_SIGNAL as "1" and ignores the
     * message content. A null msgType makes the string switch throw NullPointerException, which
     * the catch below turns into a log line.
     */
    public void onSystemCallback(String msgType, String msgContent) {
        try {
            VendorLog.debug("binder protocol v2: callback type: %s, value: %s ", msgType, String.valueOf(msgContent));
            switch (msgType) {
                case "qoe_status":
                    listener.onUpdatePhoneInfo(VendorKey.QOE_STATUS, msgContent);
                    break;
                case "input":
                    VendorLog.debug("input=" + msgContent);
                    break;
                case "display":
                    VendorLog.debug("display=" + msgContent);
                    break;
                case "dual_wifi_status":
                    listener.onUpdatePhoneInfo(VendorKey.DUAL_WIFI_STATUS, msgContent);
                    break;
                case "thermal":
                    listener.onUpdatePhoneInfo(VendorKey.TEMPERATURE_LEVEL, msgContent);
                    break;
                case "low_battery":
                    listener.onUpdatePhoneInfo(VendorKey.FREQUENCY_SIGNAL, "1");
                    break;
                case "roam_status":
                    listener.onUpdatePhoneInfo(VendorKey.ROAM_STATUS, msgContent);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            VendorLog.debug("binder protocol v2 callback exception.");
        }
    }

    @Override
    public VendorErrCode isAvailable() {
        // Has a side effect: state 0 also sets available. State 1 maps to auth failed and -1 maps
        // to not supported. Any other value, such as 2, falls through to FAILED and leaves
        // available unchanged.
        int state = manager.getSupportState();
        if (state == 0) {
            VendorLog.debug("binder protocol v2 is support.");
            available = true;
            return VendorErrCode.SUCCESS;
        } else if (state == 1) {
            VendorLog.debug("binder protocol v2 auth failed.");
            return VendorErrCode.TGPA_BINDER_AUTH_FAILED;
        } else if (state == -1) {
            VendorLog.debug("binder protocol v2 is not support.");
            return VendorErrCode.TGPA_BINDER_NOT_SUPPORT;
        }
        VendorLog.debug("binder protocol v2 sdk check failed.");
        return VendorErrCode.FAILED;
    }

    @Override
    public String getSystemData(VendorKey key, String extra) {
        // Returns null when unavailable. Otherwise returns the strategy support or the value
        // from manager.getSystemData.
        String value = null;
        if (available) {
            switch (key) {
                // STRATEGY_SUPPORT uses a dedicated manager call and ignores extra. Every other
                // key is looked up by its getKey() value together with extra.
                case STRATEGY_SUPPORT:
                    value = manager.getSupportStrategy();
                    break;
                default:
                    value = manager.getSystemData(key.getKey(), extra);
                    break;
            }
        }
        return value;
    }

    @Override
    public void updateGameInfo(int mainKey, String value) {
        if (available) {
            // The single entry is turned into JSON and passed to the string overload, which checks
            // available again and filters out short JSON.
            updateGameInfo(toJsonEntry(mainKey, value, getBridgeType()));
        }
    }

    @Override
    public void updateGameInfo(HashMap<Integer, String> entrys) {
        if (available) {
            updateGameInfo(toJsonString(entrys, getBridgeType()));
        }
    }

    @Override
    public void updateGameInfo(String json) {
        if (available) {
            // Requires more than two characters. This skips null, "" and an empty object "{}"
            // (length 2), so empty updates never reach the manager.
            if (json != null && json.length() > 2) {
                VendorLog.debug("binder v2 update game json: %s", json);
                manager.updateGameInfo(json);
            }
        }
    }

    @Override
    public String getSSPHardwareData() {
        // Always returns the fixed "ERROR", whatever the support state.
        return "ERROR";
    }

    @Override
    public void updateGameInfoToSSP(int key, String value) {
        // Both SSP overloads reuse the normal update path, so the same available gating and
        // empty-JSON filtering apply.
        updateGameInfo(key, value);
    }

    @Override
    public void updateGameInfoToSSP(HashMap<Integer, String> hashMap) {
        updateGameInfo(hashMap);
    }

    @Override
    public boolean isSSPAvailable() {
        // Returns true even when available is false.
        return true;
    }
}
