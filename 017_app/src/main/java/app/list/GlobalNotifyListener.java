/*
 * Handler for the shared "jalderelGlobalNotify" subscription that BasePager registers once through
 * GlobalNotifyManager. Each payload carries an "event" name and a "data" map, and the name picks
 * which shared singleton receives the data. Panel and tab status changes go to PanelStatusCenter,
 * network changes to NetworkMonitor, ticket info into the cached base info, and room info to
 * RoomInfoStore. Unlisted event names and payloads without a data map change nothing.
 */
package app.list;

import app.jalderel.bridge.DataReporter;
import com.vendor.app.common.bridge.LogLevel;
import app.json.value.ParamMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GlobalNotifyListener extends Lambda implements Function1 {
    public final GlobalNotifyManager $manager;

    public GlobalNotifyListener(GlobalNotifyManager globalNotifyManager) {
        super(1);
        this.$manager = globalNotifyManager;
    }

    @Override
    public Object invoke(Object data) {
        ParamMap paramMap = (ParamMap) data;
        DataReporter.INSTANCE.log("globalNotify", LogLevel.DEBUG, "received global notify");
        if (paramMap != null) {
            String event = paramMap.getString("event");
            ParamMap eventData = paramMap.getParamMap("data");
            if (eventData != null) {
                // Six differently named events (chat tab, screen, hot word, badge, main tab and
                // live panel) all pass their data to PanelStatusCenter.updateStatus.
                switch (event) {
                    case "chatTabStatusChanged":
                        PanelStatusCenter.Companion.getInstance().updateStatus(eventData);
                        break;
                    case "screenStatusChanged":
                        PanelStatusCenter.Companion.getInstance().updateStatus(eventData);
                        break;
                    case "hotWordPanelStatusChanged":
                        PanelStatusCenter.Companion.getInstance().updateStatus(eventData);
                        break;
                    case "updateTicketsInfo": {
                        // Reads the field rather than calling getBaseInfo. If base info was never
                        // parsed and cached, the tickets update is dropped instead of starting a
                        // native fetch.
                        ParamMap baseInfo = BaseInfoHolder.Companion.getInstance().baseInfo;
                        if (baseInfo != null) {
                            baseInfo.map.put("ticketsInfo", eventData);
                        }
                        DataReporter.INSTANCE.log("BaseInfo", LogLevel.DEBUG, "update tickets info");
                        break;
                    }
                    case "updateRoomInfo":
                        // Replaces the whole room info map rather than merging into it.
                        RoomInfoStore.Companion.getInstance().info = eventData;
                        DataReporter.INSTANCE.log("RoomInfo", LogLevel.DEBUG, "update room info");
                        break;
                    case "badgePanelStatusChanged":
                        PanelStatusCenter.Companion.getInstance().updateStatus(eventData);
                        break;
                    case "mainTabStatusChanged":
                        PanelStatusCenter.Companion.getInstance().updateStatus(eventData);
                        break;
                    case "networkStatusChanged":
                        NetworkMonitor.Companion.getInstance().updateStatus(eventData);
                        break;
                    case "livePanelStatusChanged":
                        PanelStatusCenter.Companion.getInstance().updateStatus(eventData);
                        break;
                    default:
                        break;
                }
            }
            GlobalNotifyManager.Callback callback = this.$manager.callback;
        }
        return Unit.INSTANCE;
    }
}
