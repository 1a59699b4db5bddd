package com.tencent.tga.liveplugin.live.right.gift.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tga.liveplugin.live.Panels;
import com.tencent.tga.liveplugin.live.title.TitleView;
import com.tencent.tga.livesdk.R;
import com.tencent.tmes.gift.GiftStateView;
import com.tencent.tmes.gift.service.GiftManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import gameserver.GameServer;
import gameserver.RoomRoutes;
import gameserver.TmesRoutes;

/**
 * Job 3: the room's gifts: the gift bar of a cheering match, a watch-time gift box claimed with a
 * tap, and the right container following the gift manager's battle (its rank tab opens the running
 * match's rank). Sending a gift from the bar is runtime's GiftSendTest.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerGiftListViewTest {

    @After
    public void leaveRoom() {
        LiveRoom.close();
    }

    @Test
    public void giftBoxIsClaimedOnceItsTimeIsWatched() throws Exception {
        LiveRoom.serve();
        // This serves box "10", whose reward text "88 coins" is echoed in the claim toast.
        RoomRoutes.box("10", 0, "88 coins");
        // The room's match is "m1" with cheering on (has_cheer 1).
        RoomRoutes.match(LiveRoom.ROOM_ID, new JSONObject().put("match_id", "m1").put("match_state", 3).put("has_cheer", 1));
        LivePlayerProcessActivity room = LiveRoom.open().get();

        // The gift bar has its place in the room.
        GiftStateView giftBar = room.findViewById(R.id.gift_state_view);
        // The gift bar is found by id in the room layout.
        assertNotNull(giftBar);
        // The room's config brings the gift boxes; a box whose time is watched is claimed with a tap.
        LiveRoom.await(() -> Panels.find(room.mLivePlayerView, TimerGiftListView.class) != null);
        TimerGiftListView gifts = Panels.find(room.mLivePlayerView, TimerGiftListView.class);
        ViewGroup boxes = gifts.findViewById(R.id.gift_box_container);
        // The config brings exactly one box. It loads asynchronously.
        LiveRoom.await(() -> boxes.getChildCount() == 1);
        // Its time is watched: the box shows it can be claimed.
        assertEquals(View.VISIBLE, boxes.getChildAt(0).findViewById(R.id.mIvGiftItemCover).getVisibility());
        // Counting before the tap ties the checks to this one claim.
        int claimed = GameServer.get().received("/tga/recvCodmTreasureBox").size();
        boxes.getChildAt(0).performClick();
        // The claim request is sent asynchronously.
        LiveRoom.await(() -> GameServer.get().received("/tga/recvCodmTreasureBox").size() == claimed + 1);
        // The success toast carries the box's reward text as served.
        LiveRoom.await(() -> "领取成功： 88 coins".equals(ShadowToast.getTextOfLatestToast()));
        // The claim names the tapped box by its id "10".
        assertEquals("10", new JSONObject(GameServer.get().received("/tga/recvCodmTreasureBox").get(claimed).text()).getString("boxid"));
    }

    @Test
    public void rankTabOfACheeredMatchOpensTheMatchRank() throws Exception {
        LiveRoom.serve();
        RoomRoutes.setting("gift_switch", "1");
        RoomRoutes.setting("rank_switch", "1");
        // There is one tab with id 2. The current-match link points at tabid=2 and the general
        // link at tabid=1, so the selected tab tells which link was followed.
        RoomRoutes.setting("tv_tab_list", "[{\"id\":2,\"name\":\"Rank\",\"type\":1,\"url\":\"https://example.invalid/rank\"}]");
        RoomRoutes.setting("current_match_rank_schema", "tmes_codm://tab?tabid=2");
        RoomRoutes.setting("match_rank_schema", "tmes_codm://tab?tabid=1");
        RoomRoutes.match(LiveRoom.ROOM_ID, new JSONObject().put("match_id", "m1").put("match_state", 3).put("has_cheer", 1)
                .put("host_team_id", "t1").put("host_team_name", "Wolves").put("guest_team_id", "t2").put("guest_team_name", "Bears"));
        // The battle and gift are served to the gift manager so that it reports a running match.
        TmesRoutes.battle("m1", "t1", "Wolves", "t2", "Bears");
        TmesRoutes.gift("horn", "Horn", 10, 1, 5);
        LivePlayerProcessActivity room = LiveRoom.open().get();

        // The gift manager knows the cheered battle: the right container's rank tab opens the
        // running match's rank (the current-match link), not the general one.
        LiveRoom.await(() -> GiftManager.getInstance().isMatching());
        View rank = room.mLivePlayerView.mLiveRightContainer.findViewById(R.id.activity_rank);
        assertEquals(View.VISIBLE, rank.getVisibility());
        rank.performClick();
        // Selection 2 is the current-match link's tab.
        LiveRoom.await(() -> TitleView.mCurrentSelection == 2);
    }
}
