package app.torravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.kuikly.core.render.android.adapter.IKRRouterAdapter;
import com.tencent.kuikly.core.render.android.adapter.KuiklyRenderAdapterManager;
import com.tencent.kuikly.core.render.android.expand.KuiklyRenderViewDelegator;
import com.tencent.kuikly.core.render.android.expand.module.KRSharedPreferencesModule;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import app.bridge2.NativeBridge2;
import app.torravo.entry.PageHost;
import gameserver.GameServer;
import gameserver.KuiklyRoutes;

/**
 * The card page "TorraVo", opened as the live room opens it: a tap on the entry (TorraVoEntry)
 * routes its link to the host's router, which shows the page.
 */
@RunWith(RobolectricTestRunner.class)
public class TorraVoPageTest {
    private static final String NOTE = "观赛时长仅比赛直播期间统计，重播时段不计入";
    private final TimeZone zone = TimeZone.getDefault();
    private final Router router = new Router();
    private PageHost host;

    /** The host's router: each page it opens gets a frame of its own; a close takes the last one off. */
    private final class Router implements IKRRouterAdapter {
        final List<String> opened = new ArrayList<>();
        final List<FrameLayout> frames = new ArrayList<>();
        final List<KuiklyRenderViewDelegator> pages = new ArrayList<>();
        int closed;

        @Override
        public void openPage(Context context, String pageName, JSONObject pageData, String assetsPath) {
            opened.add(pageName + " " + pageData);
            Map<String, Object> data = new HashMap<>();
            for (Iterator<String> keys = pageData.keys(); keys.hasNext(); ) {
                String key = keys.next();
                data.put(key, pageData.opt(key));
            }
            data.put("pageInstanceId", pageName + "_" + opened.size());
            FrameLayout frame = new FrameLayout(context);
            host.container.addView(frame);
            KuiklyRenderViewDelegator page = new KuiklyRenderViewDelegator(host);
            page.onAttach(frame, "", pageName, data, null, null);
            // a page that no code registers does not load
            if (frame.getChildCount() == 0) {
                host.container.removeView(frame);
                return;
            }
            frames.add(frame);
            pages.add(page);
            page.onResume();
        }

        @Override
        public void closePage(Context context) {
            closed++;
            KuiklyRenderViewDelegator page = pages.remove(pages.size() - 1);
            new Handler(Looper.getMainLooper()).post(page::onDetach);
        }
    }

