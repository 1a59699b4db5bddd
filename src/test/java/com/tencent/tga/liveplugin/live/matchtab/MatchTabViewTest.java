package com.tencent.tga.liveplugin.live.matchtab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import android.widget.TextView;

import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tga.liveplugin.live.Panels;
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
        LiveRoom.serve();
        RoomRoutes.room("second", 8, "room_2002", "v2002", 2, "Second Stage");
        RoomRoutes.watching("room_2002", 1234);
        LivePlayerProcessActivity room = LiveRoom.open().get();
        MatchTabView tabs = room.mLivePlayerView.findViewById(R.id.match_tab_view);
        LiveRoom.await(() -> tabs.getChannelInfoList().size() == 2 && LiveRoom.ROOM_ID.equals(LiveInfo.mRoomId));
        assertEquals(2, tabs.getMMatchTabItemViewList().size());

        // Tapping the other channel's tab plays that channel's room.
        int second = "second".equals(tabs.getChannelInfoList().get(0).getChannel_type()) ? 0 : 1;
        Panels.tap(tabs.getMMatchTabItemViewList().get(second));
        LiveRoom.await(() -> "room_2002".equals(LiveInfo.mRoomId));
        TextView title = room.mLivePlayerView.mPlayView.findViewById(R.id.play_room_title);
        assertEquals("Second Stage", title.getText().toString());
        assertEquals("1234人在看", ((TextView) room.mLivePlayerView.mPlayView.findViewById(R.id.play_online_num)).getText().toString());
    }

    @Test
    public void theFirstTabPlaysItsRoomAgainAfterAnotherWasTappedOffline() throws Exception {
        LiveRoom.serve();
        RoomRoutes.room("second", 8, "room_2002", "v2002", 2, "Second Stage");
        LivePlayerProcessActivity room = LiveRoom.open().get();
        MatchTabView tabs = room.mLivePlayerView.findViewById(R.id.match_tab_view);
        LiveRoom.await(() -> tabs.getChannelInfoList().size() == 2 && LiveRoom.ROOM_ID.equals(LiveInfo.mRoomId));
        assertEquals("main", tabs.getChannelInfoList().get(0).getChannel_type());

        // Offline, the second channel's tab still moves to its room.
        ConnectivityManager network = room.getSystemService(ConnectivityManager.class);
        NetworkInfo connected = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        Panels.tap(tabs.getMMatchTabItemViewList().get(1));
        LiveRoom.await(() -> "room_2002".equals(LiveInfo.mRoomId));

        // Back online, the first tab plays its room again.
        shadowOf(network).setActiveNetworkInfo(connected);
        Panels.tap(tabs.getMMatchTabItemViewList().get(0));
        LiveRoom.await(() -> LiveRoom.ROOM_ID.equals(LiveInfo.mRoomId));
    }
}
