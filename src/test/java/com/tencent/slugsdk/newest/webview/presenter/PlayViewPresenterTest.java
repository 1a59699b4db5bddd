package com.tencent.slugsdk.newest.webview.presenter;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.tencent.slugsdk.SlugWebActivity;
import com.tencent.slugsdk.SlugWebAdapter;
import com.tencent.slugsdk.SlugWebAdapterTest;
import com.tencent.slugsdk.newest.webview.VideoPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class PlayViewPresenterTest {
    @Test
    public void aPresenterSetUpWithTheVideoKeyTakesItsPlayerViewOffTheScreenOnRelease() throws Exception {
        VideoPlayerView view = playerViewOnACommunityPage();
        PlayViewPresenter presenter = new PlayViewPresenter(view);
        presenter.init(view.getContext());
        presenter.release();
        assertNull(view.getParent());
    }

    /** A player view on the screen of a community page that the SDK, set up with the video key, opened. */
    public static VideoPlayerView playerViewOnACommunityPage() throws Exception {
        GameServer.get();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        SlugWebAdapterTest.initSdk(game, null);
        SlugWebAdapter.openIngameCommunityByUrl(game, "https://community.example/index.html", 1, "qq1", "wx1");
        Activity page = Robolectric.buildActivity(SlugWebActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        // the player view on the page's screen
        VideoPlayerView view = new VideoPlayerView(new WeakReference<>(page), "vid-final", "Final", true, null);
        ((ViewGroup) page.getWindow().getDecorView()).addView(view);
        return view;
    }
}