    @Before
    public void setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        KuiklyRenderAdapterManager.INSTANCE.setKrRouterAdapter(router);
        NativeBridge2.lastSyncTime = 0;
        KuiklyRoutes.dailyTask("20", "c1", 60, "https://cdn.example/bg20.png");
        KuiklyRoutes.dailyTask("20", "c2", 300, "https://cdn.example/bg20.png");
        KuiklyRoutes.dailyMatch("20", "m1", "watch to collect");
    }

    @After
    public void tearDown() {
        KuiklyRenderAdapterManager.INSTANCE.setKrRouterAdapter(null);
        for (KuiklyRenderViewDelegator page : router.pages) {
            page.onDetach();
        }
        host.delegator.onDetach();
        TimeZone.setDefault(zone);
    }

    /** The entry of player openId, 30 s watched today, tapped: the card page opens (30 s watched). */
    private FrameLayout openFromEntry(String openId) throws Exception {
        host = new PageHost();
        host.nativeData.put("baseInfo", new JSONObject().put("gameId", "20").put("hostType", 0).put("httpKey", "k")
                .put("openId", openId).put("gameUid", "u1").toString());
        host.nativeData.put("requestParams", new JSONObject().put("openid", openId).toString());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        host.activity.getSharedPreferences(KRSharedPreferencesModule.PREFS_NAME, 0).edit().putString("todayTotalTime0_" + openId,
                "{\"date\":\"" + today + "\",\"roomTime\":[{\"roomId\":\"r1\",\"jalderelTime1\":30}]}").commit();
        host.open("TorraVoEntry", Map.of("picVer", "3", "source", "live", "pageInstanceId", "entry_1"));
        return tapEntry();
    }

    private FrameLayout tapEntry() {
        // the entry's first text is its countdown
        text(host.container, 0).performClick();
        host.settle(0);
        return router.frames.get(router.frames.size() - 1);
    }

    /** The n-th text (from 0) of the page. */
    private static TextView text(View v, int n) {
        List<TextView> found = new ArrayList<>();
        find(v, TextView.class, found);
        return found.get(n);
    }

    private static ImageView image(View v, String source) {
        List<ImageView> found = new ArrayList<>();
        find(v, ImageView.class, found);
        for (ImageView image : found) {
            if (String.valueOf(image.getContentDescription()).endsWith(source)) {
                return image;
            }
        }
        throw new AssertionError("no image " + source);
    }

    private static <T extends View> void find(View v, Class<T> type, List<T> found) {
        if (type.isInstance(v)) {
            found.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), type, found);
            }
        }
    }

    private List<String> reports(int from) throws Exception {
        List<String> values = new ArrayList<>();
        List<GameServer.Request> sent = host.server.received("/v2/app/codm/dataDictReport");
        for (GameServer.Request report : sent.subList(from, sent.size())) {
            JSONObject item = new JSONObject(report.text()).getJSONArray("report").getJSONObject(0);
            values.add(item.getString("key") + " " + item.getString("value"));
        }
        return values;
    }

    private int toasts(String text) {
        return (int) host.calls.stream().filter(c -> c.startsWith("toast ") && c.contains("\"toastContent\":\"" + text + "\"")).count();
    }

    @Test
    public void aTapOnTheEntryOpensTheDaysCardsWhichGetReadyAsTheTimeIsWatched() throws Exception {
        int reports = GameServer.get().received("/v2/app/codm/dataDictReport").size();
        int asked = GameServer.get().received("/v2/app/20/getCodmCardDailyStatus").size();
        FrameLayout page = openFromEntry("o21");

        assertTrue(router.opened.get(0), router.opened.get(0).startsWith("TorraVo {"));
        // the entry asks first, then the page
        GameServer.Request status = host.server.received("/v2/app/20/getCodmCardDailyStatus").get(asked + 1);
        assertEquals("st", new JSONObject(status.text()).getString("tmes_stoken"));
        // each card: the minutes it needs and its state (0 not reached, 1 ready, 2 collected)
        assertEquals("1\n0\n5\n0\n" + NOTE, PageHost.texts(page));
        image(page, "https://cdn.example/bg20.png?picVer=3");
        List<String> sent = reports(reports);
        assertTrue(sent.toString(), sent.get(sent.size() - 1).startsWith("JalderelPlayerCardEvent_20 o21|u1|0|20|"));
        assertTrue(sent.toString(), sent.get(sent.size() - 1).endsWith("|m1|1|c1_0;c2_0;|"));

        host.settle(29000);
        assertEquals("1\n0\n5\n0\n" + NOTE, PageHost.texts(page));
        host.settle(1000);
        assertEquals("1\n1\n5\n0\n" + NOTE, PageHost.texts(page));
    }

    @Test
    public void leavingTheRoomHoldsTheWatchedTime() throws Exception {
        FrameLayout page = openFromEntry("o22");
        host.send("serverNotify", new JSONObject().put("action", "EXIT_ROOM"));
        host.settle(40000);
        assertEquals("1\n0\n5\n0\n" + NOTE, PageHost.texts(page));
        host.send("serverNotify", new JSONObject().put("action", "ENTER_ROOM"));
        host.settle(1000);
        assertEquals("1\n1\n5\n0\n" + NOTE, PageHost.texts(page));
    }

    @Test
    public void collectingAReadyCardAsksTheServerAndMarksItHereAndOnTheEntry() throws Exception {
        FrameLayout page = openFromEntry("o23");
        host.settle(31000);
        int collects = host.server.received("/v2/app/20/collectCodmCard").size();

        text(page, 0).performClick();
        host.settle(0);

        GameServer.Request collect = host.server.received("/v2/app/20/collectCodmCard").get(collects);
        JSONObject body = new JSONObject(collect.text());
        assertEquals("c1", body.getString("task_id"));
        assertEquals("m1", body.getString("match_id"));
        assertEquals("1\n2\n5\n0\n" + NOTE, PageHost.texts(page));
        assertTrue(host.events.toString(), host.events.contains("collect_card_status {\"taskId\":\"c1\"}"));
        assertTrue(host.events.toString(), host.events.stream().anyMatch(e -> e.startsWith("card_data_to_resident") && e.contains("\"c1\":2")));

        // a collected card and one not reached send nothing; the latter tells the minutes it needs
        text(page, 0).performClick();
        text(page, 2).performClick();
        host.settle(0);
        assertEquals(collects + 1, host.server.received("/v2/app/20/collectCodmCard").size());
        assertEquals(1, toasts("5"));

        // opened again, the page has the card from the server
        FrameLayout again = tapEntry();
        assertEquals("1\n2\n5\n0\n" + NOTE, PageHost.texts(again));
    }

    @Test
    public void aCardCollectedElsewhereFirstIsRefusedWithTheCodesText() throws Exception {
        FrameLayout first = openFromEntry("o24");
        FrameLayout second = tapEntry();
        host.settle(31000);

        text(first, 0).performClick();
        host.settle(0);
        text(second, 0).performClick();
        host.settle(0);

        assertEquals(1, toasts("已领取，请前往邮箱或背包处查收奖励~"));
    }

    @Test
    public void withoutSignInTheDaysStatusIsRefusedWithTheCodesText() throws Exception {
        host = new PageHost();
        host.nativeData.put("ticketsInfo", "");
        host.open("TorraVoEntry", Map.of("picVer", "3", "source", "live", "pageInstanceId", "entry_1"));
        router.openPage(host.activity, "TorraVo", new JSONObject().put("watchTime", 30000), "");
        host.settle(0);

        assertEquals(1, toasts("系统繁忙，请稍后再试～"));
        assertEquals(NOTE, PageHost.texts(router.frames.get(0)));
    }

    @Test
    public void theRulesOpenThroughTheRouterAndTheCloseButtonClosesThePage() throws Exception {
        FrameLayout page = openFromEntry("o25");
        int reports = GameServer.get().received("/v2/app/codm/dataDictReport").size();

        image(page, "TorraVo/tmes_rule.png").performClick();
        host.settle(0);
        JSONObject rules = new JSONObject().put("rule_text", "watch to collect").put("match_id", "m1")
                .put("background_cdn_url", "https://cdn.example/bg20.png").put("isDialogType", 0).put("picVer", "3");
        assertEquals("TorraVoRule " + rules, router.opened.get(1));
        assertTrue(reports(reports).get(0).endsWith("|m1|3||"));

        image(page, "TorraVo/tmes_close_c.png").performClick();
        host.settle(0);
        assertEquals(1, router.closed);
        assertEquals("", PageHost.texts(page));
        assertTrue(host.calls.stream().anyMatch(c -> c.startsWith("closePage ") && c.contains("\"pageName\":\"TorraVo\"")));
        // the entry learns the cards' state: none ready yet
        assertTrue(host.events.toString(), host.events.contains("entry_status {\"entry_status\":0}"));
    }
}
