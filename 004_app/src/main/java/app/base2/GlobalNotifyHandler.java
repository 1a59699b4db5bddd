/*
 * Single callback behind the shared global-notify subscription that BasePager registers once for
 * all pages. Each message carries an event name and a data object, and the handler routes the data
 * into the matching process-wide singleton: network status, room info, tickets info inside the
 * base info cache, or UI info for the listed panel and tab events. Messages without a data object,
 * or with an event name not listed, are only logged as received.
 */
package app.base2;

import app.esports.api.DataReporter;
import app.esports.api.NativeBridge;
import app.json.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GlobalNotifyHandler extends Lambda implements Function1 {
    public final GlobalNotifyHost host;

    public GlobalNotifyHandler(GlobalNotifyHost globalNotifyHost) {
        super(1);
        this.host = globalNotifyHost;
    }

    @Override
    public Object invoke(Object obj) {
        JsonObject jsonObject = (JsonObject) obj;
        NativeBridge.INSTANCE.log("globalNotify", DataReporter.DEBUG, "received global notify");
        if (jsonObject != null) {
            String event = jsonObject.getString("event");
            JsonObject data = jsonObject.getObject("data");
            if (data != null) {
                switch (event) {
                    case "networkStatusChanged":
                        NetworkStatus.Companion.getInstance().updateStatus(data);
                        break;
                    case "updateRoomInfo":
                        RoomInfoHolder.Companion.getInstance().cachedInfo = data;
                        NativeBridge.INSTANCE.log("RoomInfo", DataReporter.DEBUG, "update room info");
                        break;
                    case "updateTicketsInfo":
                        // Tickets info is placed into BaseInfoHolder's cached object only if
                        // getBaseInfo has already loaded it; otherwise the data is dropped, though
                        // the update is still logged.
                        BaseInfoHolder secondaryCache = BaseInfoHolder.companion.getInstance();
                        JsonObject jsonObject2 = secondaryCache.baseInfoCache;
                        if (jsonObject2 != null) {
                            jsonObject2.values.put("ticketsInfo", data);
                        }
                        NativeBridge.INSTANCE.log("BaseInfo", DataReporter.DEBUG, "update tickets info");
                        break;
                    // All six status events share one store, and each replaces the whole UIInfo
                    // object, so only the latest of them is kept.
                    case "screenStatusChanged":
                    case "livePanelStatusChanged":
                    case "mainTabStatusChanged":
                    case "chatTabStatusChanged":
                    case "badgePanelStatusChanged":
                    case "hotWordPanelStatusChanged":
                        UIInfo.Companion.getInstance().setInfo(data);
                        break;
                }
            }
            GlobalNotifyHost host2 = this.host;
            GlobalNotifyHost.NotifyListener notifyListener = host2.callback;
        }
        return Unit.INSTANCE;
    }
}
