/*
 * Handles "jalderelGlobalNotify" payloads, registered by BasePager.K through GlobalNotifyManager.
 * It routes each payload's "data" object by its "event" name into shared state: UIInfo for panel,
 * tab and screen status, BaseInfo for tickets, RoomInfo for room data and NetworkStatus for the
 * network.
 */
package app.model;

import app.jalderel.bridge3.JalderelNativeBridge;
import app.jalderel.bridge3.LogLevel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GlobalNotifyHandler extends Lambda implements Function1 {
    public final GlobalNotifyManager manager;

    public GlobalNotifyHandler(GlobalNotifyManager globalNotifyManager) {
        super(1);
        this.manager = globalNotifyManager;
    }

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.i.b.a.c notify = (s.b.a.a.i.b.a.c) obj;
        // Logged on every call, even when the payload is null.
        JalderelNativeBridge.INSTANCE.log("globalNotify", LogLevel.DEBUG, "received global notify");
        if (notify != null) {
            String event = notify.h("event");
            s.b.a.a.i.b.a.c data = notify.f("data");
            // A payload without a data object is not dispatched at all. An event name not listed
            // below falls to default and changes nothing.
            if (data != null) {
                switch (event) {
                    // Six status events share this path, each passing data unchanged to
                    // UIInfo.updateInfo.
                    case "chatTabStatusChanged":
                        UIInfo.companion.getInstance().updateInfo(data);
                        break;
                    case "screenStatusChanged":
                        UIInfo.companion.getInstance().updateInfo(data);
                        break;
                    case "hotWordPanelStatusChanged":
                        UIInfo.companion.getInstance().updateInfo(data);
                        break;
                    case "updateTicketsInfo": {
                        // Tickets are attached only once BaseInfo has cached its data. Before that
                        // the update is dropped, and a later parse in getInfo does not include it.
                        s.b.a.a.i.b.a.c info = BaseInfo.Companion.getInstance().cachedInfo;
                        if (info != null) {
                            info.a_3.put("ticketsInfo", data);
                        }
                        JalderelNativeBridge.INSTANCE.log("BaseInfo", LogLevel.DEBUG, "update tickets info");
                        break;
                    }
                    case "updateRoomInfo":
                        // Room data is replaced as a whole, not merged.
                        RoomInfo.companion.getInstance().info = data;
                        JalderelNativeBridge.INSTANCE.log("RoomInfo", LogLevel.DEBUG, "update room info");
                        break;
                    case "badgePanelStatusChanged":
                        UIInfo.companion.getInstance().updateInfo(data);
                        break;
                    case "mainTabStatusChanged":
                        UIInfo.companion.getInstance().updateInfo(data);
                        break;
                    case "networkStatusChanged":
                        NetworkStatus.companion.getInstance().updateStatus(data);
                        break;
                    case "livePanelStatusChanged":
                        UIInfo.companion.getInstance().updateInfo(data);
                        break;
                    default:
                        break;
                }
            }
            GlobalNotifyManager.GlobalNotifyCallback listener = this.manager.listener;
        }
        return Unit.INSTANCE;
    }
}
