package app.info;

import app.bridge.JalderelBridge;
import app.bridge.LogLevel;
import core.json.JsonObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Dispatches global notify payloads by their "event" name to the shared stores.
 */
public final class GlobalNotifyHandler extends Lambda implements Function1 {
    public final GlobalNotifyManager manager;

    @Override
    public Object invoke(Object o) {
        JsonObject it = (JsonObject) o;
        JalderelBridge.INSTANCE.log("globalNotify", LogLevel.DEBUG, "received global notify");
        if (it != null) {
            String event = it.getString("event");
            JsonObject data = it.getObject("data");
            // Payloads without a "data" object are ignored for every event.
            if (data != null) {
                // A null event name here throws NullPointerException from the string switch.
                switch (event) {
                    case "chatTabStatusChanged":
                        UIInfoStore.Companion.getInstance().setUiInfo(data);
                        break;
                    case "screenStatusChanged":
                        UIInfoStore.Companion.getInstance().setUiInfo(data);
                        break;
                    case "hotWordPanelStatusChanged":
                        UIInfoStore.Companion.getInstance().setUiInfo(data);
                        break;
                    case "updateTicketsInfo": {
                        // Only updates an already cached base info; if the cache is empty the
                        // tickets info is dropped.
                        JsonObject baseInfo = BaseInfoHolder.Companion.getInstance().baseInfoCache;
                        if (baseInfo != null) {
                            baseInfo.map.put("ticketsInfo", data);
                        }

                        JalderelBridge.INSTANCE.log("BaseInfo", LogLevel.DEBUG, "update tickets info");
                        break;
                    }
                    case "updateRoomInfo":
                        RoomInfoManager.Companion.getInstance().updateRoomInfo(data);
                        break;
                    case "badgePanelStatusChanged":
                        UIInfoStore.Companion.getInstance().setUiInfo(data);
                        break;
                    case "mainTabStatusChanged":
                        UIInfoStore.Companion.getInstance().setUiInfo(data);
                        break;
                    case "networkStatusChanged":
                        NetworkStatus.Companion.getInstance().updateStatus(data);
                        break;
                    case "livePanelStatusChanged":
                        UIInfoStore.Companion.getInstance().setUiInfo(data);
                        break;
                    default:
                        break;
                }
            }

            GlobalNotifyManager.NotifyCallback callback = this.manager.callback;
        }

        return Unit.INSTANCE;
    }

    public GlobalNotifyHandler(GlobalNotifyManager manager) {
        super(1);
        this.manager = manager;
    }
}
