package app.jalderel.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import app.torravo.entry.PageHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BasePagerTest {
    private PageHost host;

    @Before
    public void setUp() throws Exception {
        host = new PageHost();
        host.open("TorraVoEntry", Map.of("pageInstanceId", "entry_1"));
    }

    @After
    public void tearDown() {
        host.delegator.onDetach();
    }

    @Test
    public void filtersDeleteAndEnterAndClosesOnlyItsOwnPageOnBack() throws Exception {
        assertTrue(host.calls.contains("registerKeycodeFilterList {\"keyCodeInfos\":[{\"keyCode\":67,\"action\":-1},{\"keyCode\":66,\"action\":-1}]}"));
        JSONObject back = new JSONObject().put("action", KeyEvent.ACTION_UP).put("keyCode", KeyEvent.KEYCODE_BACK);
        host.send("handleKeyCodeEvent", new JSONObject(back.toString()).put("pageInstanceId", "other_2"));
        host.send("handleKeyCodeEvent", new JSONObject(back.toString()).put("pageInstanceId", "entry_1").put("action", KeyEvent.ACTION_DOWN));
        assertFalse(host.calls.stream().anyMatch(c -> c.startsWith("closePage")));
        host.send("handleKeyCodeEvent", back.put("pageInstanceId", "entry_1"));
        assertTrue(host.calls.contains("closePage {\"pageInstanceId\":\"entry_1\",\"pageName\":\"TorraVoEntry\"}"));
    }

    @Test
    public void globalNotifyUpdatesTheRoomThePageReportsIn() throws Exception {
        host.send("jalderelGlobalNotify", new JSONObject().put("event", "updateRoomInfo").put("data", new JSONObject().put("roomId", "r2")));
        host.delegator.onPause();
        host.settle(0);
        assertTrue(host.calls.stream().anyMatch(c -> c.startsWith("log") && c.contains("pageDidDisappear_r2")));
    }
}
