package tencent.tmes.badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tga.liveplugin.live.Panels;
import com.tencent.tga.liveplugin.live.right.chat.ChatView;
import com.tencent.tga.livesdk.R;
import com.tencent.tmes.gift.proxy.GiftProxy;
import com.tencent.tmes.gift.service.GiftManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import gameserver.LiveConnectServer;
import gameserver.RoomRoutes;
import gameserver.TmesRoutes;
import tencent.tmes.badge.bean.BadgeManager;

/** Job 8: cheering a team earns its badge; the room's badge entrance shows the guide, then the badge panel and its reward. */
@RunWith(RobolectricTestRunner.class)
public class BadgeTest {

    @After
    public void leaveRoom() {
        LiveRoom.close();
    }

    private static void tapEntrance(ChatView chat) {
        Panels.tap(chat.mBadgeEntranceView);
    }

    @Test
    public void cheeringEarnsTheTeamsBadgeWhichThePanelShowsWithItsDailyReward() throws Exception {
        LiveRoom.serve();
        TmesRoutes.season("s-badges"); // a new season: no badges yet
        RoomRoutes.setting("gift_switch", "1");
        RoomRoutes.setting("badge_switch", "1");
        RoomRoutes.match(LiveRoom.ROOM_ID, new JSONObject().put("match_id", "m2").put("match_state", 3).put("has_cheer", 1)
                .put("host_team_id", "w1").put("host_team_name", "Wolves").put("guest_team_id", "w2").put("guest_team_name", "Bears"));
        TmesRoutes.battle("m2", "w1", "Wolves", "w2", "Bears");
        TmesRoutes.gift("horn", "Horn", 10, 1, 5);
        TmesRoutes.gift("drum", "Drum", 20, 1, 8);
        // The pack holds 20 horns, exactly the number the cheer below spends.
        TmesRoutes.pack("player1", "horn", 20);
        TmesRoutes.badgeReward("drum", 2);
        LivePlayerProcessActivity room = LiveRoom.open().get();
        // Wait until the room has joined the live connection, so that the server can tell it of
        // the new badge.
        LiveRoom.await(() -> LiveConnectServer.get().inRoom(LiveRoom.ROOM_ID) == 1);
        ChatView chat = room.mLivePlayerView.mLiveRightContainer.mChatView;
        // The entrance chooses between the guide and the panel from the adorn info. Tapping before
        // that info has loaded would test nothing.
        LiveRoom.await(() -> GiftManager.getInstance().isGiftProxyLoaded() && BadgeManager.INSTANCE.getUserAdornInfo().getResult() == 0);

        // No badge yet: the entrance shows the guide.
        tapEntrance(chat);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BadgeGuideDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // Twenty horns for the Wolves (contribution 100): the server tells the room of the new badge.
        int[] confirmed = {-1};
        // The confirm runs only inside the hit's callback, after the hit has been answered.
        GiftProxy.INSTANCE.doZhuweiHit("w1", "horn", 20, 0, 20, "run-1", 1, "1", (result, msg) -> {
            GiftProxy.INSTANCE.doZhuweiConfirm("w1", "horn", 20, "run-1", 1, (r, m) -> confirmed[0] = r);
        });
        LiveRoom.await(() -> confirmed[0] == 0);
        LiveRoom.await(() -> BadgeManager.INSTANCE.getUserAdornInfo().hasBadge());
        LiveRoom.await(() -> ShadowToast.showedToast("恭喜获得Wolves2级徽章，已自动佩戴~"));

        // The entrance now opens the panel: the badge, its progress, the reward and the rank.
        tapEntrance(chat);
        TextView name = room.findViewById(R.id.badge_name_txt);
        LiveRoom.await(() -> "Wolves Lv.2".contentEquals(name.getText()));
        TextView reward = room.findViewById(R.id.welfare_num_txt);
        LiveRoom.await(() -> "每日可领Drumx2".contentEquals(reward.getText()));
        ViewGroup rank = room.findViewById(R.id.rank_layout);
        LiveRoom.await(() -> rank.getChildCount() == 1);
        assertEquals("第1名", ((TextView) rank.getChildAt(0).findViewById(R.id.team_rank_txt)).getText().toString());

        // Taking the reward puts two drums in the package.
        Panels.tap(room.findViewById(R.id.receive_img));
        // The drum is the second gift after the horn. Its store amount of 2 is the badge reward
        // set above.
        LiveRoom.await(() -> GiftManager.getInstance().getBattleTeams().hostTeam.getSecondGiftInfo().giftStoreAmount == 2);
        assertTrue(ShadowToast.showedToast("已领取成功"));

        // Back closes the open panel first; the room stays.
        room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(room.mLivePlayerView.isShowBadgePanel());
        assertFalse(room.isFinishing());
    }
}
