package com.tencent.tmgp.cod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** Job 3: the engine's scripts call WeNZMessageHub's statics by name once the game activity is up. */
@RunWith(RobolectricTestRunner.class)
public class WeNZMessageHubTest {
    private CODMainActivity game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(CODMainActivity.class).setup().get();
        UnityPlayer.sent.clear();
    }

    @Test
    public void deviceRankComesFromTheWhiteList() {
        ShadowBuild.setBrand("SAMSUNG");
        ShadowBuild.setModel("sm-a105f");
        assertEquals(2, WeNZMessageHub.RankDevice());
        assertFalse(WeNZMessageHub.acceptAutoAdjustGraphicsSettings);

        ShadowBuild.setModel("SM-UNLISTED");
        assertEquals(1, WeNZMessageHub.RankDevice());
        ShadowBuild.setBrand("google");
        ShadowBuild.setModel("Pixel 8");
        assertEquals(0, WeNZMessageHub.RankDevice());
        assertTrue(WeNZMessageHub.acceptAutoAdjustGraphicsSettings);
    }

    @Test
    public void deviceQueriesAnswerFromTheSystem() {
        assertTrue(WeNZMessageHub.SetClipboard("room 42"));
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("room 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        game.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        assertEquals(90, WeNZMessageHub.GetBatteryLevelInPercentage());
        assertEquals(BatteryManager.BATTERY_PLUGGED_USB, WeNZMessageHub.GetBatteryChargingState());

        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        assertEquals(1, WeNZMessageHub.GetNetworkType());
        assertTrue(WeNZMessageHub.IsUsingWifi());
        shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Carrier One");
        assertEquals("Carrier One", WeNZMessageHub.GetTelecomInfo());

        assertTrue(new String(WeNZMessageHub.ReadAllBytes("MSDKConfig.ini")).contains("BEACON_APP_KEY_ANDROID="));
        // The reporting SDK has issued no device id.
        assertEquals("", WeNZMessageHub.GetBeaconQImei());
        // No calendar account on this device.
        assertEquals(-2, WeNZMessageHub.AddCalendarEvent("Season", "starts", 1, 2, 10));
    }

    /** The system's calendar, as it answers an app that has not been given the calendar permission. */
    public static class DeniedCalendar extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { throw new SecurityException("Permission Denial"); }
        @Override public Uri insert(Uri uri, ContentValues values) { throw new SecurityException("Permission Denial"); }
        @Override public int delete(Uri uri, String s, String[] a) { throw new SecurityException("Permission Denial"); }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { throw new SecurityException("Permission Denial"); }
    }

    @Test
    public void calendarCallsWithoutThePermissionAnswerInsteadOfCrashing() {
        Robolectric.setupContentProvider(DeniedCalendar.class, "com.android.calendar");
        assertEquals(-5, WeNZMessageHub.AddCalendarEvent("Season", "starts", 1, 2, 10));
        assertEquals(-1, WeNZMessageHub.QueryCalendarEvents("Season", "starts"));
        assertFalse(WeNZMessageHub.DeleteCalendarEvent(1));
    }

    @Test
    public void loadingAnimationShowsAndHidesOverThePlayer() {
        assertEquals("true", WeNZMessageHub.ShowLoadingAnim());
        ShadowLooper.idleMainLooper();
        View frame = game.loadingFrame;
        assertNotNull(frame);
        AnimationDrawable anim = (AnimationDrawable) frame.findViewById(game.getResources()
                .getIdentifier("loadingImg", "id", game.getPackageName())).getBackground();
        assertTrue(anim.isRunning());

        assertEquals("true", WeNZMessageHub.HideLoadingAnim());
        ShadowLooper.idleMainLooper();
        assertNull(game.loadingFrame);
        assertNull(frame.getParent());
        assertFalse(anim.isRunning());
    }

    @Test
    public void permissionResultsGoBackToTheEngine() {
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WeNZMessageHub.RequestDynamicPermissions(Manifest.permission.CAMERA + ";" + Manifest.permission.RECORD_AUDIO);

        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO), Arrays.asList(request.requestedPermissions));

        game.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {-1});
        assertEquals(Arrays.asList("GameClient.OnNativeMsgRecv(PermissionsResult_android.permission.RECORD_AUDIO_-1)"),
                UnityPlayer.sent);
        assertEquals(0, WeNZMessageHub.CheckPermissionState(Manifest.permission.CAMERA));
    }
}
