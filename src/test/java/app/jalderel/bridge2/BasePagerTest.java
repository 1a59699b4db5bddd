package app.jalderel.bridge2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.torravo.entry.PageHost;

/** The bundle's base page, through the "ActivitySuccess" page. */
@RunWith(RobolectricTestRunner.class)
public class BasePagerTest {
    private PageHost host;

    @Before
    public void setUp() throws Exception {
        host = new PageHost();
        BaseInfoManager.Companion.getInstance().cachedInfo = null;
        RoomInfoHolder.companion.getInstance().roomInfo = null;
        GlobalNotifyManager.Companion.getInstance().refCount = 0;
        Network2.Companion.getInstance().status = NetworkType.UNKNOWN;
    }

    @After
    public void tearDown() {
        host.delegator.onDetach();
    }

    private JSONObject global(String event, JSONObject data) throws Exception {
        return new JSONObject().put("event", event).put("data", data);
    }

    @Test
    public void filtersDeleteAndEnterAndClosesOnlyItsOwnPageOnBack() throws Exception {
        host.open("ActivitySuccess", Map.of("pageInstanceId", "success_1"));
        assertTrue(host.calls.contains("registerKeycodeFilterList {\"keyCodeInfos\":[{\"keyCode\":67,\"action\":-1},{\"keyCode\":66,\"action\":-1}]}"));
        JSONObject back = new JSONObject().put("action", KeyEvent.ACTION_UP).put("keyCode", KeyEvent.KEYCODE_BACK);
        host.send("handleKeyCodeEvent", new JSONObject(back.toString()).put("pageInstanceId", "other_2"));
        host.send("handleKeyCodeEvent", new JSONObject(back.toString()).put("pageInstanceId", "success_1").put("action", KeyEvent.ACTION_DOWN));
        assertFalse(host.calls.stream().anyMatch(c -> c.startsWith("closePage")));
        host.send("handleKeyCodeEvent", back.put("pageInstanceId", "success_1"));
        assertTrue(host.calls.contains("closePage {\"pageInstanceId\":\"success_1\",\"pageName\":\"ActivitySuccess\",\"closePageCallback\":\"\"}"));
    }

    @Test
    public void aNightPageThatPausesThePlayerStopsItWhileItShows() throws Exception {
        host.open("ActivitySuccess", Map.of("pageInstanceId", "success_1", "isNightMode", true, "pausePlayer", 1));
        assertTrue(host.calls.contains("controlPlayerState {\"content\":1}"));
        host.delegator.onPause();
        assertTrue(host.calls.contains("controlPlayerState {\"content\":0}"));
    }

    @Test
    public void globalNotifyOutlivesAnyPageButTheLastAndKeepsTheRoomNetworkAndPanels() throws Exception {
        host.open("ActivitySuccess", Map.of("pageInstanceId", "success_1"));
        PageHost second = new PageHost();
        second.open("ActivitySuccess", Map.of("pageInstanceId", "success_2"));
        second.delegator.onDetach();
        host.send("jalderelGlobalNotify", global("updateRoomInfo", new JSONObject().put("roomId", "r2")));
        host.send("jalderelGlobalNotify", global("networkStatusChanged", new JSONObject().put("networkStatus", 1)));
        host.send("jalderelGlobalNotify", global("livePanelStatusChanged", new JSONObject().put("nativeViewFrameInfo",
                new JSONObject().put("rootFrame", new JSONObject().put("top", 10).put("left", 0).put("width", 375.5).put("height", 200)))));
        assertEquals("r2", RoomInfoHolder.companion.getInstance().roomInfo.optString("roomId"));
        assertEquals(NetworkType.WIFI, Network2.Companion.getInstance().getStatus());
        assertEquals(new UIInfoHolder.ViewFrame(10, 0, 375.5f, 200), UIInfoHolder.companion.getInstance().getViewFrame());

    }
}
