package com.tencent.tmes.tkuikly.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.tencent.kuikly.core.render.android.IKuiklyRenderExport;
import com.tencent.kuikly.core.render.android.export.IKuiklyRenderViewExport;
import com.tencent.kuikly.core.render.android.export.KuiklyRenderBaseModule;
import com.tencent.tme.notification.NotificationCenter;
import com.tencent.tme.notification.Subscriber;
import com.tencent.tmes.tkuikly.common.TMESPageEvent;
import com.tencent.tmes.tkuikly.common.TMESPlayerStop;
import com.tencent.tmes.tkuikly.ui.TMESKFrameLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Job 3: the page host's bridge module answers the pages' native calls through the host services. */
@RunWith(RobolectricTestRunner.class)
public class TMESKRBridgeModuleTest {
    /**
     * The default zone is JVM-wide, so it is restored after each test.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final List<Object> published = new ArrayList<>();
    /**
     * Kept in fields so tearDown takes off the same subscribers it added.
     */
    private final Subscriber<TMESPageEvent> pageEvents = published::add;
    private final Subscriber<TMESPlayerStop> playerStops = published::add;
    private KuiklyRenderBaseModule bridge;

    @Before
    public void setUp() {
        // In UTC, a time stamp of 86,400,000 ms formats as the day after the epoch on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the module as the page host's view hands it to the render side
        new TMESKFrameLayout(activity).registerExternalModule(new IKuiklyRenderExport() {
            @Override
            public void moduleExport(String name, Function0<? extends KuiklyRenderBaseModule> creator) {
                // Only the bridge module is kept from what the view exports.
                if (name.equals(TMESKRBridgeModule.MODULE_NAME)) {
                    bridge = creator.invoke();
                }
            }

            @Override
            public void renderViewExport(String name, Function1<? super Context, ? extends IKuiklyRenderViewExport> creator) {
            }
        });
        NotificationCenter.defaultCenter().subscriber(TMESPageEvent.class, pageEvents);
        NotificationCenter.defaultCenter().subscriber(TMESPlayerStop.class, playerStops);
    }

    @After
    public void tearDown() {
        NotificationCenter.defaultCenter().unsubscribe(TMESPageEvent.class, pageEvents);
        NotificationCenter.defaultCenter().unsubscribe(TMESPlayerStop.class, playerStops);
        TimeZone.setDefault(zone);
    }

    private Object call(String method, JSONObject params) {
        // With no callback, the answer comes back from the call itself.
        return bridge.call(method, params.toString(), null);
    }

    @Test
    public void answersThePagesCallsAndTellsThemOfCallsItDoesNotKnow() throws Exception {
        call("toast", new JSONObject().put("toastContent", "Saved"));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("1970-01-02", call("dateFormatter", new JSONObject().put("timeStamp", 86_400_000L).put("format", "yyyy-MM-dd")));
        // A zero time stamp with no format gives an empty string.
        assertEquals("", call("dateFormatter", new JSONObject().put("timeStamp", 0)));
        // This is the SHA-256 digest of "abc" in lowercase hex, under the call name "sha265".
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", call("sha265", new JSONObject().put("content", "abc")));
        // The content is parsed and written back without whitespace.
        assertEquals("{\"a\":1}", call("jsonToStringAsPostBody", new JSONObject().put("content", "{\"a\": 1}")));
        // The link comes back unchanged.
        assertEquals("https://example.invalid/x", call("requestUrlSpecialProcess", new JSONObject().put("content", "https://example.invalid/x")));

        call("closePage", new JSONObject().put("pageInstanceId", "Card_1").put("closePageCallback", "cb"));
        // The close is the first event published, since the calls above publish none.
        TMESPageEvent close = (TMESPageEvent) published.get(0);
        assertEquals(TMESPageEvent.EventID.CLOSE_PAGE, close.eventID);
        assertEquals("Card_1", close.pageInstanceId);
        assertEquals("cb", close.closePageCallback);
        call("controlPlayerState", new JSONObject().put("content", 1).put("userStop", 1));
        // A userStop of 1 marks the stop as the user's own.
        assertTrue(((TMESPlayerStop) published.get(1)).isUserStop);

        List<Object> answers = new ArrayList<>();
        // An unknown call is answered through its callback with code -1.
        bridge.call("noSuchCall", "{}", answer -> {
            answers.add(answer);
            return Unit.INSTANCE;
        });
        assertEquals(-1, ((Map<?, ?>) answers.get(0)).get("code"));
    }
}
