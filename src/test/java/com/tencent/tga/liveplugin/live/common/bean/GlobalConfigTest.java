package com.tencent.tga.liveplugin.live.common.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tga.liveplugin.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gameserver.GameServer;
import gameserver.RoomRoutes;

/** Job 8: the room's settings come from the server in layers, the room's own last; the room's data follows the room. */
@RunWith(RobolectricTestRunner.class)
public class GlobalConfigTest {

    @After
    public void leaveRoom() {
        LiveRoom.close();
    }

    @Test
    public void roomSettingsOverrideTheTvsWhileInTheRoom() throws Exception {
        // The TV-wide value is 30 and the room's own is 12. Inside the room 12 must win, and after
        // leaving 30 must come back.
        RoomRoutes.setting("hot_word_list", "[\"gg\"]");
        RoomRoutes.setting("room_timer_interval", "30");
        RoomRoutes.roomSetting(LiveRoom.ROOM_ID, "room_timer_interval", "12");
        LiveRoom.serve();
        LiveRoom.open();
        // Awaited because the room's layer comes only after entering.
        LiveRoom.await(() -> GlobalConfig.getInt("room_timer_interval") == 12);

        assertEquals("[\"gg\"]", GlobalConfig.getString("hot_word_list"));
        assertEquals(LiveRoom.ROOM_ID, LiveInfo.mRoomId);
        // The user's preferences of the room are kept per game account and partition.
        assertEquals("tga_uid11", SPUtils.SPTAG);
        // Requests carry the player's identity and a signature.
        java.util.List<GameServer.Request> asked = GameServer.get().received("/tga/getCodmCfg");
        // The config may be asked for more than once as the layers load; the latest request is
        // checked.
        GameServer.Request request = asked.get(asked.size() - 1);
        assertEquals("player1", request.query.get("openid"));
        assertTrue(request.query.containsKey("sign"));

        // Leaving the room drops its own layer and its data.
        LiveRoom.close();
        // No looper runs after close(), so these values are the client's own state, not a new
        // answer from the reset server.
        assertEquals(30, GlobalConfig.getInt("room_timer_interval"));
        assertEquals("", LiveInfo.mRoomId);
    }
}
