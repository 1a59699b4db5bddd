package com.tencent.tga.liveplugin.live.addction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tga.liveplugin.live.common.views.AddictionFinishAlertDialog;
import com.tencent.tga.livesdk.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import gameserver.GameServer;
import gameserver.PanelRoutes;
import gameserver.RoomRoutes;

/** Job 7: a minor's watch time is reported on entering; past the day's limit the server's notice ends the room. */
@RunWith(RobolectricTestRunner.class)
public class AddictionReportManagerTest {

    @After
    public void leaveRoom() {
        LiveRoom.close();
        PanelRoutes.reset();
    }

    @Test
    public void minorPastTheLimitIsToldAndLeaves() throws Exception {
        RoomRoutes.setting("hope_switch", "1");
        PanelRoutes.addictionRule(0, 300);
        LiveRoom.serve();
        LivePlayerProcessActivity room = (LivePlayerProcessActivity) LiveRoom.open(10001, "0").get();

        // Entering reports the minor's watch time; the server answers with the day's limit notice.
        LiveRoom.await(() -> ShadowDialog.getLatestDialog() instanceof AddictionFinishAlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        JSONObject report = new JSONObject(GameServer.get().received("/tga/reportCodmJudgeTiming").get(0).text());
        assertEquals(11, report.getInt("fact_type"));
        assertEquals("0", report.getString("adult_type"));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("今日已观看0分钟，请明天再来", ((TextView) notice.findViewById(R.id.content)).getText().toString());

        // Confirming tells the server the rule was carried out and leaves the room.
        notice.findViewById(R.id.confirm_btn).performClick();
        assertTrue(room.isFinishing());
        LiveRoom.await(() -> PanelRoutes.executed().contains("minor_daily_limit/player1-0"));
    }

    /** The server gives its next watch-time answer as given, then answers as before. */
    private static void nextJudgeAnswer(String answer) {
        AtomicBoolean given = new AtomicBoolean();
        GameServer.get().route("/tga/reportCodmJudgeTiming",
                r -> given.getAndSet(true) ? null : GameServer.Response.json(answer));
    }

    @Test
    public void aNoticeWithOneMarkerShowsItsText() throws Exception {
        RoomRoutes.setting("hope_switch", "1");
        nextJudgeAnswer("{\"result\":0,\"next_timespan\":300,\"traceid\":\"t1\",\"instructions\":[{\"type\":1,"
                + "\"rule_name\":\"minor_daily_tips\",\"title\":\"观看时长提醒\",\"msg\":\"今日还可观看#&#10分钟\"}]}");
        LiveRoom.serve();
        LiveRoom.open(10001, "0");

        LiveRoom.await(() -> ShadowDialog.getLatestDialog() instanceof AddictionFinishAlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("今日还可观看10分钟",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void leavingAfterAFailedEntryReportReportsNoWatchTime() throws Exception {
        RoomRoutes.setting("hope_switch", "1");
        nextJudgeAnswer("{\"result\":1,\"msg\":\"busy\"}");
        String judge = "/tga/reportCodmJudgeTiming";
        int before = GameServer.get().received(judge).size();
        LiveRoom.serve();
        LiveRoom.open(10001, "0");
        LiveRoom.await(() -> GameServer.get().received(judge).size() == before + 1);

        LiveRoom.close();
        LiveRoom.await(() -> GameServer.get().received(judge).size() == before + 2);
        JSONObject exit = new JSONObject(GameServer.get().received(judge).get(before + 1).text());
        assertEquals(13, exit.getInt("fact_type"));
        assertEquals(0, exit.getInt("duration"));
    }
}
