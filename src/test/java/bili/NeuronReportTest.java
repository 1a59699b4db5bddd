package bili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.bilibili.lib.neuron.internal.NeuronRemoteService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.FutureTask;

import gameserver.BiliReportRoutes;
import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class NeuronReportTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Hands six events to the analytics and runs the service it starts, as Android would. */
    private void reportSixEvents(NeuronHandler handler, int first) throws Exception {
        // Six events per call with sequence numbers first to first+5, so the two calls cover 1 to
        // 12.
        for (int i = first; i < first + 6; i++) {
            handler.handle(new NeuronEvent(true, "001538", "player.player.start.all.player", 9,
                    Collections.singletonMap("$player_event_seq", String.valueOf(i))));
        }
        // Waits up to 200 × 25 ms = 5 s for the analytics to start its service from another
        // thread.
        for (int i = 0; i < 200 && shadowOf(app).peekNextStartedService() == null; i++) {
            Thread.sleep(25);
        }
        Intent intent = shadowOf(app).getNextStartedService();
        // Robolectric does not run started services, so the service is built and started here.
        Robolectric.buildService(NeuronRemoteService.class, intent).create().startCommand(0, 1);
        // The upload thread runs one task at a time: once this one ran, the batch was stored and posted.
        FutureTask<Void> done = new FutureTask<>(() -> null);
        NeuronUploadTask.getInstance().handler.post(done);
        done.get();
    }

    /**
     * Events are stored, posted to the report server and then removed; while the server cannot be
     * reached they stay stored and go with the next post.
     */
    @Test
    public void eventsStayStoredWhileTheServerCannotBeReachedAndGoWithTheNextPost() throws Exception {
        GameServer server = GameServer.get();
        new BiliReportRoutes().register(server);
        NeuronRuntime.instance = new NeuronRuntime(new PlayerNeuronDelegate(app));
        NeuronManager.getInstance().initialize(app);
        NeuronHandler handler = new NeuronHandler(app);
        ReportDatabase database = NeuronUploadTask.getInstance().store.eventJournal;
        // Other tests' players may have reported before this one.
        int before = BiliReportRoutes.events.size();
        // Posts made before this test are counted so that only this test's post is checked.
        int posts = server.received("/log/pbmobile/unrealtime").size();

        // Nothing is expected to listen on port 9, so the first six events cannot be posted.
        System.setProperty("game.server", "http://127.0.0.1:9");
        reportSixEvents(handler, 1);
        // All six stay stored, and none reach the server.
        assertEquals(6, database.loadForcedReports(20).size());
        assertEquals(before, BiliReportRoutes.events.size());

        System.setProperty("game.server", server.url());
        // Once the server is reachable, a single post carries the six held events and the six new
        // ones in order, starting with sequence 1.
        reportSixEvents(handler, 7);
        assertEquals(before + 12, BiliReportRoutes.events.size());
        assertEquals("player.player.start.all.player", BiliReportRoutes.events.get(before).get("event_id"));
        assertEquals("001538", BiliReportRoutes.events.get(before).get("log_id"));
        assertEquals("1", BiliReportRoutes.events.get(before).get("$player_event_seq"));
        assertEquals(posts + 1, server.received("/log/pbmobile/unrealtime").size());
        // After a successful post the stored events are removed.
        assertTrue(database.loadForcedReports(20).isEmpty());
    }
}
