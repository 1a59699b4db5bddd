package com.tencent.tga.liveplugin.live.right.wonderful;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tga.liveplugin.live.Panels;
import com.tencent.tga.liveplugin.live.common.bean.Globals;
import com.tencent.tga.livesdk.R;
import com.tencent.tmgp.cod.ScreenshotWatcherTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import gameserver.GameServer;
import gameserver.PanelRoutes;
import gameserver.RoomRoutes;

/** Job 4: a highlight clip pushed to the room plays; sharing downloads it, saves it to the album and reports the share; full screen saves it. */
@RunWith(RobolectricTestRunner.class)
public class MomentViewTest {

    @After
    public void leaveRoom() {
        LiveRoom.close();
        PanelRoutes.reset();
        Globals.INSTANCE.getGameBean().setAccountType(0);
        StrictMode.disableDeathOnFileUriExposure();
    }

    @Test
    public void clipPlaysDownloadsSavesAndShares() throws Exception {
        // The phone: on Wi-Fi, storage may be written, the chat app is installed, the album takes videos.
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ComponentName chat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chat);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chat, launcher);
        Robolectric.setupContentProvider(ScreenshotWatcherTest.MediaStoreProvider.class, MediaStore.AUTHORITY);
        ByteArrayOutputStream album = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1"), album);

        RoomRoutes.setting("wonderful_switch", "1");
        LivePlayerProcessActivity room = LiveRoom.openAndEnter();
        MomentView moment = Panels.find(room.mLivePlayerView, MomentView.class);
        assertEquals(View.GONE, moment.getVisibility());

        // The server pushes the room's highlight: the panel shows it and plays the clip.
        String clip = "clip-bytes-of-the-triple-kill";
        String url = GameServer.get().url() + "/panels/file/task_1.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10_000, 0));
        assertEquals(1, PanelRoutes.moment(LiveRoom.ROOM_ID, "task_1", "Triple kill", 30, clip));
        LiveRoom.await(() -> moment.getVisibility() == View.VISIBLE);
        assertEquals("Triple kill", ((TextView) moment.findViewById(R.id.txt_title)).getText().toString());
        ProgressBar progress = moment.findViewById(R.id.progress_bar);
        LiveRoom.await(() -> progress.getProgress() > 0);

        // Sharing to a friend downloads the clip, saves it to the album, then opens the chat app
        // and reports the shared task.
        moment.findViewById(R.id.layout_friend_share).performClick();
        View shareNow = moment.findViewById(R.id.txt_final_share_btn);
        LiveRoom.await(() -> shareNow.isShown());
        String path = (String) shareNow.getTag();
        assertEquals(clip, new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        assertEquals(clip, album.toString("UTF-8"));
        shareNow.performClick();
        assertEquals(chat, shadowOf(app).getNextStartedActivity().getComponent());
        LiveRoom.await(() -> GameServer.get().received("/tga/shareTaskCallback").size() == 1);
        assertEquals("task_1", new JSONObject(GameServer.get().received("/tga/shareTaskCallback").get(0).text())
                .getString("task_id"));

        // A QQ player shares it to his feed: QQ gets the clip through the app's file provider, as a
        // phone that stops file links to other apps requires, and the share is reported.
        Globals.INSTANCE.getGameBean().setAccountType(1);
        StrictMode.enableDeathOnFileUriExposure();
        moment.findViewById(R.id.layout_feed_share).performClick();
        Intent feed = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", feed.getPackage());
        Uri sent = feed.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(clip, new String(app.getContentResolver().openInputStream(sent).readAllBytes(), StandardCharsets.UTF_8));
        LiveRoom.await(() -> GameServer.get().received("/tga/shareTaskCallback").size() == 2);

        // Full screen plays it too; saving there keeps the downloaded clip.
        moment.findViewById(R.id.layout_video).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FullScreenMomentDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_save).performClick();
        assertEquals("已帮您把视频保存到本地", ShadowToast.getTextOfLatestToast());
    }
}
