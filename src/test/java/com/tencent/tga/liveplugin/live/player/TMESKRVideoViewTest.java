package com.tencent.tga.liveplugin.live.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.tga.liveplugin.base.routerCenter.BaseEvent;
import com.tencent.tga.liveplugin.base.routerCenter.TGARouter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** Job 7: the pages' video view plays an address through the system player; the room's router reaches registered events only. */
@RunWith(RobolectricTestRunner.class)
public class TMESKRVideoViewTest {

    @Test
    public void pageVideoViewPlaysAnAddressAndTellsThePage() throws Exception {
        String url = "http://127.0.0.1/clip.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(30_000, 0));
        TMESKRVideoView view = new TMESKRVideoView(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        view.setProp(TMESKRVideoView.PROPKEY_EVENT_LISTENER, (kotlin.jvm.functions.Function1<Object, Unit>) e -> {
            events.add(String.valueOf(e));
            return Unit.INSTANCE;
        });
        List<String> results = new ArrayList<>();
        view.call(TMESKRVideoView.EVENT_PLAYER_INIT, new JSONObject().put("playType", "url").put("url", url).toString(),
                r -> {
                    results.add(String.valueOf(r));
                    return Unit.INSTANCE;
                });
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(results.get(0), results.get(0).contains("\"result\":0"));
        assertEquals(url, view.getMVideoPlayer().getVideoInfo().getPlayUrl());
        assertTrue(events.toString(), events.toString().contains(TMESKRVideoView.EVENT_PLAYER_PREPARED));
    }

    @Test
    public void seekForLiveMovesThePlayerToTheAskedPosition() throws Exception {
        String url = "http://127.0.0.1/live.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(30_000, 0));
        TMESKRVideoView view = new TMESKRVideoView(RuntimeEnvironment.getApplication());
        view.call(TMESKRVideoView.EVENT_PLAYER_INIT, new JSONObject().put("playType", "url").put("url", url).toString(), null);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> results = new ArrayList<>();
        view.call(TMESKRVideoView.EVENT_SEEK_FOR_LIVE, new JSONObject().put("durationMS", 5000).toString(), r -> {
            results.add(String.valueOf(r));
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(results.get(0), results.get(0).contains("\"result\":0"));
        assertEquals(5000, view.getMVideoPlayer().getCurrentPositionMs());
    }

    @Test
    public void routerReachesRegisteredEventsOnly() {
        List<Object> got = new ArrayList<>();
        TGARouter.INSTANCE.registerEvent("provider", "event", new BaseEvent() {
            @Override
            public Object execute(Integer type, Object... params) {
                got.add(params[0]);
                return type + 1;
            }
        });
        assertEquals(8, TGARouter.INSTANCE.execute("provider", "event", 7, "x"));
        assertEquals(null, TGARouter.INSTANCE.execute("provider", "other", 7, "y"));
        TGARouter.INSTANCE.unregisterEvent("provider", "event");
        assertEquals(null, TGARouter.INSTANCE.execute("provider", "event", 7, "z"));
        assertEquals(1, got.size());
    }
}
