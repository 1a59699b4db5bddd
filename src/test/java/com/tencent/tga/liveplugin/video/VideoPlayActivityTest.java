package com.tencent.tga.liveplugin.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.tencent.tga.liveplugin.base.util.SchemaDispatcher;
import com.tencent.tga.livesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Job 4: a video link asking for a page of its own opens the single video player, which closes on its close control. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    @Test
    public void videoLinkOpensTheSingleVideoPlayer() {
        Application app = RuntimeEnvironment.getApplication();
        String link = "tmes_codm://video?vids=" + Uri.encode("[\"v9\",\"v10\"]") + "&titles=" + Uri.encode("[\"Final\",\"Semi\"]")
                + "&visitNums=" + Uri.encode("[12,5]") + "&index=1&singlePage=1";

        assertEquals(0, SchemaDispatcher.dispatcherSchema(app, link));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());

        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, started).setup().get();
        TextView title = player.findViewById(R.id.video_title);
        assertEquals("Semi 5次播放", title.getText().toString());
        player.findViewById(R.id.video_close).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void leavingThePlayerReleasesIt() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putStringArrayListExtra("vids", new ArrayList<>(Collections.singletonList("v9")));

        // The page goes away without its close control: its player is let go all the same.
        Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }
}
