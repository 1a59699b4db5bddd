/*
 * Routes each global notification to a shared singleton by its event name. Six UI status events
 * (main tab, chat tab, hot word panel, screen, badge panel and live panel) each replace the whole
 * UI info in TicketsInfoHolder. Network changes go to Network2, and ticket updates are written
 * into BaseInfo. Room updates replace RoomInfo's data and then drive the subscribe panel's room
 * listener. Unknown event names and a null cVarE get only the receive log.
 */
package app.jalderel.base;

import app.bridge2.DataReporter;
import app.bridge2.NativeBridge3;
import app.codm.subscribe.SubscribePushPanel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A one-argument Kotlin function over a notification. super(1) records that arity, and the host
 * manager is kept so its listener can be read after dispatch.
 */
public final class GlobalNotifyHandler extends Lambda implements Function1<a.b.a.a.i.b.a.c, Unit> {
    public final GlobalNotifyManager host;

    public GlobalNotifyHandler(GlobalNotifyManager globalNotifyManager) {
        super(1);
        this.host = globalNotifyManager;
    }

    @Override
    public Unit invoke(a.b.a.a.i.b.a.c cVar) {
        a.b.a.a.i.b.a.c cVar2 = cVar;
        NativeBridge3.companion.log("globalNotify", DataReporter.DEBUG, "received global notify");
        // A null notification is only logged, and every path returns Unit.
        if (cVar2 != null) {
            String strF = cVar2.f("event");
            a.b.a.a.i.b.a.c cVarE = cVar2.e("data");
            if (cVarE != null) {
                // Switches on the hash of strF and then confirms the match with equals, because
                // different strings can share a hash. A hash match with a different name breaks
                // out without doing anything.
                switch (strF.hashCode()) {
                    case -1416503081:
                        if (strF.equals("mainTabStatusChanged")) {
                            TicketsInfoHolder.companion.getInstance17().setUiInfo(cVarE);
                            break;
                        }
                        break;
                    case -1063081130:
                        if (strF.equals("networkStatusChanged")) {
                            Network2.companion.getInstance13().updateStatus(cVarE);
                            break;
                        }
                        break;
                    case -936601915:
                        if (strF.equals("hotWordPanelStatusChanged")) {
                            TicketsInfoHolder.companion.getInstance17().setUiInfo(cVarE);
                            break;
                        }
                        break;
                    case -612643552:
                        if (strF.equals("screenStatusChanged")) {
                            TicketsInfoHolder.companion.getInstance17().setUiInfo(cVarE);
                            break;
                        }
                        break;
                    case -379837571:
                        if (strF.equals("chatTabStatusChanged")) {
                            TicketsInfoHolder.companion.getInstance17().setUiInfo(cVarE);
                            break;
                        }
                        break;
                    case 214011506:
                        if (strF.equals("updateTicketsInfo")) {
                            // The tickets payload is stored only when BaseInfo already has its
                            // baseInfo. Otherwise the update is dropped, but the log line still
                            // runs.
                            a.b.a.a.i.b.a.c baseInfo = BaseInfo.companion.getInstance().baseInfo;
                            if (baseInfo != null) {
                                baseInfo.a_4.put("ticketsInfo", cVarE);
                            }
                            NativeBridge3.companion.log("BaseInfo", DataReporter.DEBUG, "update tickets info");
                            break;
                        }
                        break;
                    case 1237498060:
                        if (strF.equals("updateRoomInfo")) {
                            // This must come before the listener logic. isLive and getRoomId below
                            // read RoomInfo's stored data, so they see the new payload, while valB
                            // and valC still hold the previous values.
                            RoomInfo.companion.getInstance15().roomInfo = cVarE;
                            RoomInfo.Listener listener = RoomInfo.companion.getInstance15().listener;
                            if (listener != null) {
                                SubscribePushPanel.RoomListener roomListener = (SubscribePushPanel.RoomListener) listener;
                                NativeBridge3.companion.log("SubscribePushPanel", DataReporter.ERROR, "page onInfoChanged " + cVarE);
                                String strF2 = cVarE.f("roomId");
                                int iD = cVarE.d("roomStatus");
                                boolean z = strF2.length() > 0;
                                // A non-empty room id with roomStatus 2 marks the panel view to
                                // close and clears its last push id.
                                if (z && iD == 2) {
                                    SubscribePushPanel.setNeedCloseView(roomListener.outer, true);
                                    SubscribePushPanel.setLastPushId(roomListener.outer, "");
                                }
                                // Compares the new live flag and room id with the ones seen last
                                // time. Example: last seen live=false in room A, and the new
                                // payload has roomStatus 1 for room A. isLive now differs, so
                                // recent matches are requested. When nothing changed, only the log
                                // runs.
                                if (roomListener.valB.a != RoomInfo.companion.getInstance15().isLive() || !Intrinsics.areEqual(roomListener.valC.a, RoomInfo.companion.getInstance15().getRoomId())) {
                                    if ((strF2.length() > 0) && iD == 1) {
                                        SubscribePushPanel.requestRecentMatch(roomListener.outer);
                                    }
                                } else {
                                    NativeBridge3.companion.log("SubscribePushPanel", DataReporter.ERROR, "live status change onInfoChanged " + cVarE);
                                }
                                // Records the current values so the next update is compared
                                // against this one.
                                roomListener.valC.a = RoomInfo.companion.getInstance15().getRoomId();
                                roomListener.valB.a = RoomInfo.companion.getInstance15().isLive();
                            }
                            NativeBridge3.companion.log("RoomInfo", DataReporter.DEBUG, "update room info");
                            break;
                        }
                        break;
                    case 1414813398:
                        if (strF.equals("badgePanelStatusChanged")) {
                            TicketsInfoHolder.companion.getInstance17().setUiInfo(cVarE);
                            break;
                        }
                        break;
                    case 1979071456:
                        if (strF.equals("livePanelStatusChanged")) {
                            TicketsInfoHolder.companion.getInstance17().setUiInfo(cVarE);
                            break;
                        }
                        break;
                }
            }
            GlobalNotifyManager.Callback callback = this.host.listener;
        }
        return Unit.INSTANCE;
    }
}
