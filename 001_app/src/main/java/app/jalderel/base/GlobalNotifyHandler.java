/*
 * Receives the host's global notify and routes each event's "data" object to the shared holder it
 * concerns: timer UI state, network status, room info, or the tickets info inside the cached base
 * info. BasePager registers it once for the shared GlobalNotifyManager, so one handler serves all
 * open pages.
 */
package app.jalderel.base;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;

public final class GlobalNotifyHandler extends Lambda implements Function1 {
    public final GlobalNotifyManager manager;

    public GlobalNotifyHandler(GlobalNotifyManager manager) {
        super(1);
        this.manager = manager;
    }

    @Override
    public Object invoke(Object obj) {
        String event;
        JSONObject data;
        JSONObject param = (JSONObject) obj;
        NativeBridge2.INSTANCE.log("globalNotify", LogLevel.DEBUG, "received global notify");
        if (param != null) {
            event = param.optString("event");
            data = param.optJSONObject("data");

            // Events without a "data" object are logged as received but change nothing.
            if (data != null) {
                switch (event) {
                    case "mainTabStatusChanged":
                    case "chatTabStatusChanged":
                    case "hotWordPanelStatusChanged":
                    case "screenStatusChanged":
                    case "livePanelStatusChanged":
                    case "badgePanelStatusChanged":
                        // All six tab, panel and screen status events share this one update.
                        TimeCounter.companion.getInstance().updateUiInfo(data);
                        break;
                    case "networkStatusChanged":
                        // Example: {"event":"networkStatusChanged","data":{"networkStatus":1}}
                        // lands here.
                        Network2.companion.getInstance().updateStatus(data);
                        break;
                    case "updateRoomInfo":
                        // Room info is replaced before the listeners run, so each listener reads
                        // the new object.
                        RoomInfo companion = RoomInfo.companion.getInstance();
                        companion.roomInfo = data;
                        for (RoomInfo.Listener listener : companion.listeners) {
                            listener.onRoomInfoUpdated();
                        }
                        NativeBridge2.INSTANCE.log("RoomInfo", LogLevel.DEBUG, "update room info");
                        break;
                    case "updateTicketsInfo":
                        JSONObject baseInfo = BaseInfo.companion.getInstance().cachedBaseInfo;
                        // Before the base info is first loaded there is nothing to patch, so the
                        // update is dropped. A later load reads fresh data from the host.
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
        return Unit.INSTANCE;
    }
}
