package com.tencent.tmes.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import com.tencent.tga.liveplugin.live.LiveRoom;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import gameserver.GameServer;
import gameserver.RoomRoutes;
import gameserver.TmesRoutes;
import host.Start;
import com.tencent.tmes.livesdk.service.SDKProcessService;

/**
 * The game binds the live SDK's service and sends it commands; the SDK answers through the host
 * listener, whose "callHostFunctions" reach the host's functions and from there the engine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Start.Binds.class) // the system's part: binding makes the service
public class ServiceConnectorTest {
    private static final String GAME = "{\"appid\":\"app1\",\"openid\":\"player8\",\"token\":\"login-8\","
            + "\"gameCallObjName\":\"LiveBridge\",\"gameCallObjMethod\":\"OnLive\"}";

    @After
    public void unbind() {
        ServiceConnector.INSTANCE.sendCommand("exitService", "{}");
    }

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

    @Test
    public void aRestartedServiceIsUsedAgainAndExitReleasesTheBinding() throws Exception {
        GameServer.get();
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        com.tencent.tga.cod.common.ILiveSDK2HostKt.setMLiveSDK2Host(null);
        assertEquals(0, ServiceConnector.INSTANCE.sendCommand("init", GAME));
        LiveRoom.await(() -> com.tencent.tga.cod.common.ILiveSDK2HostKt.getMLiveSDK2Host() != null);
        List<ServiceConnection> bound = ReflectionHelpers.getStaticField(Start.Binds.class, "connections");
        ServiceConnection connection = bound.get(bound.size() - 1);

        // The service's process dies and the system brings the service back on the same binding.
        ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), SDKProcessService.class);
        Map<String, IBinder> binders = ReflectionHelpers.getStaticField(Start.Binds.class, "bound");
        connection.onServiceDisconnected(name);
        connection.onServiceConnected(name, binders.get(SDKProcessService.class.getName()));
        assertEquals(0, ServiceConnector.INSTANCE.sendCommand("getTVInfo", "{}"));

        assertEquals(0, ServiceConnector.INSTANCE.sendCommand("exitService", "{}"));
        assertFalse(bound.contains(connection));
    }
}
