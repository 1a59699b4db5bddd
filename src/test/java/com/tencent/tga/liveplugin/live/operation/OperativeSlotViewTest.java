package com.tencent.tga.liveplugin.live.operation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tga.liveplugin.live.Panels;
import com.tencent.tga.liveplugin.video.VideoPlayActivity;
import com.tencent.tga.livesdk.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gameserver.PanelRoutes;
import gameserver.RoomRoutes;

/** Job 6: the operation slots show the entrances the server lists, switched-off ones stay hidden, a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class OperativeSlotViewTest {

    /**
     * The link is built from the slot id: slot "1" gives vids ["v1"], so its tap opens "v1". is_on
     * decides whether the slot shows.
     */
    private static JSONObject entrance(String slot, String title, int on) throws Exception {
        return new JSONObject().put("entrance_id", slot).put("entrance_title", title).put("entrance_pic_url", "")
                .put("jump_url", "tmes_codm://video?vids=" + Uri.encode("[\"v" + slot + "\"]") + "&singlePage=1")
                .put("is_on", on).put("is_full_show", 0).put("is_active", 0).put("active_pic_url", "")
                .put("entrance_schema", "");
    }

    @After
    public void leaveRoom() {
        LiveRoom.close();
        PanelRoutes.reset();
    }

    @Test
    public void slotsShowServerEntrancesAndOpenOnTap() throws Exception {
        RoomRoutes.setting("web_enterance_switch", "1");
        // Slot 1 is on and slot 2 is off. The off one must be INVISIBLE, not gone from the view.
        PanelRoutes.entrance(entrance("1", "Store", 1));
        PanelRoutes.entrance(entrance("2", "Quiz", 0));
        LivePlayerProcessActivity room = LiveRoom.openAndEnter();
        // The slot view is added by code after entering, so it is looked up until found.
        LiveRoom.await(() -> Panels.find(room.mLivePlayerView, OperativeSlotView.class) != null);
        OperativeSlotView slots = Panels.find(room.mLivePlayerView, OperativeSlotView.class);
        // Slots are tagged by their entrance_id string.
        View store = slots.findViewWithTag("1");
        LiveRoom.await(() -> store.getVisibility() == View.VISIBLE);
        assertEquals("Store", ((TextView) store.findViewById(R.id.slot_content)).getText().toString());
        assertEquals(View.INVISIBLE, slots.findViewWithTag("2").getVisibility());

        // Panels.tap, because slots drop taps within a second of the last.
        Panels.tap(store);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("v1", opened.getStringArrayListExtra("vids").get(0));
    }
}
