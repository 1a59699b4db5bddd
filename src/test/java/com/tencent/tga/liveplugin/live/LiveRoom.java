package com.tencent.tga.liveplugin.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import android.app.Activity;

import androidx.test.platform.app.InstrumentationRegistry;

import com.loopj.android.http.AsyncHttpClient;
import com.tencent.tga.liveplugin.base.util.NoDoubleClickUtils;
import com.tencent.tga.liveplugin.live.right.gift.presenter.TimeRecorder;
import com.tencent.tme.biz.network.Configs;
import com.tencent.tme.biz.network.https.AbsTMESHttpProxy;
import com.tencent.tmes.gift.service.GiftManager;
import com.tencent.tmes.live.Initialization;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;
import gameserver.LiveConnectServer;
import gameserver.RoomRoutes;
import gameserver.TmesRoutes;
import kotlin.Unit;

/**
 * Opens the live room as the engine does: the SDK's init with the game's JSON, then start, then
 * the activity that start asked for.
 */
public final class LiveRoom {
    public static final String ROOM_ID = "room_1001";
    public static final String VID = "v1001";
    public static final String TITLE = "Masters Cup";
    private static final String TOKEN = "login-ticket";
    /**
     * The long connection's login key: the code's own is a placeholder AES can't use, so tests give
     * both sides one 16-byte key (the server's {@code TmesRoutes.defaultKey}, the client's
     * {@code Configs.defaultDecryptKey} after init).
     */
    public static final String KEY = "room-test-key-16";

    private LiveRoom() {
    }

    /** The server's TV and its one channel with one room; the player is signed in. */
    public static void serve() throws Exception {
        GameServer.get();
        TmesRoutes.defaultKey = KEY.getBytes();
        TmesRoutes.signedIn.add(TOKEN);
        RoomRoutes.setting("tv_switch", "1");
        RoomRoutes.setting("danmu_switch", "1");
        RoomRoutes.setting("chat_cd", "0");
        RoomRoutes.setting("live_cfg_tag_cfg", "{}");
        RoomRoutes.room("main", 7, ROOM_ID, VID, 2, TITLE);
    }

    private static ActivityController<? extends Activity> current;

    /** Opens the full room (position 10001) as an adult player. */
    @SuppressWarnings("unchecked")
    public static ActivityController<LivePlayerProcessActivity> open() throws Exception {
        return (ActivityController<LivePlayerProcessActivity>) open(10001, "2");
    }

    /**
     * Inits the SDK with the game's JSON (greetType "2" is an adult player), starts the given
     * entrance position and builds the activity start asked for (LivePlayerProcessActivity, or
     * LivePopActivity for position 2).
     */
    public static ActivityController<? extends Activity> open(int position, String greetType) throws Exception {
        // The danmaku layer asks for every next frame, as on a device: frames come with the clock.
        ShadowChoreographer.setPaused(true);
        // The player taps the entrance: the phone is in touch mode, so no view of the room takes
        // focus (a focused view would take the back key).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // The player's wallet and cheering, and the one-tap guard, as a new process has them.
        GiftManager gifts = GiftManager.getInstance();
        gifts.clear();
        gifts.coinRMB.reset();
        gifts.coinFree.reset();
        gifts.gameBalanceCP.reset();
        gifts.hostTeamScore = 0;
        gifts.guestTeamScore = 0;
        ReflectionHelpers.setStaticField(NoDoubleClickUtils.class, "lastClickTime", 0L);
        Application app = RuntimeEnvironment.getApplication();
        JSONObject game = new JSONObject().put("appid", "app").put("token", TOKEN).put("openid", "player1").put("area", "1")
                .put("partition", "1").put("gameUid", "uid1").put("platid", "1").put("greetType", greetType)
                .put("nickName", Base64.encodeToString("Ace".getBytes(), Base64.NO_PADDING | Base64.NO_WRAP));
        int[] code = {Integer.MIN_VALUE};
        Initialization.Companion.init(app, game.toString(), (c, msg) -> {
            code[0] = c;
            return Unit.INSTANCE;
        });
        await(() -> code[0] != Integer.MIN_VALUE);
        if (code[0] != 0) {
            throw new AssertionError("init answered " + code[0]);
        }
        Configs.defaultDecryptKey = KEY;
        // As the game asks available() before it shows an entrance: the pop-up's video comes
        // after init's callback. Start is called in any case and its answer checked.
        try {
            await(() -> Initialization.Companion.available(position) == 0);
        } catch (AssertionError notAvailable) {
            // start below answers why
        }
        int started = Initialization.start(TOKEN, position, 1);
        if (started != 0) {
            throw new AssertionError("start answered " + started);
        }
        Intent intent = shadowOf(app).getNextStartedActivity();
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        current = Robolectric.buildActivity(activity, intent).setup();
        return current;
    }

    /**
     * Leaves the room opened last, as the system ends the activity, and clears the room server's
     * settings and rooms, the player's wallet and cheering and the room's watch timers (process-wide;
     * a new process starts them afresh), so the next test's room and player are its own (tests call
     * it in @After).
     */
    public static void close() {
        TimeRecorder.getInstance().clear();
        if (current != null && !current.get().isDestroyed()) {
            current.pause().stop().destroy();
        }
        current = null;
        drain();
        RoomRoutes.reset();
        TmesRoutes.reset();
    }

    /**
     * Runs the main looper until the room's last requests are answered and handled (their answers
     * would come in the next test's looper): a few checks in a row find no request of the app's
     * HTTP clients running and nothing left to run.
     */
    private static void drain() {
        List<ThreadPoolExecutor> pools = new ArrayList<>();
        Map<String, Object> clients = ReflectionHelpers.getStaticField(AbsTMESHttpProxy.class, "mHttpClientMap");
        for (Object client : clients.values()) {
            pools.add(pool(client));
        }
        if (AbsTMESHttpProxy.getTMESHttpAuthHelper() != null) {
            pools.add(pool(ReflectionHelpers.getField(AbsTMESHttpProxy.getTMESHttpAuthHelper(), "client")));
        }
        long end = System.currentTimeMillis() + 5_000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = pools.stream().anyMatch(p -> p.getActiveCount() > 0) ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static ThreadPoolExecutor pool(Object tmesHttpClient) {
        AsyncHttpClient client = ReflectionHelpers.getField(tmesHttpClient, "client");
        return (ThreadPoolExecutor) client.getThreadPool();
    }

    /** Opens the room and waits until the long connection has entered it. */
    public static LivePlayerProcessActivity openAndEnter() throws Exception {
        serve();
        LivePlayerProcessActivity room = open().get();
        await(() -> LiveConnectServer.get().inRoom(ROOM_ID) == 1);
        return room;
    }

    /** Runs the main looper until the condition holds (the server answers on its own threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }
}
