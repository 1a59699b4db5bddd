package com.tencent.tmes.gift.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.tga.common.Configs;
import com.tencent.tga.liveplugin.live.common.bean.Globals;
import com.tencent.tmes.gift.service.GiftManager;
import com.tencent.tmes.livesdk.service.ServerEnvironmentConfig;

import org.junit.After;
import org.junit.Before;
import com.tencent.tga.liveplugin.live.LiveRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import gameserver.GameServer;
import gameserver.TmesRoutes;
import kotlin.Unit;

/**
 * The wallet's requests carry the live SDK's HTTP ticket: the first request fetches one from the
 * game's login ticket, an expired one is renewed and the request sent again, and without a
 * sign-in nothing is answered. The payment side is unpaid: only CP that a test credits can be
 * exchanged.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTicketAuthTest {
    private final List<Integer> codes = new CopyOnWriteArrayList<>();
    private GameServer server;

    @Before
    public void setUp() {
        server = GameServer.get();
        TmesRoutes.defaultKey = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);
        Configs.context = RuntimeEnvironment.getApplication();
        // Empty tokens force the first wallet request to fetch a ticket.
        Configs.tmesStoken = "";
        Configs.tmesRefreshToken = "";
        ServerEnvironmentConfig.initConfig();
        // -1 is never a balance the tests wait for, so waiting for 0, 7 or 120 only passes on a
        // fresh answer.
        GiftManager.getInstance().gameBalanceCP.setData(-1L);
    }

    @After
    public void tearDown() {
        // TmesRoutes is static. Sign-ins and tickets would otherwise leak into the next test.
        TmesRoutes.signedIn.clear();
        TmesRoutes.expireAll();
    }

    private void exchange(int count) {
        WalletProxy.exchangeCurrency(count, "test", false, (code, msg) -> {
            codes.add(code);
            return Unit.INSTANCE;
        });
    }

    @Test
    public void balanceAndExchangeGoThroughTheTicketAndSpendOnlyCreditedCp() throws Exception {
        Configs.openid = "wallet-player-1";
        TmesRoutes.signedIn.add("login-w");
        Globals.getGameBean().setToken("login-w");
        TmesRoutes.credit("wallet-player-1", 120);
        // The server is shared, so auth requests are counted from here.
        int auths = server.received("/tga/tmesAuth").size();

        WalletProxy.getGameBalance();
        LiveRoom.await(() -> GiftManager.getInstance().gameBalanceCP.getData() == 120L);
        // Exactly one auth: the ticket was fetched once and is reused.
        assertEquals(auths + 1, server.received("/tga/tmesAuth").size());

        exchange(100);
        LiveRoom.await(() -> codes.size() == 1);
        assertEquals(0, (int) codes.get(0));
        // Exchanging 100 CP leaves 100 coins, so one coin per CP here.
        assertEquals(100L, (long) GiftManager.getInstance().coinRMB.getData());

        exchange(500);
        LiveRoom.await(() -> codes.size() == 2);
        // Only 20 CP are left (120 - 100), so 500 is refused with code 2. The ticket count stays
        // the same, so no new auth was made.
        assertEquals(2, (int) codes.get(1));
        assertEquals(auths + 1, server.received("/tga/tmesAuth").size());
    }

    @Test
    public void anExpiredTicketIsRenewedAndTheRequestSentAgain() throws Exception {
        Configs.openid = "wallet-player-2";
        TmesRoutes.signedIn.add("login-e");
        Globals.getGameBean().setToken("login-e");
        WalletProxy.getGameBalance();
        LiveRoom.await(() -> GiftManager.getInstance().gameBalanceCP.getData() == 0L);
        int auths = server.received("/tga/tmesAuth").size();
        int asked = server.received("/tga/getGameBalance").size();

        // Expires the tickets on the server side only; the client still holds its old one.
        TmesRoutes.expireAll();
        TmesRoutes.credit("wallet-player-2", 7);
        WalletProxy.getGameBalance();
        LiveRoom.await(() -> GiftManager.getInstance().gameBalanceCP.getData() == 7L);
        assertEquals(auths + 1, server.received("/tga/tmesAuth").size());
        // Two balance requests: the first is refused with the expired ticket, and the second is
        // resent after one renewal.
        assertEquals(asked + 2, server.received("/tga/getGameBalance").size());
    }

    @Test
    public void withoutASignInNoTicketIsIssuedAndTheRequestFails() throws Exception {
        Configs.openid = "wallet-player-3";
        Globals.getGameBean().setToken("forged");
        exchange(1);
        LiveRoom.await(() -> !codes.isEmpty());
        // With no sign-in, the request ends with 401 and no ticket is stored.
        assertEquals(401, (int) codes.get(0));
        assertTrue(Configs.tmesStoken.isEmpty());
    }
}
