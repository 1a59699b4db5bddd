package com.bilibili.biliplayersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bilibili.lib.neuron.internal.NeuronRemoteService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.FutureTask;

import bili.NeuronUploadTask;
import bili.PlayerContainer;
import bili.PlayerEvents;
import gameserver.BiliReportRoutes;
import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class NeuronPlayerReportTest {
    /**
     * The player's analytics: a player event goes from the container's reporter through the
     * analytics service to the report server.
     */
    @Test
    public void playerEventReachesTheReportServer() throws Exception {
        GameServer server = GameServer.get();
        new BiliReportRoutes().register(server);
        BiliPlayerSDK.register("app-key", "app-secret");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout group = new FrameLayout(activity);
        activity.setContentView(group);
        BiliPlayer player = (BiliPlayer) BiliPlayerController.create(activity, group);
        PlayerContainer container = (PlayerContainer) player.mPlayerContainer;

        // Nothing in the player raises its analytics events yet; the start is raised here as the
        // player core would raise it.
        container.getReporterService().onEvent(PlayerEvents.PlayerStartEvent.INSTANCE);
        // The dispatcher sends a lone event after one second.
        for (int i = 0; i < 100 && shadowOf(activity.getApplication()).peekNextStartedService() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        Intent intent = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(NeuronRemoteService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(NeuronRemoteService.class, intent).create().startCommand(0, 1);
        FutureTask<Void> done = new FutureTask<>(() -> null);
        NeuronUploadTask.getInstance().handler.post(done);
        done.get();

        Map<String, String> event = BiliReportRoutes.events.get(BiliReportRoutes.events.size() - 1);
        assertEquals("player.player.start.all.player", event.get("event_id"));
        assertEquals("001538", event.get("log_id"));
        assertEquals("1", event.get("$player_event_seq"));
        assertTrue(!event.get("player_session_id").isEmpty());
        assertTrue(server.received("/log/pbmobile/").size() >= 1);
    }
}
