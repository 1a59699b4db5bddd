/*
 * Routes each message on the shared global channel to the singleton that owns that kind of state:
 * room info, BaseInfo tickets, network status or UI info.
 */
package app.base.bridge;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import app.api.LogLevel;
import app.api.NativeBridge2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared handler for the "jalderelGlobalNotify" channel. It dispatches on the "event" field and
 * ignores payloads without a "data" object.
 */
public final class GlobalNotifyHandler extends Lambda implements Function1 {
    public final GlobalNotifyManager manager;

    @Override
    public Object invoke(Object o) {
        JSONObject notification = (JSONObject) o;
        NativeBridge2.INSTANCE.log("globalNotify", LogLevel.DEBUG, "received global notify");

        if (notification != null) {
            String event = notification.optString("event");
            JSONObject data = notification.optJSONObject("data");
            if (data != null) {

                switch (event) {
                    case "updateRoomInfo":
                        // Replaces the RoomInfo singleton's whole json with the new data.
                        RoomInfo.Companion.getInstance().json = data;
                        NativeBridge2.INSTANCE.log("RoomInfo", LogLevel.DEBUG, "update room info");
                        break;
                    case "updateTicketsInfo": {
                        // Reads the field directly rather than calling getCachedInfo, so no native
                        // load is triggered; if BaseInfo has not parsed yet, the tickets update is
                        // dropped and a later load reads fresh native data instead.
                        JSONObject cachedInfo = BaseInfo.companion.getInstance().cachedInfo;
                        if (cachedInfo != null) {
                            cachedInfo.values.put("ticketsInfo", data);
                        }

                        NativeBridge2.INSTANCE.log("BaseInfo", LogLevel.DEBUG, "update tickets info");
                        break;
                    }
                    case "networkStatusChanged":
                        (NetworkStatusMonitor.companion.getInstance()).updateFromData(data);

                        break;
                    case "livePanelStatusChanged":
                    case "screenStatusChanged":
                    case "mainTabStatusChanged":
                    case "hotWordPanelStatusChanged":
                    case "badgePanelStatusChanged":
                    case "chatTabStatusChanged":
                        (UIInfo.Companion.getInstance())
                                .updateUiInfo(data);

                        break;
                    default:
                        break;
                }
            }

            GlobalNotifyManager.Listener listener = this.manager.listener;
        }

        return Unit.INSTANCE;
    }

    public GlobalNotifyHandler(GlobalNotifyManager globalNotifyManager) {
        super(1);
        this.manager = globalNotifyManager;
    }
}
