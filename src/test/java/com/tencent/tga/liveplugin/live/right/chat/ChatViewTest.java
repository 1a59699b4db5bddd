package com.tencent.tga.liveplugin.live.right.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.tencent.protocol.tmes.codm.broadcast.BroadcastMsgType;
import com.tencent.protocol.tmes.codm.broadcast.ChatMsg;
import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tga.liveplugin.live.Panels;
import com.tencent.tga.liveplugin.live.player.ui.video.view.ChatPopwindow;
import com.tencent.tga.liveplugin.live.right.chat.bean.ChatMsgBean;
import com.tencent.tga.livesdk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import gameserver.GameServer;
import gameserver.LiveConnectServer;
import okio.ByteString;

/** Job 2: the room's chat: broadcasts show as lines and danmaku, a typed line is sent, an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class ChatViewTest {

    /**
     * This is an exact match on the rendered line: nickname, a full-width colon, then the message.
     */
    private static boolean shows(ChatView chat, String line) {
        for (ChatMsgBean bean : chat.mChatList) {
            if (bean.text.toString().equals(line)) {
                return true;
            }
        }
        return false;
    }

    @After
    public void leaveRoom() {
        LiveRoom.close();
    }

    @Test
    public void broadcastsShowAndTypedLinesAreSent() throws Exception {
        LivePlayerProcessActivity room = LiveRoom.openAndEnter();
        ChatView chat = room.mLivePlayerView.mLiveRightContainer.mChatView;

        // Another viewer's line, broadcast by the live server, shows in the chat and as danmaku.
        ChatMsg other = new ChatMsg.Builder().text_msg(ByteString.encodeUtf8("nice shot"))
                .uid(ByteString.encodeUtf8("uid2")).nick(ByteString.encodeUtf8("Bob")).openid(ByteString.encodeUtf8("player2"))
                .room_id(ByteString.encodeUtf8(LiveRoom.ROOM_ID)).build();
        // The chat message is protobuf-encoded and pushed with the room-chat notify type, so the
        // room decodes it as chat.
        assertEquals(1, LiveConnectServer.get().push(LiveRoom.ROOM_ID,
                BroadcastMsgType.BUSINESS_TYPE_ROOM_CHAT_NOTIFY.getValue(), other.encode()));
        // The broadcast is handled asynchronously, so the test waits for the line to appear.
        LiveRoom.await(() -> shows(chat, "Bob：nice shot"));
        // The danmaku layer gains a child view for the broadcast line.
        assertTrue(room.mLivePlayerView.mPlayView.mPlayerStateView.getChildCount() > 0);

        // A typed line goes to the server; once it takes it, the line shows as the user's own.
        int sent = GameServer.get().received("/tga/doChat").size();
        ChatPopwindow input = new ChatPopwindow(room, 20);
        input.editText.setText("go go go");
        input.popWindow.getContentView().findViewById(R.id.send_btn).performClick();
        // The own line is waited for, not asserted directly, because it shows only after the
        // server takes it.
        LiveRoom.await(() -> shows(chat, "Ace：go go go"));
        // Exactly one more request reached the server.
        assertEquals(sent + 1, GameServer.get().received("/tga/doChat").size());

        // An empty line is refused before it is sent.
        input.editText.setText("   ");
        input.popWindow.getContentView().findViewById(R.id.send_btn).performClick();
        // A whitespace-only line counts as empty: the notice toast shows and the request count
        // stays the same.
        assertEquals(room.getString(R.string.tga_chat_empty_notice), ShadowToast.getTextOfLatestToast());
        assertEquals(sent + 1, GameServer.get().received("/tga/doChat").size());
    }

    @Test
    public void theInputTakesATapTwoSecondsAfterTheLastButNotOneRightAfter() throws Exception {
        LivePlayerProcessActivity room = LiveRoom.openAndEnter();
        View field = room.findViewById(R.id.edit_text);
        // The first tap opens the input popup.
        Panels.tap(field);
        PopupWindow input = shadowOf(room.getApplication()).getLatestPopupWindow();
        assertTrue(input.isShowing());

        // the app's clock: 100 ms later the tap is dropped, 2 s later it opens the input again
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        // 100 ms after the last tap falls inside the guard, so the same popup stays the latest.
        field.performClick();
        assertSame(input, shadowOf(room.getApplication()).getLatestPopupWindow());
        // Advancing 2 s puts the next tap outside the guard, so a new popup is created.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        field.performClick();
        assertNotSame(input, shadowOf(room.getApplication()).getLatestPopupWindow());
    }
}
