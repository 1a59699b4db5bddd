package com.tencent.tga.liveplugin.live.redpacket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tga.liveplugin.live.Panels;
import com.tencent.tga.livesdk.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gameserver.GameServer;
import gameserver.PanelRoutes;
import gameserver.RoomRoutes;

/** Job 2: a red-packet broadcast shows the packet; opening it asks the server and shows the amount won. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    @After
    public void leaveRoom() {
        // Closing the room and resetting the panel routes keeps one test's packets out of the
        // next.
        LiveRoom.close();
        PanelRoutes.reset();
    }

    @Test
    public void broadcastShowsPacketAndOpeningShowsAmount() throws Exception {
        // Red packets are shown only with this switch on.
        RoomRoutes.setting("hongbao_switch", "1");
        LivePlayerProcessActivity room = LiveRoom.openAndEnter();

        // The server sends a group of one packet of 3 shares worth 300, open at once.
        assertEquals(1, PanelRoutes.startRedPackets(LiveRoom.ROOM_ID, "rain_1", "Red packet rain", "Grab it",
                "Good luck", 0, 60_000, 1, 3, 300));
        View live = room.mLivePlayerView;
        // The broadcast arrives asynchronously, so the test waits for the entrance before looking
        // it up.
        LiveRoom.await(() -> Panels.find(live, RedPacketPushEntranceView.class) != null);
        RedPacketPushEntranceView push = Panels.find(live, RedPacketPushEntranceView.class);
        assertEquals("Red packet rain", ((TextView) push.findViewById(R.id.title1)).getText().toString());

        // Tapping it opens the packet; opening asks the server, which gives an equal share.
        push.findViewById(R.id.push_entrance_layout).performClick();
        // The packet view lives in a popup window rather than the room's view tree, so it is found
        // through the latest popup.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RedPacketRightContentView packet = Panels.find(window.getContentView(), RedPacketRightContentView.class);
        View open = packet.findViewById(R.id.red_packet_open);
        // The open control becomes visible only after the packet is ready, so the test waits
        // before clicking.
        LiveRoom.await(() -> open.getVisibility() == View.VISIBLE);
        open.performClick();
        TextView amount = packet.findViewById(R.id.caught_amount);
        // The group's 300 split into 3 equal shares gives 100.
        LiveRoom.await(() -> "100".contentEquals(amount.getText()));
        JSONObject grab = new JSONObject(GameServer.get().received("/tga/grabHongbao").get(0).text());
        // The grab names the packet as the group id "rain_1" with the suffix "-1".
        assertEquals("rain_1-1", grab.getString("hongbao_activity_id"));

        // The winners' list comes from the server too and names this viewer.
        LiveRoom.await(() -> {
            TextView first = packet.findViewById(R.id.nickname);
            return first != null && "Ace".contentEquals(first.getText());
        });
    }
}
