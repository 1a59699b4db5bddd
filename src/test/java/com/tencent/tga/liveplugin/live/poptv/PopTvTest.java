package com.tencent.tga.liveplugin.live.poptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.tencent.tga.liveplugin.live.LivePopActivity;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tga.liveplugin.live.common.bean.Globals;
import com.tencent.tga.livesdk.R;
import com.tencent.tmes.live.Initialization;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gameserver.PanelRoutes;
import gameserver.RoomRoutes;

/** Job 7: the game's pop-up entrance opens the pop-up TV with the server's video, then not again within the cool-down. */
@RunWith(RobolectricTestRunner.class)
public class PopTvTest {

    @After
    public void leaveRoom() {
        // Closing the room and resetting the panel routes keeps one test's served data out of the
        // next.
        LiveRoom.close();
        PanelRoutes.reset();
    }

    @Test
    public void popUpShowsTheVideoOncePerCoolDown() throws Exception {
        // The pop-up is served only with its switch on. The cool-down is "600" in the setting's
        // own unit.
        RoomRoutes.setting("popup_window_switch", "1");
        RoomRoutes.setting("pop_cd_period", "600");
        // The server's pop-up video "v300" carries the title checked on the opened activity.
        PanelRoutes.popTv("v300", "Grand Final");
        LiveRoom.serve();

        // The first open through the entrance is outside any cool-down, so it shows the pop-up.
        Activity pop = LiveRoom.open(2, "2").get();
        assertTrue(pop instanceof LivePopActivity);
        assertEquals("Grand Final", ((TextView) pop.findViewById(R.id.pop_tv_title)).getText().toString());

        // Within the cool-down the entrance does not pop up again (13).
        assertEquals(13, Initialization.start(Globals.getGameBean().getToken(), 2, 1));
    }
}
