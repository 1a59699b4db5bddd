package com.tencent.tga.liveplugin.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.widget.TextView;

import com.tencent.superplayer.api.SuperPlayerVideoInfo;
import com.tencent.tga.liveplugin.live.liveView.LiveView;
import com.tencent.tga.livesdk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gameserver.GameServer;
import gameserver.LiveConnectServer;

/** Job 1: the live room opens as the engine starts it, plays its stream, joins the room, and back leaves. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerProcessActivityTest {

    @After
    public void leaveRoom() {
        LiveRoom.close();
    }

    @Test
    public void roomOpensPlaysAndLeavesOnBack() throws Exception {
        LiveRoom.serve();
        LivePlayerProcessActivity room = LiveRoom.open().get();
        LiveView live = room.mLivePlayerView;

        // The room's parts are built, and the page host is attached to the room's root view.
        assertNotNull(live.mLiveRightContainer.mChatView);
        assertNotNull(room.getTmeskBizManager());
        // The channel list names the room; its title shows and its stream plays from the address
        // the server gives for its video id.
        TextView title = live.mPlayView.findViewById(R.id.play_room_title);
        LiveRoom.await(() -> LiveRoom.TITLE.contentEquals(title.getText()));
        LiveRoom.await(() -> live.mPlayView.mTVKPlayerManager.mVideoPlayer.getVideoInfo() != null);
        SuperPlayerVideoInfo stream = live.mPlayView.mTVKPlayerManager.mVideoPlayer.getVideoInfo();
        assertEquals(GameServer.get().url() + "/tga/stream/" + LiveRoom.VID + "_shd.m3u8", stream.getPlayUrl());
        assertEquals(LiveRoom.ROOM_ID, LiveInfo.mRoomId);
        // The long connection enters the room.
        LiveRoom.await(() -> LiveConnectServer.get().inRoom(LiveRoom.ROOM_ID) == 1);

        room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(room.isFinishing());
        // Once the activity ends, the long connection has left the room.
        LiveRoom.close();
        LiveRoom.await(() -> LiveConnectServer.get().inRoom(LiveRoom.ROOM_ID) == 0);
    }

    @Test
    public void theRoomTurnsWithThePhoneOnlyWhileTheSensorIsAllowed() throws Exception {
        LiveRoom.serve();
        LivePlayerProcessActivity room = LiveRoom.open().get();
        LivePlayerEvent.Companion.isAllowSensor(false);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());
        LivePlayerEvent.Companion.isAllowSensor(true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, room.getRequestedOrientation());
    }
}
