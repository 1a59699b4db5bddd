/*
 * Builds a MinaMonitorConfig from a JSON config string, one builder setting per key. An empty
 * string or malformed JSON leaves the builder as MinaMonitorConfig.custom() made it, and a built
 * config is returned in every case.
 */
package com.tencent.tga.liveplugin.live.common.bean;

import android.text.TextUtils;

import com.tencent.tme.biz.network.MinaMonitorConfig;
import com.tencent.tme.log.TMELog;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnLifeMonitorInfo {

    /**
     * 90 * 1000 = 90000 is the interval passed to setInterval when the JSON has no "interval" key.
     */
    private static final int INTERVAL = 90*1000;
    public static MinaMonitorConfig parse(String dataStr){

        MinaMonitorConfig.Builder builder = MinaMonitorConfig.custom();

        if(!TextUtils.isEmpty(dataStr)){

            try {
                JSONObject obj  = new JSONObject(dataStr);
                // The flags are ints, and only 1 turns one on, so 0 or 2 both mean off. A missing
                // key falls back to 1, which means on.
                boolean isEnable = (obj.optInt("enabled", 1) == 1);
                int interval = obj.optInt("interval", INTERVAL);
                boolean socketConnectChecked = (obj.optInt("socketConnectChecked", 1) == 1);
                boolean socketHelloChecked = (obj.optInt("socketHelloChecked", 1) == 1);
                boolean authRequestChecked = (obj.optInt("authRequestChecked", 1) == 1);
                boolean loginRequestChecked = (obj.optInt("loginRequestChecked", 1) == 1);
                boolean enterRoomRequestChecked = (obj.optInt("enterRoomRequestChecked", 1) == 1);
                boolean roomHelloRequestChecked = (obj.optInt("roomHelloRequestChecked", 1) == 1);

                builder.enableMonitor(isEnable)
                        .setInterval(interval)
                        .socketConnectChecked(socketConnectChecked)
                        .socketHelloChecked(socketHelloChecked)
                        .authRequestChecked(authRequestChecked)
                        .loginRequestChecked(loginRequestChecked)
                        .enterRoomRequestChecked(enterRoomRequestChecked)
                        .roomHelloRequestChecked(roomHelloRequestChecked);

            } catch (JSONException e) {
                // Only the JSONObject constructor can throw here, so no setter has run and the
                // builder keeps its initial state.
                TMELog.e(e.getMessage());
            }
        }

        return builder.build();
    }
}
