/*
 * Routes a global notification by its "event" string, passing its "data" payload to shared
 * singletons: tickets into the cached base info, room data into RoomInfo and its page observer, UI
 * status into UIInfo and network status into Network2. Notifications without data, or with unknown
 * event names, change nothing.
 */
package app.jalderel.list;

import app.http.ConfigInfo;
import app.http.JalderelBridge;
import app.http.JalderelBridge2;
import app.jalderel.room.RoomPage;

public final class GlobalNotifyHandler extends d.p.c.i implements d.p.b.b {
    public final GlobalNotifyManager2 manager;

    public GlobalNotifyHandler(GlobalNotifyManager2 manager) {
        super(1);
        this.manager = manager;
    }

    @Override
    public Object a(Object value) {
        c.b.a.a.i.b.a.c_2 event = (c.b.a.a.i.b.a.c_2) value;
        // Logged on every call, before the null check, so empty notifications also show in the
        // log.
        JalderelBridge2.INSTANCE.log("globalNotify", JalderelBridge.DEBUG, "received global notify");
        if (event != null) {
            String eventName = event.g("event");
            c.b.a.a.i.b.a.c_2 data = event.f("data");
            if (data != null) {
                // A missing event name becomes the empty string, because switching on a null
                // String throws NullPointerException, and then falls to the default branch.
                switch (eventName != null ? eventName : "") {
                    case "updateTicketsInfo": {
                        c.b.a.a.i.b.a.c_2 info = BaseInfo2.companion.getInstance().cachedInfo;
                        if (info != null) {
                            // Tickets data is stored only when base info is already cached;
                            // otherwise this update is dropped.
                            info.a_3.put("ticketsInfo", data);
                        }
                        JalderelBridge2.INSTANCE.log("BaseInfo", JalderelBridge.DEBUG, "update tickets info");
                        break;
                    }
                    case "updateRoomInfo": {
                        RoomInfo roomInfo = RoomInfo.companion.getInstance();
                        roomInfo.cachedData = data;
                        RoomInfo.RoomInfoListener cb = roomInfo.listener;
                        if (cb != null) {
                            // The listener must be a RoomPage observer; any other listener type
                            // makes this cast throw ClassCastException.
                            RoomPage.RoomInfoObserver observer = (RoomPage.RoomInfoObserver) cb;
                            RoomPage.setLiveTypeFlag(observer.outer, RoomInfo.companion.getInstance().getLiveType() == 1);
                            // The page is updated only when the room id differs from the page's
                            // current one, or when the open flag differs from the one held in the
                            // observer's state.
                            if (!d.p.c.h.a((Object) RoomInfo.companion.getInstance().getRoomId(), (Object) RoomPage.getCurrentRoomId(observer.outer)) || RoomInfo.companion.getInstance().isRoomOpen() != observer.state.a) {
                                RoomPage owner = observer.outer;
                                String address = RoomInfo.companion.getInstance().getRoomId();
                                d.q.a delegate = owner.roomIdDelegate;
                                d.s.h prop = RoomPage.delegatedProperties[16];
                                ((c.b.a.a.k.a) delegate).a(owner, prop, address);
                                observer.state.a = RoomInfo.companion.getInstance().isRoomOpen();
                                if (RoomInfo.companion.getInstance().isRoomOpen()) {
                                    // Config is refetched only for an open room; switching to a
                                    // closed room just records the new id and flag.
                                    ConfigInfo.companion.getInstance().fetchConfig();
                                }
                            }
                        }
                        JalderelBridge2.INSTANCE.log("RoomInfo", JalderelBridge.DEBUG, "update room info");
                        break;
                    }
                    case "screenStatusChanged":
                    case "livePanelStatusChanged":
                    case "hotWordPanelStatusChanged":
                    case "badgePanelStatusChanged":
                    case "mainTabStatusChanged":
                    case "chatTabStatusChanged":
                        // All six UI status events share this one update path.
                        UIInfo.companion.getInstance().update(data);
                        break;
                    case "networkStatusChanged":
                        Network2.companion.getInstance().updateStatus(data);
                        break;
                    default:
                        break;
                }
            }
            GlobalNotifyManager2.GlobalNotifyCallback listener = manager.listener;
        }
        return d.m.a;
    }
}
