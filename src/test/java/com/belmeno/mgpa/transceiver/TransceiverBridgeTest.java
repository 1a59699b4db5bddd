package com.belmeno.mgpa.transceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belmeno.mgpa.reflectinterface.ITransceiverCallback;
import com.belmeno.mgpa.toolkit.util.FileUtil;
import com.belmeno.tgpatask.transceivertool.constant.ConfigConsts;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransceiverBridgeTest {
    private final BlockingQueue<String> results = new ArrayBlockingQueue<>(4);
    private final ITransceiverCallback callback = info -> {
        results.add(info);
        return 0;
    };

    private JSONObject localTask(String cmd, String ipList) throws Exception {
        String task = new JSONObject().put("type", "task").put("cmd", cmd).put("name", cmd)
                .put("param", new JSONObject().put("ipList", ipList)).toString();
        TransceiverBridge.getInstance().localTaskApiWithCallback(task, callback);
        String result = results.poll(10, TimeUnit.SECONDS);
        Object api = new JSONObject(result).get("localTaskApi");
        return api instanceof JSONObject ? (JSONObject) api : new JSONObject(api.toString());
    }

    @Before
    public void turnOnPingOnly() {
        // the cloud control file the SDK keeps: local tasks on, of them only "ping", and the ping monitor
        FileUtil.saveFile(FileUtil.getExFileDir(RuntimeEnvironment.getApplication()) + "/" + ConfigConsts.CLOUDCONTROLFILE,
                "{\"switch\":{\"transceiver\":true,\"transceiverLocalTask\":true,\"transceiverLocalMonitor\":true},"
                        + "\"config\":{\"taskLocalTaskConfig\":{\"func\":[\"ping\"]},"
                        + "\"taskLocalMonitorConfig\":{\"func\":[\"ping\"]}}}");
    }

    @Test
    public void pingTaskReturnsRoundTripAsJson() throws Exception {
        TransceiverBridge.getInstance().init("secret", "", "", RuntimeEnvironment.getApplication());

        JSONObject api = localTask("ping", "127.0.0.1");

        assertEquals(0, api.getInt("code"));
        assertEquals("ping", api.getString("cmd"));
        assertTrue("a real round trip", Double.parseDouble(api.getJSONObject("data").getString("127.0.0.1")) > 0);
    }

    @Test
    public void latencyMonitorReportsAgainWhenRestartedAfterStop() throws Exception {
        TransceiverBridge.getInstance().init("secret", "", "", RuntimeEnvironment.getApplication());
        BlockingQueue<String> reports = new LinkedBlockingQueue<>();
        ITransceiverCallback toReports = info -> {
            reports.add(info);
            return 0;
        };
        String task = new JSONObject().put("type", "monitor").put("cmd", "ping").put("name", "ping")
                .put("param", new JSONObject().put("ipList", "127.0.0.1;127.0.0.2").put("freq", "100").put("size", "32")).toString();
        String stop = new JSONObject(task).put("action", "stop").toString();

        TransceiverBridge.getInstance().localTaskApiWithCallback(task, toReports);
        Thread.sleep(300);
        TransceiverBridge.getInstance().localTaskApiWithCallback(stop, toReports);
        TransceiverBridge.getInstance().localTaskApiWithCallback(task, toReports);
        reports.clear();
        Thread.sleep(1000);
        TransceiverBridge.getInstance().localTaskApiWithCallback(stop, toReports);

        // the restarted monitor goes on reporting its two targets' round trips
        assertTrue(reports.toString(), reports.size() >= 2);
        for (String report : reports) {
            assertEquals(report, 2, new JSONArray(report).length());
        }
    }

    @Test
    public void commandsTheControlConfigLeavesOffAreRefused() throws Exception {
        TransceiverBridge.getInstance().init("secret", "", "", RuntimeEnvironment.getApplication());

        JSONObject api = localTask("udp", "127.0.0.1:9");

        assertEquals("ERROR_CONFIG_FUNC_CLOSE", api.getString("code"));
    }
}
