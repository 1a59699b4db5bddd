package com.tencent.tmes.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tga.liveplugin.live.right.chat.ChatView;
import com.tencent.tga.liveplugin.live.right.chat.bean.ChatMsgBean;
import com.tencent.tga.livesdk.R;
import com.tencent.tmes.gift.model.TeamBean;
import com.tencent.tmes.gift.proxy.GiftProxy;
import com.tencent.tmes.gift.service.GiftManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gameserver.GameServer;
import gameserver.RoomRoutes;
import gameserver.TmesRoutes;

/** Job 6: in a room whose match is cheered, the gift bar sends a gift to a team through GiftProxy. */
@RunWith(RobolectricTestRunner.class)
public class GiftSendTest {

    @After
    public void leaveRoom() {
        LiveRoom.close();
    }

    private static boolean chatShows(ChatView chat, String start) {
        for (ChatMsgBean bean : chat.mChatList) {
            if (bean.text.toString().startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    /** The room's match is cheered, Lions against Tigers; the player has three horns. */
    private static void cheeredMatchWithHornsInThePackage() throws Exception {
        LiveRoom.serve();
        RoomRoutes.setting("gift_switch", "1");
        RoomRoutes.match(LiveRoom.ROOM_ID, new JSONObject().put("match_id", "m1").put("match_state", 3).put("has_cheer", 1)
                .put("host_team_id", "t1").put("host_team_name", "Lions").put("guest_team_id", "t2").put("guest_team_name", "Tigers"));
        TmesRoutes.battle("m1", "t1", "Lions", "t2", "Tigers");
        TmesRoutes.gift("horn", "Horn", 10, 1, 5);
        TmesRoutes.pack("player1", "horn", 3);
    }

    @Test
    public void aGiftFromThePackageCheersTheTeamAndShowsInTheChat() throws Exception {
        cheeredMatchWithHornsInThePackage();
        TmesRoutes.gift("drum", "Drum", 20, 1, 8);
        int confirmsBefore = GameServer.get().received("/tga/doZhuweiConfirm").size();
        LivePlayerProcessActivity room = LiveRoom.open().get();

        // The match is cheered: the gift bar shows both teams' first gifts (the home page's list,
        // which may come after the full list).
        GiftStateView bar = room.findViewById(R.id.gift_state_view);
        LiveRoom.await(() -> bar.getChildAt(0) instanceof GiftMainView && GiftManager.getInstance().isGiftProxyLoaded()
                && GiftManager.getInstance().getBattleTeams().hostTeam.getFirstGiftInfo() != null);
        GiftManager.BattleTeams teams = GiftManager.getInstance().getBattleTeams();
        assertEquals("horn", teams.hostTeam.getFirstGiftInfo().giftItemId);
        assertEquals(3, teams.hostTeam.getFirstGiftInfo().giftStoreAmount);

        // Tap the host team's horn, send it, and tap the running hit once more.
        bar.findViewById(R.id.left_gift_1).performClick();
        PopupWindow quick = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        quick.getContentView().findViewById(R.id.gift_send).performClick();
        View hits = room.getWindow().getDecorView().findViewWithTag("multiClickButton");
        assertNotNull(hits);
        hits.performClick();
        // The run ends when no tap follows: the two hits are sent and confirmed.
        ChatView chat = room.mLivePlayerView.mLiveRightContainer.mChatView;
        LiveRoom.await(() -> chatShows(chat, "Ace 为Lions送"));
        assertEquals(confirmsBefore + 1, GameServer.get().received("/tga/doZhuweiConfirm").size());

        // The server took the two horns from the package, and the Lions gained their contribution.
        LiveRoom.await(() -> GiftManager.getInstance().getBattleTeams().hostTeam.getFirstGiftInfo().giftStoreAmount == 1);
        GiftProxy.INSTANCE.getCurrentZhuweiBattleStatus();
        LiveRoom.await(() -> GiftManager.getInstance().hostTeamScore == 10);
        assertEquals(0, GiftManager.getInstance().guestTeamScore);
    }

    @Test
    public void theQuickPanelSendsItsOwnGiftAfterTheBarRefreshes() throws Exception {
        cheeredMatchWithHornsInThePackage();
        LivePlayerProcessActivity room = LiveRoom.open().get();
        GiftStateView bar = room.findViewById(R.id.gift_state_view);
        LiveRoom.await(() -> bar.getChildAt(0) instanceof GiftMainView
                && GiftManager.getInstance().getBattleTeams().hostTeam.getFirstGiftInfo() != null);

        // The horn's quick panel is open when the gift is taken off the bar; its send still sends the horn.
        bar.findViewById(R.id.left_gift_1).performClick();
        PopupWindow quick = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TmesRoutes.reset();
        GiftProxy.INSTANCE.getZhuWeiGiftList(GiftProxy.REQ_GIFT_LIST_TYPE_HOME_PAGE);
        LiveRoom.await(() -> GiftManager.getInstance().getBattleTeams().hostTeam.getFirstGiftInfo() == null);
        quick.getContentView().findViewById(R.id.gift_send).performClick();
        assertNotNull(room.getWindow().getDecorView().findViewWithTag("multiClickButton"));
        assertEquals("horn", GiftManager.getInstance().currentHitGift.giftItemId);
    }

    @Test
    public void giftsWithoutLevelObjectsAreListed() throws Exception {
        TeamBean team = new TeamBean();
        team.setGiftInfo(GiftProxy.REQ_GIFT_LIST_TYPE_FULL_LIST,
                new JSONArray("[{\"item_id\":\"horn\"},{\"item_id\":\"drum\",\"present_levels\":[5,{\"level\":2}]}]"));
        assertEquals("horn", team.giftList.get(0).giftItemId);
        assertEquals(0, team.giftList.get(0).giftGradeList.size());
        assertEquals(1, team.giftList.get(1).giftGradeList.size());
        assertEquals(2, team.giftList.get(1).giftGradeList.get(0).level);
    }
}
