package app.jalderel.base;

import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.json.model.JsonObject;

/**
 * Dispatches global native notifications into the shared singletons. A notification without a data
 * object changes nothing.
 */
public final class GlobalNotifyHandler extends b.r.c.i implements b.r.b.b_2 {
    public final GlobalNotifyManager manager;

    public GlobalNotifyHandler(GlobalNotifyManager manager) {
        super(1);
        this.manager = manager;
    }

    @Override
    public Object a(Object obj) {
        String event;
        JsonObject data;
        JsonObject param = (JsonObject) obj;
        NativeBridge2.INSTANCE.log("globalNotify", LogLevel.DEBUG, "received global notify");
        if (param != null) {
            JsonObject it = param;
            event = it.getString("event");
            data = it.getJsonObject("data");

            if (data != null) {
                // A null event name throws here, because switching on a null String throws
                // NullPointerException.
                switch (event) {
                    case "mainTabStatusChanged":
                    case "chatTabStatusChanged":
                    case "hotWordPanelStatusChanged":
                    case "screenStatusChanged":
                    case "livePanelStatusChanged":
                    case "badgePanelStatusChanged":
                        TimeCounter.companion.getInstance().updateUiInfo(data);
                        break;
                    case "networkStatusChanged":
                        Network2.companion.getInstance().updateStatus(data);
                        break;
                    case "updateRoomInfo":
                        RoomInfo companion = RoomInfo.companion.getInstance();
                        companion.roomInfo = data;
                        NativeBridge2.INSTANCE.log("RoomInfo", LogLevel.DEBUG, "update room info");
                        break;
                    case "updateTicketsInfo":
                        BaseInfo companion2 = BaseInfo.companion.getInstance();
                        // Tickets info is merged only into base info that is already cached. If
                        // nothing is cached yet, the update is dropped, and the next load reads
                        // the native data instead.
                        JsonObject baseInfo = companion2.cachedBaseInfo;
                        if (baseInfo != null) {
                            baseInfo.values.put("ticketsInfo", data);
                        }
                        NativeBridge2.INSTANCE.log("BaseInfo", LogLevel.DEBUG, "update tickets info");
                        break;
                    default:
                        break;
                }
            }

            GlobalNotifyManager.Callback callback = this.manager.listener;
        }
        return b.n.a;
    }
}
