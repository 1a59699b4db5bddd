/*
 * Receives text messages from a platform socket, parses each content string as a JSON object and
 * reports its fields to the inherited listener. The socket name comes from getSocketName. Content
 * that fails to parse is logged and dropped.
 */
package com.belmeno.mgpa.vendor.bridge;

import com.belmeno.mgpa.vendor.VendorBridgeType;
import com.belmeno.mgpa.vendor.VendorKey;
import com.belmeno.mgpa.vendor.log.VendorLog;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * 通过vivo平台提供的socket接收系统数据，并转发给监听者。
 */

public class VivoSocketBridge extends SocketBridge {

    @Override
    public VendorBridgeType getBridgeType() {
        return VendorBridgeType.VIVO_SOCKET;
    }

    @Override
    public String getSocketName() {
        // Fixed socket name this bridge supplies to the SocketBridge base.
        return "perfsdkmon";
    }

    @Override
    public void handleContent(String content) {
        try {
            VendorLog.debug("vivo socket type: %s, receive content: %s", getBridgeType().getName(), content);
            JSONObject dataJsonObject = new JSONObject(content);
            // Branch order matters. If "IsSupport" is present, the whole raw content goes out as
            // STRATEGY_SUPPORT and other keys are ignored, e.g. {"IsSupport":1,"a":"2"} yields a
            // single update. Otherwise, a frequency-level value is reported under
            // TEMPERATURE_LEVEL.
            if (dataJsonObject.has("IsSupport")) {
                listener.onUpdatePhoneInfo(VendorKey.STRATEGY_SUPPORT, content);
            } else if (dataJsonObject.has(VendorKey.FREQUENCY_LEVEL.getKeyStr())) {
                listener.onUpdatePhoneInfo(VendorKey.TEMPERATURE_LEVEL, dataJsonObject.getString(VendorKey.FREQUENCY_LEVEL.getKeyStr()));
            } else {
                Iterator<String> keys = dataJsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    VendorKey vendorKey = VendorKey.getVendorKey(key);
                    // Recognised keys are sent as their VendorKey. Unrecognised keys are still
                    // forwarded under their raw name.
                    if (vendorKey != VendorKey.UNKNOWN) {
                        listener.onUpdatePhoneInfo(vendorKey, dataJsonObject.getString(key));
                    } else {
                        listener.onUpdatePhoneInfo(key, dataJsonObject.getString(key));
                    }
                }
            }
        } catch (Exception e) {
            // An exception partway through the key loop leaves any updates already sent in place.
            VendorLog.debug("vivo socket content parse json exception.");
        }
    }}
