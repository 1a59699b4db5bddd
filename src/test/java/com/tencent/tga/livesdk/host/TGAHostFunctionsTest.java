package com.tencent.tga.livesdk.host;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.syrotro.gcloud.msdk.pelronix.login.WeChatLogin;
import com.tencent.tga.cod.common.ConstKt;
import com.tencent.tga.cod.common.ILiveSDK2HostKt;
import com.tencent.tga.liveplugin.base.routerCenter.BaseEvent;
import com.tencent.tga.liveplugin.base.routerCenter.TGARouter;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tga.livesdk.host.impl.CallMidasPay;
import com.tencent.tmes.gift.proxy.MidasPayUtil;
import com.tencent.tmes.live.ServiceConnector;
import com.tencent.tmes.livesdk.service.SDKProcessService;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 6: the SDK's calls to the game (TGAHostFunctions.callGameCommonFun) go through the bound
 * service's host listener to the host's handlers (livesdk/host/impl): engine messages reach the
 * engine, login info comes from the game's login, and a payment ends unpaid and comes back to the
 * SDK as the payment callback.
 */
@RunWith(RobolectricTestRunner.class)
public class TGAHostFunctionsTest {
    /**
     * The init JSON names the engine object and method. Engine messages are sent as
     * LiveBridge.OnLive(...).
     */
    private static final String GAME = "{\"appid\":\"app1\",\"openid\":\"player8\",\"token\":\"login-ticket\","
            + "\"gameCallObjName\":\"LiveBridge\",\"gameCallObjMethod\":\"OnLive\"}";

    @After
    public void unbind() {
        // The payment handler is removed so later tests' router calls do not reach it. The service
        // is then exited and the room closed.
        TGARouter.INSTANCE.unregisterEvent(CallMidasPay.PROVIDER_NAME, CallMidasPay.EVENT_NAME);
        ServiceConnector.INSTANCE.sendCommand("exitService", "{}");
        LiveRoom.close();
    }

    @Test
    public void hostFunctionsReachTheGameAndPaymentsEndUnpaid() throws Exception {
        LiveRoom.serve();
        Application app = RuntimeEnvironment.getApplication();
        // The game: its activity with the engine's player, signed in to its login.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Creating the engine's player on the game activity gives engine messages a target.
        // UnityPlayer.sent records them.
        new UnityPlayer(game);
        // The game's login supplies the open id and token that the payment info returns.
        WeChatLogin.signIn("player8", "wx-token");
        ConstKt.setSApplicationContext(app);
        // The system's part: the bound service's binder.
        SDKProcessService service = Robolectric.buildService(SDKProcessService.class).create().get();
        // Binding to SDKProcessService hands back this service's binder, so the connector talks to
        // it in process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SDKProcessService.class),
                service.onBind(new Intent()));
        // Init answers 0 with the game's JSON.
        assertEquals(0, ServiceConnector.INSTANCE.sendCommand("init", GAME));
        // The host side is set asynchronously after init.
        LiveRoom.await(() -> ILiveSDK2HostKt.getMLiveSDK2Host() != null);

        // A message for the engine goes to the game object and method the game named at init.
        int before = UnityPlayer.sent.size();
        // CALL_UNITY answers an empty string, so the message itself is checked on the engine side.
        assertEquals("", TGAHostFunctions.Companion.callGameCommonFun(TGAHostFunctions.CALL_UNITY, "{\"event\":\"hello\"}"));
        assertEquals("LiveBridge.OnLive({\"event\":\"hello\"})", UnityPlayer.sent.get(before));

        // The game's login for payments, and its font; an unknown function answers nothing.
        JSONObject midas = new JSONObject(TGAHostFunctions.Companion.callGameCommonFun(TGAHostFunctions.MIDAS_INFO, ""));
        assertEquals("player8", midas.getString("open_id"));
        assertEquals("wx-token", midas.getString("midas_token"));
        assertEquals("fonts/Font.TTF", TGAHostFunctions.Companion.callGameCommonFun(TGAHostFunctions.GET_FONT, ""));
        // Unknown function id 99 answers an empty string.
        assertEquals("", TGAHostFunctions.Companion.callGameCommonFun(99, ""));

        // A payment: the payment stand-in answers unpaid, and the result comes back to the SDK's
        // router as the code's "payment error" (type 2, result -1).
        int[] type = {0};
        Object[] params = {null};
        TGARouter.INSTANCE.registerEvent(CallMidasPay.PROVIDER_NAME, CallMidasPay.EVENT_NAME, new BaseEvent() {
            @Override
            public Object execute(Integer code, Object... args) {
                type[0] = code;
                params[0] = args[0];
                return null;
            }
        });
        MidasPayUtil.launchPayNew(10);
        // type starts at 0, so any nonzero value shows the callback arrived.
        LiveRoom.await(() -> type[0] != 0);
        assertEquals(2, type[0]);
        JSONObject result = new JSONObject((String) params[0]);
        assertEquals(2, result.getInt("type"));
        // The result is a string "-1", not a number.
        assertEquals("-1", result.getString("result"));
    }
}
