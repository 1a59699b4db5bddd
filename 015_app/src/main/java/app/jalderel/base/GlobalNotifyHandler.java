/*
 * Callback that BasePager registers for "jalderelGlobalNotify" while at least one page is alive.
 * It logs each payload, then dispatches on the "event" string to shared singletons. Six UI status
 * events go to UIInfo.setData, network changes go to Network2.updateStatus, tickets go into
 * BaseInfo's cached record, and room updates go into RoomInfo and its listener's page. A payload
 * without a "data" object, or with an event name not listed, gets only the debug log.
 */
package app.jalderel.base;

import app.json.model.JsonObject;
import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import jalderel.exitdetainment.ExitDetainmentPage;
import app.jalderel.host.common.page.RoomInfoListener;

public final class GlobalNotifyHandler extends b.r.c.i implements b.r.b.b_2 {
    /**
     * The manager whose subscription created this handler.
     */
    public final GlobalNotifyManager manager;

    @Override
    public Object a(Object obj) {
        JsonObject data = (JsonObject) obj;
        {
            NativeBridge2.INSTANCE.log("globalNotify", LogLevel.DEBUG, "received global notify");
        }
        if (data != null) {
            String event = data.getString("event");
            JsonObject eventData = data.getJsonObject("data");
            if (eventData != null) {
                // Matching uses String.equals on the event name, so case and spelling must match
                // exactly.
                switch (event) {
                    case "screenStatusChanged": {
                        UIInfo.companion.getInstance().setData(eventData);
                        break;
                    }
                    case "livePanelStatusChanged": {
                        UIInfo.companion.getInstance().setData(eventData);
                        break;
                    }
                    case "mainTabStatusChanged": {
                        UIInfo.companion.getInstance().setData(eventData);
                        break;
                    }
                    case "chatTabStatusChanged": {
                        UIInfo.companion.getInstance().setData(eventData);
                        break;
                    }
                    case "hotWordPanelStatusChanged": {
                        UIInfo.companion.getInstance().setData(eventData);
                        break;
                    }
                    case "badgePanelStatusChanged": {
                        UIInfo.companion.getInstance().setData(eventData);
                        break;
                    }
                    case "networkStatusChanged": {
                        Network2.companion.getInstance().updateStatus(eventData);
                        break;
                    }
                    case "updateTicketsInfo": {
                        // The tickets are stored only if BaseInfo has already loaded its record.
                        // Otherwise the update is dropped, and a later getBaseInfo fetches a fresh
                        // record from the native side.
                        JsonObject baseInfo = BaseInfo.companion.getInstance().cachedBaseInfo;
                        if (baseInfo != null) {
                            baseInfo.values.put("ticketsInfo", (Object) eventData);
                        }
                        NativeBridge2.INSTANCE.log("BaseInfo", LogLevel.DEBUG, "update tickets info");
                        break;
                    }
                    case "updateRoomInfo": {
                        RoomInfo roomInfo = RoomInfo.companion.getInstance();
                        // The data is replaced before the listener runs, so getRoomId and isLive
                        // below already read the new room state.
                        roomInfo.data = eventData;
                        RoomInfo.Listener listener = roomInfo.listener;
                        if (listener != null) {
                            RoomInfoListener roomInfoListener = (RoomInfoListener) listener;
                            ExitDetainmentPage page = roomInfoListener.page;
                            // Set on every room update, whether or not anything else changed: true
                            // whenever the room is not live.
                            page.isInBackground = !RoomInfo.companion.getInstance().isLive();
                            // refresh the page only when the room or its live state changed
                            if (!b.r.c.h.a((Object) RoomInfo.companion.getInstance().getRoomId(), (Object) page.roomId) || RoomInfo.companion.getInstance().isLive() != roomInfoListener.room.isLive) {
                                roomInfoListener.page.roomId = RoomInfo.companion.getInstance().getRoomId();
                                roomInfoListener.room.isLive = RoomInfo.companion.getInstance().isLive();
                                if (RoomInfo.companion.getInstance().isLive()) {
                                    page.requestRetainTaskTimeline();
                                }
                            }
                        }
                        NativeBridge2.INSTANCE.log("RoomInfo", LogLevel.DEBUG, "update room info");
                        break;
                    }
                }
            }
            GlobalNotifyManager.Callback callback = this.manager.listener;
        }
        return b.n.a;
    }

    public GlobalNotifyHandler(GlobalNotifyManager globalNotifyManager) {
        super(1);
        this.manager = globalNotifyManager;
    }
}
