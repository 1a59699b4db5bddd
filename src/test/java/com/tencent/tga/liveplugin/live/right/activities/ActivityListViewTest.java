package com.tencent.tga.liveplugin.live.right.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tga.liveplugin.live.Panels;
import com.tencent.tga.liveplugin.live.matchtab.MatchTabView;
import com.tencent.tga.liveplugin.live.right.LiveRightContainer;
import com.tencent.tga.liveplugin.video.VideoPlayActivity;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.ui.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import gameserver.PanelRoutes;
import gameserver.RoomRoutes;

/** Job 5: the activities tab lists the room's activities from the server and opens the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class ActivityListViewTest {

    @After
    public void leaveRoom() {
        LiveRoom.close();
        PanelRoutes.reset();
    }

    @Test
    public void listsActivitiesAndOpensOne() throws Exception {
        PanelRoutes.activity(new JSONObject().put("activity_id", "act_final").put("image_url", "")
                .put("schema", "tmes_codm://video?vids=" + Uri.encode("[\"v900\"]") + "&singlePage=1").put("red_type", 1));
        RoomRoutes.setting("activity_switch", "1");
        LivePlayerProcessActivity room = LiveRoom.openAndEnter();
        ActivityListView activities = room.mLivePlayerView.mLiveRightContainer.mActivityListView;

        // The room shows the activities tab when the setting switches it on.
        View tab = room.mLivePlayerView.findViewById(R.id.activity_control);
        LiveRoom.await(() -> tab.getVisibility() == View.VISIBLE);
        tab.performClick();
        assertEquals(View.VISIBLE, activities.getVisibility());
        ListView list = ((PullToRefreshListView) activities.findViewById(R.id.pull_refresh_activity_list))
                .getRefreshableView();
        LiveRoom.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        ListAdapter adapter = list.getAdapter();
        View row = adapter.getView(adapter.getCount() - 1, null, list);
        // A one-time activity is marked new until it is opened.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_redpot).getVisibility());

        Panels.waitOutTapGuard();
        list.performItemClick(row, adapter.getCount() - 1, 0);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Collections.singletonList("v900"), opened.getStringArrayListExtra("vids"));
        assertEquals(View.GONE, row.findViewById(R.id.iv_redpot).getVisibility());
    }

    @Test
    public void aRoomWithoutActivitiesOrRankShowsTheChat() throws Exception {
        RoomRoutes.setting("activity_switch", "1");
        RoomRoutes.setting("rank_switch", "1");
        LiveRoom.serve();
        RoomRoutes.room("second", 8, "room_2002", "v2002", 2, "Second Stage");
        RoomRoutes.roomSetting("room_2002", "activity_switch", "0");
        RoomRoutes.roomSetting("room_2002", "rank_switch", "0");
        LivePlayerProcessActivity room = LiveRoom.open().get();
        LiveRightContainer right = room.mLivePlayerView.mLiveRightContainer;
        View tab = right.findViewById(R.id.activity_control);
        View rank = right.findViewById(R.id.activity_rank);
        LiveRoom.await(() -> tab.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, rank.getVisibility());
        tab.performClick();
        assertEquals(View.GONE, right.mChatView.getVisibility());

        // The other channel's room has neither activities nor rank: the chat shows again, and no rank tab.
        MatchTabView tabs = room.mLivePlayerView.findViewById(R.id.match_tab_view);
        // The first room's config is handled (it selects its tab) before the tap: an answer
        // handled after the other room's would show its tabs again.
        LiveRoom.await(() -> tabs.getChannelInfoList().size() == 2 && "main".equals(tabs.getMCurrentChannelType()));
        Panels.tap(tabs.getMMatchTabItemViewList().get("second".equals(tabs.getChannelInfoList().get(0).getChannel_type()) ? 0 : 1));
        LiveRoom.await(() -> tab.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, right.mChatView.getVisibility());
        assertEquals(View.GONE, rank.getVisibility());
    }
}
