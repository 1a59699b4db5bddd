package com.tencent.tga.liveplugin.live.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tga.liveplugin.live.Panels;
import com.tencent.tga.liveplugin.live.lottery.view.LotteryEntranceView;
import com.tencent.tga.liveplugin.live.lottery.view.LotteryWinnerNoticePopWindow;
import com.tencent.tga.livesdk.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import gameserver.GameServer;
import gameserver.PanelRoutes;

/** Job 1: a draw shows in the lottery entrance, joining sends the entry, the drawn result shows. */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {

    @After
    public void leaveRoom() {
        LiveRoom.close();
        PanelRoutes.reset();
    }

    @Test
    public void drawShowsEntryIsSentAndWinIsShown() throws Exception {
        LivePlayerProcessActivity room = LiveRoom.openAndEnter();

        // The server starts a draw in the room; its broadcast brings up the entrance with the
        // keyword to send.
        JSONObject gift = new JSONObject().put("gift_id", "g1").put("gift_name", "Skin").put("gift_url", "")
                .put("gift_type", 2).put("gift_count", 1).put("must_send", 0);
        assertEquals(1, PanelRoutes.startLottery(LiveRoom.ROOM_ID, "draw_1", 600_000, 30_000,
                "Send #&#gg#&# to join", "Draw in progress", gift));
        View play = room.mLivePlayerView.mPlayView;
        LiveRoom.await(() -> Panels.find(play, LotteryEntranceView.class) != null);
        LotteryEntranceView entrance = Panels.find(play, LotteryEntranceView.class);
        assertEquals("gg", entrance.mTvLotteryEntryKeyword.getText().toString());

        // Tapping it opens the draw; joining sends the entry.
        Panels.tap(entrance);
        PopupWindow draw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(draw.isShowing());
        draw.getContentView().findViewById(R.id.mBtnParticipateLottery).performClick();
        LiveRoom.await(() -> GameServer.get().received("/tga/joinCodmLottery").size() == 1);
        JSONObject entry = new JSONObject(GameServer.get().received("/tga/joinCodmLottery").get(0).text());
        assertEquals("draw_1", entry.getString("lottery_id"));
        assertEquals(LiveRoom.ROOM_ID, entry.getString("roomid"));

        // The draw ends; its result names this viewer, who is told of the win.
        assertEquals(1, PanelRoutes.drawLottery());
        LiveRoom.await(() -> ShadowDialog.getLatestDialog() instanceof LotteryWinnerNoticePopWindow
                && ShadowDialog.getLatestDialog().isShowing());
        // Once the result has shown for its time, the draw's entrance leaves the room.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNull(Panels.find(play, LotteryEntranceView.class));
    }

    @Test
    public void sendingThePrizesAddressClosesTheWinNotice() throws Exception {
        LivePlayerProcessActivity room = LiveRoom.openAndEnter();
        JSONObject cap = new JSONObject().put("gift_id", "g2").put("gift_name", "Cap").put("gift_url", "")
                .put("gift_type", 3).put("gift_count", 1).put("must_send", 0);
        PanelRoutes.startLottery(LiveRoom.ROOM_ID, "draw_2", 600_000, 30_000, "Send #&#gg#&# to join", "Draw", cap);
        View play = room.mLivePlayerView.mPlayView;
        LiveRoom.await(() -> Panels.find(play, LotteryEntranceView.class) != null);
        Panels.tap(Panels.find(play, LotteryEntranceView.class));
        int joined = GameServer.get().received("/tga/joinCodmLottery").size();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.mBtnParticipateLottery).performClick();
        LiveRoom.await(() -> GameServer.get().received("/tga/joinCodmLottery").size() == joined + 1);
        PanelRoutes.drawLottery();
        LiveRoom.await(() -> ShadowDialog.getLatestDialog() instanceof LotteryWinnerNoticePopWindow
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog notice = ShadowDialog.getLatestDialog();

        // The physical prize asks for the address; once it is sent, the win notice is done with.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        notice.findViewById(R.id.mBtnReceiveGiftSure).performClick();
        Dialog address = ShadowDialog.getLatestDialog();
        int[] fields = {R.id.mEtWinnerName, R.id.mEtWinnerMobile, R.id.mEtWinnerQQ, R.id.mEtWinnerAddress};
        for (int id : fields) {
            ((TextView) address.findViewById(id)).setText(id == R.id.mEtWinnerName || id == R.id.mEtWinnerAddress ? "Ace" : "10001");
        }
        address.findViewById(R.id.mBtnLotteryAddressEnsure).performClick();
        LiveRoom.await(() -> !address.isShowing());
        assertTrue(shadowOf(notice).hasBeenDismissed());
    }
}
