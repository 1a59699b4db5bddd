/*
 * Runs once for each jalderelGlobalNotify notification, which the first BasePager registers
 * through NotifyBridge. It reads the event string and the data object, and nothing is routed when
 * data is missing. Six panel and tab status events update UIInfoHolder. updateTicketsInfo edits
 * BaseInfoManager's cached object, updateRoomInfo replaces RoomInfoHolder.roomInfo and
 * networkStatusChanged updates Network2. Events not listed in the switch are ignored.
 */
package app.jalderel.bridge2;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import app.jalderel.report.LogLevel;
import app.jalderel.report.NativeBridge2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Handles jalderelGlobalNotify payloads for every page and routes each event name to the holder that
 * keeps that state.
 */
public final class GlobalNotifyListener extends Lambda implements Function1 {

    @Override
    public Object invoke(Object o) {
        JSONObject data = (JSONObject)o;
        NativeBridge2.INSTANCE.log("globalNotify", LogLevel.DEBUG, "received global notify");
        if (data != null) {
            String event = data.optString("event");
            JSONObject notifyData = data.optJSONObject("data");

            if (notifyData != null) {
                switch (event) {
                    case "livePanelStatusChanged":
                    case "screenStatusChanged":
                    case "mainTabStatusChanged":
                    case "chatTabStatusChanged":
                    case "hotWordPanelStatusChanged":
                    case "badgePanelStatusChanged": {
                        UIInfoHolder uiInfoHolder = UIInfoHolder.companion.getInstance();
                        uiInfoHolder.updateUiInfo(notifyData);
                        break;
                    }
                    case "updateTicketsInfo": {
                        // cachedInfo is null until getBaseInfo has parsed base info once. In that
                        // case the tickets data is only logged and not kept for later.
                        JSONObject paramMap = BaseInfoManager.Companion.getInstance().cachedInfo;

                        if (paramMap != null) {
                            paramMap.values.put("ticketsInfo", notifyData);
                        }
                        NativeBridge2.INSTANCE.log("BaseInfo", LogLevel.DEBUG, "update tickets info");
                        break;
                    }
                    case "updateRoomInfo": {

                        RoomInfoHolder roomInfoHolder = RoomInfoHolder.companion.getInstance();

                        // The whole room object is replaced, not merged, so fields missing from
                        // this payload are lost.
                        roomInfoHolder.roomInfo = notifyData;
                        NativeBridge2.INSTANCE.log("RoomInfo", LogLevel.DEBUG, "update room info");
                        break;
                    }
                    case "networkStatusChanged": {
                        Network2 network2 = Network2.Companion.getInstance();
                        network2.updateStatus(notifyData);
                        break;
                    }
                }
            }
            GlobalNotifyManager.Listener listener = this.manager.listener;
        }

        return Unit.INSTANCE;
    }

    /**
     * The manager is the one whose refCount made BasePager create this listener.
     */
    public GlobalNotifyListener(GlobalNotifyManager manager) {
        super(1);
        this.manager = manager;
    }

    public final GlobalNotifyManager manager;
}
