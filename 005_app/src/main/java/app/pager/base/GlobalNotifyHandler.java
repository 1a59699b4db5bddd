/*
 * Receives global notifications as JSON, each with an "event" name and a "data" object, and routes
 * the data to the object that holds that state. Six panel events feed
 * PanelStatusManager.updateStatus, and the network event feeds NetworkStatusManager. Tickets data
 * goes into BaseInfo's cached object. Room data replaces RoomInfoManager.roomInfo and updates the
 * room panel's active flag.
 */
package app.pager.base;

import app.core.json.JsonObject;
import app.pager.room.RoomPanelCallback;
import app.pager.util.AppLogger;
import app.pager.util.LogLevel;

public final class GlobalNotifyHandler extends o.r.c.i implements o.r.b.b<JsonObject, o.n_2> {
    public final GlobalNotifyManager manager;

    public GlobalNotifyHandler(GlobalNotifyManager globalNotifyManager) {
        super(1);
        this.manager = globalNotifyManager;
    }

    /**
     * Called with each notification payload; a null payload is only logged.
     */
    @Override // o.r.b.b
    public o.n_2 a(JsonObject jsonObject) {
        AppLogger.instance.log("globalNotify", LogLevel.DEBUG, "received global notify");
        if (jsonObject != null) {
            String event = jsonObject.getString("event");
            JsonObject data = jsonObject.getJsonObject("data");
            // A missing "data" object skips every branch, so nothing is updated.
            if (data != null) {
                switch (event) {
                    case "chatTabStatusChanged":
                        PanelStatusManager.Companion.getInstance().updateStatus(data);
                        break;
                    case "screenStatusChanged":
                        PanelStatusManager.Companion.getInstance().updateStatus(data);
                        break;
                    case "hotWordPanelStatusChanged":
                        PanelStatusManager.Companion.getInstance().updateStatus(data);
                        break;
                    case "updateTicketsInfo": {
                        JsonObject baseInfo = BaseInfo.Companion.getInstance().cachedInfo;
                        // When BaseInfo has no cached object yet, the tickets data is dropped,
                        // though the log line still runs; TicketsInfoManager is not touched by
                        // this event.
                        if (baseInfo != null) {
                            baseInfo.map.put("ticketsInfo", data);
                        }
                        AppLogger.instance.log("BaseInfo", LogLevel.DEBUG, "update tickets info");
                        break;
                    }
                    case "updateRoomInfo": {
                        RoomInfoManager companion = RoomInfoManager.Companion.getInstance();
                        // Setting roomInfo first means the getRoomInfo call below returns this
                        // data directly instead of reading stored text.
                        companion.roomInfo = data;
                        RoomInfoManager.Listener listener = companion.listener;
                        // The listener must be a RoomPanelCallback or the cast fails;
                        // roomNotActive is true unless roomStatus is 1, e.g. status 0 gives true
                        // and status 1 gives false.
                        if (listener != null) {
                            ((RoomPanelCallback) listener).owner.roomNotActive = !(RoomInfoManager.Companion.getInstance().getRoomInfo().getInt("roomStatus") == 1);
                        }
                        AppLogger.instance.log("RoomInfo", LogLevel.DEBUG, "update room info");
                        break;
                    }
                    case "badgePanelStatusChanged":
                        PanelStatusManager.Companion.getInstance().updateStatus(data);
                        break;
                    case "mainTabStatusChanged":
                        PanelStatusManager.Companion.getInstance().updateStatus(data);
                        break;
                    case "networkStatusChanged":
                        NetworkStatusManager.Companion.getInstance().updateNetworkStatus(data);
                        break;
                    case "livePanelStatusChanged":
                        PanelStatusManager.Companion.getInstance().updateStatus(data);
                        break;
                    // Unknown event names change nothing.
                    default:
                        break;
                }
            }
            GlobalNotifyManager.Listener listener2 = this.manager.listener;
        }
        return o.n_2.a;
    }
}
