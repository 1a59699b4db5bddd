package com.tencent.tga.liveplugin.live.matchtab;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tga.liveplugin.live.Panels;
import com.tencent.tga.liveplugin.live.player.bean.RoomInfoBean;
import com.tencent.tga.livesdk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gameserver.RoomRoutes;

/** Job 6: the match tabs show the server's channels; tapping another channel's tab plays its room. */
@RunWith(RobolectricTestRunner.class)
public class MatchTabViewTest {

    @After
    public void leaveRoom() {
        LiveRoom.close();
    }

    @Test
    public void tabsShowChannelsAndSwitchTheRoom() throws Exception {
        RoomRoutes.room("second", 8, "room_2002", "v2002", 2, "Second Stage");
        LivePlayerProcessActivity room = LiveRoom.openAndEnter();
        MatchTabView tabs = room.mLivePlayerView.findViewById(R.id.match_tab_view);
        LiveRoom.await(() -> tabs.getChannelInfoList().size() == 2);
        assertEquals(2, tabs.getMMatchTabItemViewList().size());

        // Tapping the tab of the channel not playing plays that channel's room.
        int other = tabs.getChannelInfoList().get(0).getChannel_type().equals(LiveInfo.mChannelType) ? 1 : 0;
        RoomInfoBean target = tabs.getChannelInfoList().get(other).getRoom_list().get(0);
        Panels.tap(tabs.getMMatchTabItemViewList().get(other));
        LiveRoom.await(() -> target.getRoomid().equals(LiveInfo.mRoomId));
        TextView title = room.mLivePlayerView.mPlayView.findViewById(R.id.play_room_title);
        assertEquals(target.getLive_title(), title.getText().toString());
    }
}
