package com.tencent.tmes.gift.banner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tencent.tmes.gift.model.GiftBean;
import com.tencent.tmes.gift.model.TeamBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A gift banner stays up while its combo goes on, even when the next hit comes as it starts to leave. */
@RunWith(RobolectricTestRunner.class)
public class GiftBannerItemViewTest {

    @Test
    public void aRepeatHitDuringTheExitKeepsTheBannerUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GiftBannerItemView banner = new GiftBannerItemView(activity);
        banner.setVisibility(View.GONE);
        activity.setContentView(banner);
        GiftBean hit = new GiftBean();
        hit.teamBean = new TeamBean();
        hit.hitId = "hit1";
        hit.showTimeMs = 1000;
        hit.isLocalData = true;

        banner.showBanner(hit);
        // Its time is up after a second and the banner starts to leave; the same combo's next hit
        // comes 100 ms into that exit.
        new Handler(Looper.getMainLooper()).postDelayed(() -> banner.showBanner(hit), 1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
