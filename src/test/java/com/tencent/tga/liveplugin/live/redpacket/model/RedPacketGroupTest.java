package com.tencent.tga.liveplugin.live.redpacket.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The packet states the entrance and the pop view show, from the server's group and the viewer's grabs. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketGroupTest {

    /**
     * Every packet has 3 shares worth 300. Only the start time, the shares left and the viewer's
     * win vary.
     */
    private static JSONObject packet(String id, long start, int left, long won) throws Exception {
        return new JSONObject().put("hongbao_activity_id", id).put("hongbao_cnt", 3).put("hongbao_amount", 300)
                .put("available_time", start).put("available_amount", left).put("zhongjiang_amount", won);
    }

    @Test
    public void statesFollowTheServerClockAndTheGrabs() throws Exception {
        // Times are server milliseconds. The second argument to getRedPacketState moves that clock
        // forward.
        long now = 1_000_000;
        RedPacketGroup group = RedPacketGroup.Companion.parse(new JSONObject().put("result", 0)
                .put("hongbao_group_id", "g").put("server_current_time", now).put("disappear_time", now + 60_000)
                .put("hongbao_info_list", new JSONArray()
                        .put(packet("open", now - 1_000, 3, 0))
                        .put(packet("next", now + 5_000, 3, 0))
                        .put(packet("later", now + 10_000, 3, 0))));
        // The list keeps the server's order: open, next, later.
        RedPacket open = group.getMRedPacketList().get(0);
        RedPacket next = group.getMRedPacketList().get(1);
        RedPacket later = group.getMRedPacketList().get(2);

        assertEquals(RedPacket.STATE_CATCHING, group.getRedPacketState(open, 0));
        assertEquals(RedPacket.STATE_TIMER, group.getRedPacketState(next, 0));
        assertEquals(RedPacket.STATE_WAITING, group.getRedPacketState(later, 0));
        // "next" starts 5_000 ms after now, shown as 00:05.
        assertEquals("00:05", next.getStateText());
        assertEquals(6_000, group.getMPacketInterval());
        // The default packet is the one open for grabbing now.
        assertSame(open, group.getDefaultRedPacket());

        // A packet won shows caught; one lost, or emptied before the viewer's grab, shows gone.
        open.setMWinAmount(100);
        assertEquals(RedPacket.STATE_CAUGHT, group.getRedPacketState(open, 0));
        open.setMWinAmount(RedPacket.WIN_TYPE_FAILED);
        assertEquals(RedPacket.STATE_WENT_OUT, group.getRedPacketState(open, 0));
        open.setMWinAmount(0);
        open.setMAvailableCount(0);
        assertEquals(RedPacket.STATE_WENT_OUT, group.getRedPacketState(open, 0));

        // As the clock passes its start, the next packet becomes the one to grab.
        assertEquals(RedPacket.STATE_CATCHING, group.getRedPacketState(next, 6_000));
        // A blank group id makes the parse return null rather than an empty group.
        assertNull(RedPacketGroup.Companion.parse(new JSONObject().put("result", 0).put("hongbao_group_id", " ")));
    }
}
