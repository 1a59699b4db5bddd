package com.tencent.tme.biz.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.tencent.tga.liveplugin.live.common.bean.Globals;
import com.tencent.tga.liveplugin.live.common.proxy.TMESCommandDef;
import com.tencent.tga.liveplugin.live.common.proxy.TMESPb3RequestBodyBuilder;
import com.tencent.tga.liveplugin.live.common.proxy.TMESPb3ResponseBeanBuilder;
import com.tencent.tme.biz.network.interfaces.NetConnectListener;
import com.tencent.tme.biz.network.interfaces.NetNotifyListener;
import com.tencent.tme.biz.network.util.LiteTicketPref;
import com.tencent.tmes.livesdk.service.ServerEnvironmentConfig;
import com.tencent.tmes.net.bean.ExpressMsgBean;
import com.tencent.tmes.net.util.AbsCommandDef;
import com.tencent.tmes.net.util.AbsRequestBodyBuilder;
import com.tencent.tmes.net.util.AbsResponseBeanBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;
import gameserver.LiveConnectServer;
import gameserver.TmesRoutes;

/**
 * The long connection as the live room sets it up: ticket auth over HTTP, login, room entry and
 * broadcasts, against the live-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LongConnectTest {
    private static final String KEY = "0123456789abcdef";
    private final List<ExpressMsgBean> notified = new CopyOnWriteArrayList<>();
    private final List<String> failures = new CopyOnWriteArrayList<>();
    private LiveConnectServer server;

    @Before
    public void setUp() {
        GameServer.get();
        server = LiveConnectServer.get();
        TmesRoutes.defaultKey = KEY.getBytes(StandardCharsets.UTF_8);
        Configs.context = RuntimeEnvironment.getApplication();
        Configs.openid = "player1";
        Configs.defaultDecryptKey = KEY;
        LiteTicketPref.saveGameOpenId("");
        ServerEnvironmentConfig.initConfig();
        // as NetAdapter.initMinaConnect does
        AbsRequestBodyBuilder.setInstance(new TMESPb3RequestBodyBuilder());
        AbsResponseBeanBuilder.setInstance(new TMESPb3ResponseBeanBuilder());
        AbsCommandDef.setInstance(new TMESCommandDef());
        MinaConnectControl.getInstance().setConnectControl(new LiteDefaultConnectControl());
        RoomConnectControl.getInstance().setRoomConnectControl(new LiteDefaultRoomConnectControl());
    }

    @After
    public void tearDown() {
        MinaManager.getInstance().unInit();
        TmesRoutes.signedIn.clear();
        TmesRoutes.expireAll();
        idle();
    }

    private void start() {
        MinaManager.getInstance().init(new NetNotifyListener() {
            @Override
            public void release() {
            }

            @Override
            public void handleNetNotify(ExpressMsgBean notify) {
                notified.add(notify);
            }
        }, new NetConnectListener() {
            @Override
            public void onConnSuccess(long connId, long helloInterval) {
            }

            @Override
            public void onAuthSuccess(String tmeLToken, long tokenExpires) {
            }

            @Override
            public void onLoginSuccess(String seedKey, long seedExpires) {
            }

            @Override
            public void onFail(int type, String errorMsg) {
                failures.add(type + " " + errorMsg);
            }

            @Override
            public void onHelloSuccess(String seedKey) {
            }
        }, null);
    }

    @Test
    public void logsInEntersTheRoomAndReceivesItsBroadcasts() {
        TmesRoutes.signedIn.add("ticket-1");
        Globals.getGameBean().setToken("ticket-1");
        start();
        await(() -> MinaManager.getInstance().hasLoginSuccess());

        RoomConnectControl.getInstance().enterRoom("room-7");
        await(() -> server.inRoom("room-7") == 1);
        assertEquals(1, server.push("room-7", 77, "goal!".getBytes(StandardCharsets.UTF_8)));
        await(() -> !notified.isEmpty());
        assertEquals(77, notified.get(0).businessType);
        assertEquals("goal!", new String(notified.get(0).content, StandardCharsets.UTF_8));
        assertEquals("room-7", notified.get(0).roomId);
        assertTrue(failures.isEmpty());
    }

    @Test
    public void aPlayerWhoIsNotSignedInGetsNoTicketAndNoLogin() {
        Globals.getGameBean().setToken("forged");
        start();
        await(() -> !failures.isEmpty());
        assertTrue(failures.get(0), failures.get(0).startsWith(NetConnectListener.AUTH_TYPE + " "));
        assertTrue(!MinaManager.getInstance().hasLoginSuccess());
    }

    @Test
    public void aRoomClosedWhileConnectingDoesNotLogInAfterwards() throws Exception {
        TmesRoutes.signedIn.add("ticket-1");
        Globals.getGameBean().setToken("ticket-1");
        start();
        MinaManager.getInstance().unInit();
        for (int i = 0; i < 100; i++) {
            idle();
            Thread.sleep(20);
        }
        assertFalse(MinaManager.getInstance().hasLoginSuccess());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
