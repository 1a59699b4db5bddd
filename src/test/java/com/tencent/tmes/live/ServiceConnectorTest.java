package com.tencent.tmes.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import com.tencent.tga.liveplugin.live.LiveRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import gameserver.GameServer;
import gameserver.RoomRoutes;
import gameserver.TmesRoutes;
import host.Start;

/**
 * The game binds the live SDK's service and sends it commands; the SDK answers through the host
 * listener, whose "callHostFunctions" reach the host's functions and from there the engine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Start.Binds.class) // the system's part: binding makes the service
public class ServiceConnectorTest {
    private static final String GAME = "{\"appid\":\"app1\",\"openid\":\"player8\",\"token\":\"login-8\","
            + "\"gameCallObjName\":\"LiveBridge\",\"gameCallObjMethod\":\"OnLive\"}";

    @Test
    public void bindsTheServiceAndRoutesItsAnswersToTheEngine() throws Exception {
        GameServer.get();
        RoomRoutes.setting("tv_switch", "1");
        TmesRoutes.entrance(2, "Semi-finals", "https://cdn.example/semi.png");
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get(); // the game's activity
        com.tencent.tga.cod.common.ILiveSDK2HostKt.setMLiveSDK2Host(null); // not an earlier test's service

        assertEquals(0, ServiceConnector.INSTANCE.sendCommand("init", GAME));
        LiveRoom.await(() -> com.tencent.tga.cod.common.ILiveSDK2HostKt.getMLiveSDK2Host() != null);

        int before = UnityPlayer.sent.size();
        assertEquals(0, ServiceConnector.INSTANCE.sendCommand("getTVInfo", "{}"));
        LiveRoom.await(() -> UnityPlayer.sent.size() > before);
        String message = UnityPlayer.sent.get(before);
        assertTrue(message, message.startsWith("LiveBridge.OnLive("));
        JSONObject json = new JSONObject(message.substring("LiveBridge.OnLive(".length(), message.length() - 1));
        assertEquals("getTVInfo", json.getString("event"));
        assertEquals("Semi-finals", json.getString("entranceStr"));

        assertEquals(4, ServiceConnector.INSTANCE.sendCommand("noSuchCommand", "{}"));
    }
}
