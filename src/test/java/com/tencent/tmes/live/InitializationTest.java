package com.tencent.tmes.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tencent.tga.liveplugin.live.LiveRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import gameserver.GameServer;
import gameserver.RoomRoutes;
import gameserver.TmesRoutes;
import kotlin.Unit;

/** The engine's entry to the live SDK, called on the companion as the engine calls it. */
@RunWith(RobolectricTestRunner.class)
public class InitializationTest {
    private static final String GAME = "{\"appid\":\"app1\",\"openid\":\"player9\",\"token\":\"login-9\",\"partition\":\"1\","
            + "\"areaid\":\"2\",\"accountType\":1,\"gameUid\":\"u9\",\"nikeName\":\"Nine\",\"greetType\":\"2\"}";
    private final List<String> calls = new CopyOnWriteArrayList<>();

    private void init(Application app, String json) {
        Initialization.Companion.init(app, json, (code, msg) -> {
            calls.add(code + " " + msg);
            return Unit.INSTANCE;
        });
    }

    @Test
    public void withoutAnApplicationOrParametersInitRefusesAndNothingIsAvailable() {
        // A null application gives 402 and an empty JSON gives 4, each with an empty message.
        init(null, GAME);
        init(RuntimeEnvironment.getApplication(), "");
        assertEquals(List.of("402 ", "4 "), calls);
        // init never succeeded, so update is refused with 4 as well.
        assertEquals(4, Initialization.Companion.update(""));
    }

    @Test
    public void initReadsTheServersSettingsThenTheLiveRoomOpens() throws Exception {
        GameServer.get();
        RoomRoutes.setting("tv_switch", "1");
        TmesRoutes.entrance(1, "Finals tonight", "https://cdn.example/finals.png");
        Application app = RuntimeEnvironment.getApplication();
        init(app, GAME);
        LiveRoom.await(() -> !calls.isEmpty());
        // Only the code is checked; the text after it is not fixed.
        assertEquals("0", calls.get(0).split(" ")[0]);

        assertEquals(0, Initialization.Companion.available(10001));
        assertEquals(4, Initialization.Companion.available(3));
        assertEquals(0, Initialization.Companion.update(GAME));

        List<Map<String, Object>> info = new CopyOnWriteArrayList<>();
        Initialization.Companion.getTGATVInfo((code, map) -> {
            info.add(Map.of("code", code, "map", map));
            return Unit.INSTANCE;
        });
        LiveRoom.await(() -> !info.isEmpty());
        assertEquals(0, info.get(0).get("code"));
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) info.get(0).get("map");
        assertEquals("Finals tonight", map.get("entranceStr"));
        // The first argument given to TmesRoutes.entrance comes back as liveType.
        assertEquals(1, map.get("liveType"));

        // start launches the room activity, which is checked by its class name.
        assertEquals(0, Initialization.start("login-9", 10001, 3));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.tga.liveplugin.live.LivePlayerProcessActivity", started.getComponent().getClassName());
    }
}
