package app.ui.exit.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tga.liveplugin.live.Platform2JalderelAction;
import com.tencent.tga.liveplugin.live.right.gift.presenter.TimeRecorder;
import com.tencent.tmes.tkuikly.PageRoom;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.jalderel.base.Network2;
import app.jalderel.base.NetworkType;
import app.jalderel.base.TimeCounter;
import app.jalderel.base.TreasureBoxData;
import gameserver.ExitDetainmentRoutes;
import gameserver.GameServer;

/** The exit-retention dialog "ExitDetainmentPage", opened over the live room. */
@RunWith(RobolectricTestRunner.class)
public class ExitDetainmentDialogTest {
    private static final String LEAVE = "jalderelToNativeNotify {\"event\":\"JalderelBizEvent_DecisionResult\",\"data\":{\"result\":\"leave\"}}";
    private final GameServer server = GameServer.get();
    private LivePlayerProcessActivity room;

    @Before
    public void setUp() throws Exception {
        room = PageRoom.open(true, true).get();
    }

    @After
    public void tearDown() {
        LiveRoom.close();
    }

    private String lastReport(int from) throws Exception {
        return new JSONObject(server.received("/v2/app/codm/dataDictReport").get(from).text())
                .getJSONArray("report").getJSONObject(0).toString();
    }

    /** The dialog that the exit-retention decision opens when the player leaves the room, 40 s watched. */
    private PageRoom.Page decided() throws Exception {
        Network2.companion.getInstance().networkStatus = NetworkType.UNKNOWN;
        TimeCounter.companion.getInstance().timerHandle = null;
        TreasureBoxData.companion.getInstance().boxIdMap.clear();
        TreasureBoxData.companion.getInstance().boxIdMap.put("b1", 2);
        ExitDetainmentRoutes.reset();
        ExitDetainmentRoutes.room(LiveRoom.ROOM_ID, true, false);
        ExitDetainmentRoutes.task(LiveRoom.ROOM_ID, "b1", "treasurebox", 2, 600, 60, "突击宝箱", 5);
        // the room's watch timers run while its live view plays
        PageRoom.settle(40000);
        TimeRecorder.getInstance().pauseTimer();
        PageRoom.show(room, "JalderelExitDetainmentPage", new JSONObject().put("picVer", "3").put("source", "live"));
        PageRoom.send(room, "jalderelGlobalNotify", new JSONObject().put("event", "mainTabStatusChanged")
                .put("data", new JSONObject().put("mainTabStatus", new JSONObject().put("tabId", 1))));
        Platform2JalderelAction.sendAction(Platform2JalderelAction.ACTION_EXIT_TV);
        PageRoom.await(() -> PageRoom.page(room, "ExitDetainmentPage") != null);
        PageRoom.idle();
        assertTrue(PageRoom.links.get(0), PageRoom.links.get(0).startsWith("tmes_codm://jalderel?page=ExitDetainmentPage&pageData="));
        return PageRoom.page(room, "ExitDetainmentPage");
    }

    @Test
    public void theDecidedDialogShowsTheBoxRewardsAndContinueReportsAndCloses() throws Exception {
        PageRoom.Page dialog = decided();
        assertEquals("当前可领宝箱奖励\n5", dialog.texts());
        assertEquals("https://cdn.example/b1.png?picVer=3", dialog.imageView("cdn.example/b1").getContentDescription());
        int reports = server.received("/v2/app/codm/dataDictReport").size();

        dialog.imageView("Bt_Continue").performClick();
        PageRoom.idle();

        assertTrue(lastReport(reports), lastReport(reports).contains("|TreasureboxRece|Continue\""));
        assertEquals(1, PageRoom.routerCloses);
        assertEquals("", dialog.texts());
        assertTrue(!PageRoom.events.contains(LEAVE));
    }

    @Test
    public void theLotteryOpensItsPageWhenThereAreChancesAndExitLeavesTheRoom() throws Exception {
        PageRoom.Page dialog = PageRoom.show(room, "ExitDetainmentPage",
                new JSONObject().put("status", "GuesslotteryRece").put("isDialogType", 1).put("lottery_count", 0));
        assertTrue(dialog.imageView("Bt_LotteryUnclickable") != null);
        dialog.imageView("Bt_Exit").performClick();
        PageRoom.idle();
        assertTrue(PageRoom.events.contains(LEAVE));
        assertEquals(1, PageRoom.routerCloses);

        dialog = PageRoom.show(room, "ExitDetainmentPage",
                new JSONObject().put("status", "GuesslotteryRece").put("isDialogType", 1).put("lottery_count", 2));
        assertEquals("2", dialog.texts());
        dialog.imageView("Bt_LotteryClickable").performClick();
        PageRoom.idle();
        assertTrue(PageRoom.links.contains("tmes_codm://jalderel?page=Guesslottery"));
        assertEquals(2, PageRoom.routerCloses);
    }

    @Test
    public void aSoonDialogCountsDownAndClosesAtItsEnd() throws Exception {
        PageRoom.Page dialog = PageRoom.show(room, "ExitDetainmentPage", new JSONObject().put("status", "PlayercardSoon")
                .put("isDialogType", 1).put("countDownTime", 3).put("card_count", 1));
        assertEquals("1\n选手卡尚未领取\n00:03", dialog.texts());
        assertTrue(dialog.imageView("PlayercardLocked_Less") != null);
        PageRoom.settle(1000);
        assertEquals("1\n选手卡尚未领取\n00:02", dialog.texts());
        int reports = server.received("/v2/app/codm/dataDictReport").size();
        PageRoom.settle(2000);
        assertEquals(1, PageRoom.routerCloses);
        assertEquals("", dialog.texts());
        assertTrue(lastReport(reports), lastReport(reports).contains("|PlayercardSoon|close\""));
    }
}
