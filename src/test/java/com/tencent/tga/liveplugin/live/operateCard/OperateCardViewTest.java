package com.tencent.tga.liveplugin.live.operateCard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tga.liveplugin.live.Panels;
import com.tencent.tga.liveplugin.video.VideoPlayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;

import gameserver.PanelRoutes;
import gameserver.RoomRoutes;

/** Job 6: an operation card the server pushes to the room shows, and tapping it opens its link. */
@RunWith(RobolectricTestRunner.class)
public class OperateCardViewTest {

    @After
    public void leaveRoom() {
        LiveRoom.close();
        PanelRoutes.reset();
    }

    @Test
    public void pushedCardShowsAndOpensItsLink() throws Exception {
        RoomRoutes.setting("operate_card_switch", "1");
        LivePlayerProcessActivity room = LiveRoom.openAndEnter();
        OperateCardView card = Panels.find(room.mLivePlayerView, OperateCardView.class);
        // Hidden until the server pushes a card.
        assertEquals(View.GONE, card.getVisibility());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x4 PNG that decodes, so the card's picture gets a drawable, which the wait below
        // checks.
        Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String art = PanelRoutes.file("card.png", png.toByteArray());
        // vids is a URI-encoded JSON array, and its "v77" must come out as the first "vids" extra.
        // 1 means the one connection in the room got the card.
        assertEquals(1, PanelRoutes.operateCard(LiveRoom.ROOM_ID, "promo_1", art,
                "tmes_codm://video?vids=" + Uri.encode("[\"v77\"]") + "&singlePage=1", 60));
        ImageView picture = (ImageView) card.getChildAt(0);
        LiveRoom.await(() -> card.getVisibility() == View.VISIBLE && picture.getDrawable() != null);

        // Panels.tap, since the card drops taps that come too fast.
        Panels.tap(picture);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("v77", opened.getStringArrayListExtra("vids").get(0));
        // A tapped card hides itself.
        assertEquals(View.GONE, card.getVisibility());
    }
}
