/*
 * Callback for the shared global notify subscription set up by BasePager, routing each event to a
 * singleton state holder. The payload's "event" string chooses the target and its "data" object is
 * the new content. UI status changes go to UiInfo.updateUiInfo, network changes go to
 * NetworkStatus.updateStatus, room info replaces RoomInfo.info, and ticket info is put into
 * BaseInfo's cached object. Unknown events, and payloads without a data object, change nothing.
 */
package app.state;

import app.http2.DataReporter;
import app.http2.NativeBridge2;
import app.json.JsonObject;

public final class GlobalNotifyHandler extends d.p.c.i implements d.p.b.b {
    /**
     * Manager that owns the subscription this handler serves.
     */
    public final GlobalNotifyManager manager;

    @Override
    public Object a(Object obj) {
        // Every payload is logged on arrival; a null payload does nothing else.
        JsonObject jsonObject = (JsonObject) obj;
        NativeBridge2.instance.log("globalNotify", DataReporter.DEBUG, "received global notify");
        if (jsonObject != null) {
            String string = jsonObject.getString("event");
            JsonObject jsonObject2 = (JsonObject) jsonObject.getJsonObject("data");
            if (jsonObject2 != null) {
                // Six UI status events share the same path into UiInfo.
                switch (string) {
                    case "chatTabStatusChanged":
                        UiInfo.Companion.getInstance().updateUiInfo(jsonObject2);
                        break;
                    case "screenStatusChanged":
                        UiInfo.Companion.getInstance().updateUiInfo(jsonObject2);
                        break;
                    case "hotWordPanelStatusChanged":
                        UiInfo.Companion.getInstance().updateUiInfo(jsonObject2);
                        break;
                    case "updateTicketsInfo": {
                        BaseInfo baseInfo = BaseInfo.Companion.getInstance();
                        // Tickets are stored only when BaseInfo already holds a cached object;
                        // otherwise only the log line runs.
                        JsonObject jsonObject3 = baseInfo.cachedInfo;
                        if (jsonObject3 != null) {
                            jsonObject3.values.put("ticketsInfo", jsonObject2);
                        }
                        NativeBridge2.instance.log("BaseInfo", DataReporter.DEBUG, "update tickets info");
                        break;
                    }
                    case "updateRoomInfo":
                        // Room info is replaced as a whole by the data object.
                        RoomInfo.companion.getInstance().info = jsonObject2;
                        NativeBridge2.instance.log("RoomInfo", DataReporter.DEBUG, "update room info");
                        break;
                    case "badgePanelStatusChanged":
                        UiInfo.Companion.getInstance().updateUiInfo(jsonObject2);
                        break;
                    case "mainTabStatusChanged":
                        UiInfo.Companion.getInstance().updateUiInfo(jsonObject2);
                        break;
                    case "networkStatusChanged":
                        NetworkStatus.Companion.getInstance().updateStatus(jsonObject2);
                        break;
                    case "livePanelStatusChanged":
                        UiInfo.Companion.getInstance().updateUiInfo(jsonObject2);
                        break;
                    default:
                        break;
                }
            }
            GlobalNotifyManager.GlobalNotifyListener listener = this.manager.listener;
        }
        return d.m.a;
    }

    public GlobalNotifyHandler(GlobalNotifyManager globalNotifyManager) {
        super(1);
        this.manager = globalNotifyManager;
    }
}
