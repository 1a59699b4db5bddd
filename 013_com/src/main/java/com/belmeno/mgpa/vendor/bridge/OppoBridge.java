/*
 * Connects to the OPPO oiface service and adapts it to the bridge contract. checkVendorServer
 * binds first; on connection isAvailable sets the available flag, registerSystemNotifier
 * subscribes to pushed JSON, and the listener hears of success before checkSuccessor passes
 * control on. Pushed JSON is split into listener updates by handleCallbackContent. Queries and
 * game-info updates go through the same OifaceManager and do nothing, or return null, until
 * available has been set.
 */
package com.belmeno.mgpa.vendor.bridge;

import com.belmeno.mgpa.vendor.VendorBridgeType;
import com.belmeno.mgpa.vendor.VendorErrCode;
import com.belmeno.mgpa.vendor.VendorKey;
import com.belmeno.mgpa.vendor.log.ContextHolder;
import com.belmeno.mgpa.vendor.log.VendorLog;
import com.oppo.oiface.COSAServiceConnectCallback;
import com.oppo.oiface.IOIfaceNotifier;
import com.oppo.oiface.OifaceManager;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * OPPO oiface 厂商通道
 */

public class OppoBridge extends BaseVendorBridge {

    /**
     * Created once in the constructor and shared by binding, notifier registration, queries and
     * updates.
     */
    private final OifaceManager manager;
    /**
     * sdk是否可用
     */
    private boolean available = false;

    public OppoBridge() {
        manager = new OifaceManager();
    }

    private void registerSystemNotifier() {
        VendorLog.debug("oppo sdk should register callback timely after bind success, the app's certify will be done.");
        // Must run after the bind succeeds; the stub hands every pushed string to
        // handleCallbackContent on whatever thread the manager delivers it.
        manager.systemStatus(new IOIfaceNotifier.Stub() {
            @Override
            public void onSystemNotify(String content) {
                handleCallbackContent(content);
            }
        });
    }


    /**
     * 解析oppo回调的json内容并通知监听者
     */
    public void handleCallbackContent(String content) {
        try {
            VendorLog.debug("oppo callback content: %s", content);
            JSONObject jsonObject = new JSONObject(content);
            // A payload containing IsSupport is forwarded whole rather than field by field, and
            // the return means no other key in it is reported.
            if (jsonObject.has("IsSupport")) {
                listener.onUpdatePhoneInfo(VendorKey.STRATEGY_SUPPORT, content);
                return;
            }

            // cpuLevel takes precedence: with {"cpuLevel":"3","fps":"60"} only "3" is sent as
            // TEMPERATURE_LEVEL and fps is dropped.
            if (jsonObject.has("cpuLevel")) {
                String cpuLevel = jsonObject.getString("cpuLevel");
                listener.onUpdatePhoneInfo(VendorKey.TEMPERATURE_LEVEL, cpuLevel);
            } else {
                // Every remaining key is looked up as a VendorKey; keys that map to UNKNOWN are
                // still forwarded through the String-key overload so the listener sees them under
                // their raw name.
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    VendorKey vendorKey = VendorKey.getVendorKey(next);
                    if (vendorKey != VendorKey.UNKNOWN) {
                        listener.onUpdatePhoneInfo(vendorKey, jsonObject.getString(next));
                    } else {
                        listener.onUpdatePhoneInfo(next, jsonObject.getString(next));
                    }
                }
            }
        } catch (Exception e) {
            // Malformed JSON, null content or a failing listener call is only logged; updates
            // already sent for earlier keys stay sent.
            VendorLog.debug("oppo callback content parse json exception.");
        }


    }

    @Override
    public void checkVendorServer() {
        manager.bind(ContextHolder.getContext(), new COSAServiceConnectCallback() {
            @Override
            public void onServiceConnectFail() {
                VendorLog.debug("oppo bind service failed, sdk is not available.");
                // No listener connect or fail callback is made on this path; checkSuccessor is the
                // only follow-up.
                checkSuccessor();
            }

            @Override
            public void onServiceConnected() {

                /**服务绑定成功后再判断sdk是否可用*/
                if (VendorErrCode.SUCCESS == isAvailable()) {
                    VendorLog.debug("oppo bind oiface service success, sdk is available.");

                    /**
                     * 服务绑定成功之后再添加callback，让其完成鉴权
                     */
                    registerSystemNotifier();

                    // The listener is told of success only after the notifier has been registered.
                    listener.onConnectSuccess(OppoBridge.this);
                } else {
                    VendorLog.debug("oppo sdk is not available.");
                }
                // Reached whether or not the SDK proved available, so each connected callback ends
                // in one successor check.
                checkSuccessor();
            }
        });
    }

    @Override
    public VendorBridgeType getBridgeType() {
        return VendorBridgeType.OPPO;
    }

    @Override
    public String getSSPHardwareData() {
        // Returns the fixed string "ERROR" instead of hardware data.
        return "ERROR";
    }

    /**
     * 通过key去获取value，返回null代表不支持。
     */
    @Override
    public String getSystemData(VendorKey key, String mode) {
        if (available) {
            try {
                // Builds a one-entry request of the form {keyStr: mode} and returns the manager's
                // reply unchanged; any Throwable, including a failed service call, ends in the
                // same null as the unavailable case.
                JSONObject jsonData = new JSONObject();
                jsonData.put(key.getKeyStr(), mode);
                return manager.getSystemData(jsonData.toString());
            } catch (Throwable t) {
                VendorLog.debug("oppo get system data exception!");
            }
        }
        return null;
    }

    @Override
    public VendorErrCode isAvailable() {
        // A non-null SDK version is the only support test, and calling this also enables queries
        // and updates as a side effect; nothing resets available to false.
        if (manager.getSdkVersion() != null) {
            available = true;
            return VendorErrCode.SUCCESS;
        } else {
            return VendorErrCode.OPPO_MOBILE_NOT_SUPPORT_SDK;
        }

    }

    @Override
    public boolean isSSPAvailable() {
        // Always true, independent of available.
        return true;
    }

    @Override
    public void updateGameInfo(int key, String msg) {
        if (available) {
            // The int and map overloads serialise through the base helpers and then funnel into
            // the String overload, so its checks apply to all three.
            updateGameInfo(toJsonEntry(key, msg, getBridgeType()));
        }
    }

    @Override
    public void updateGameInfo(String msg) {

        // The length check drops null and trivially short payloads: "{}" has length 2 and is not
        // sent, while {"1":"a"} is.
        if (available && msg != null && msg.length() > 2) {
            VendorLog.debug("oppo update game json: %s", msg);
            manager.updateGameInfo(msg);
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
        // SSP updates reuse the same gated updateGameInfo paths.
        updateGameInfo(key, msg);
    }

    @Override
    public void updateGameInfoToSSP(HashMap<Integer, String> hashMap) {
        updateGameInfo(hashMap);
    }
}
