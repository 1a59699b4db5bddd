package com.tencent.slugsdk.stable.webview.presenter;

import static org.junit.Assert.assertNull;

import com.tencent.slugsdk.newest.webview.VideoPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayViewPresenterTest {
    @Test
    public void aPresenterSetUpWithTheVideoKeyTakesItsPlayerViewOffTheScreenOnRelease() throws Exception {
        VideoPlayerView view = com.tencent.slugsdk.newest.webview.presenter.PlayViewPresenterTest.playerViewOnACommunityPage();
        PlayViewPresenter presenter = new PlayViewPresenter(view);
        presenter.init(view.getContext());
        presenter.release();
        assertNull(view.getParent());
    }
}
