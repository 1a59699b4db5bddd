package com.tencent.tmgp.cod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Job 2: the game activity starts as the consent screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class CODMainActivityTest {
    @Test
    public void onCreateRunsWhole() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // "acme X1" is the device the blit list below is matched against.
        ShadowBuild.setManufacturer("acme");
        ShadowBuild.setModel("X1");
        File blitList = new File(app.getFilesDir(), "Config/blit.txt");
        blitList.getParentFile().mkdirs();
        Files.write(blitList.toPath(), "Other Y2\nAcme X\n".getBytes());

        // QualityLevel is read back through the hub below.
        Intent start = new Intent(app, CODMainActivity.class).putExtra("QualityLevel", 3);
        ActivityController<CODMainActivity> controller = Robolectric.buildActivity(CODMainActivity.class, start).setup();
        CODMainActivity game = controller.get();

        // The engine reaches the activity through this static, so setup must set it to the new
        // activity.
        assertSame(game, UnityPlayer.currentActivity);
        // The engine's calls reach this activity through the hub.
        assertEquals(3, WeNZMessageHub.GetEmulatorQualityLevel());
        assertEquals(720, WeNZMessageHub.GetEmulatorResolutionHeight());
        // "Acme X1" starts with a line of the blit list.
        assertEquals(1, app.getSharedPreferences(app.getPackageName() + ".v2.playerprefs", 0).getInt("AndroidBlitType", -1));
        // One observer on the external images URI: the screenshot watcher registered during
        // onCreate.
        assertEquals(1, shadowOf(app.getContentResolver()).getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size());
        // Touches are held back from the player until the engine's scripts ask for input.
        List<MotionEvent> touches = new ArrayList<>();
        ViewGroup content = game.findViewById(android.R.id.content);
        // The first child of the content view is the player view that receives forwarded touches.
        content.getChildAt(0).setOnTouchListener((v, e) -> touches.add(e));
        game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(0, touches.size());
        WeNZMessageHub.InitUnityInput();
        // The same touch, sent again after InitUnityInput, now reaches the player.
        game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(1, touches.size());
        // Leaving the game ends it cleanly: the pad's receiver is let go once.
        controller.pause().stop().destroy();
    }
}
