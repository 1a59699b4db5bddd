package com.belmeno.mgpa.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belmeno.mgpa.core.keys.ReportType;
import com.belmeno.mgpa.observer.NetLatencyObserver;

import gameserver.GameServer;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObserverReportTest {

    /**
     * Polls up to 100 times at 50 ms (about 5 s) for a report with this event_name, then decodes
     * encrypted_data from Base64 and decrypts it with the Reporter key.
     */
    private static JSONObject waitForEvent(GameServer server, String name) throws Exception {
        for (int i = 0; i < 100; i++) {
            List<GameServer.Request> got = server.received("/tgpa/report");
            for (GameServer.Request request : got) {
                JSONObject json = new JSONObject(request.text());
                if (name.equals(json.getString("event_name"))) {
                    byte[] key = Reporter.aesKey.getBytes(StandardCharsets.UTF_8);
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    // The IV is the first 16 bytes of the key itself, so the key must be at least
                    // 16 bytes long.
                    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key, 0, 16));
                    return new JSONObject(new String(cipher.doFinal(
                            Base64.getDecoder().decode(json.getString("encrypted_data"))), StandardCharsets.UTF_8));
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no report " + name);
    }

    @Test
    public void latencyAndFpsReachTheReportServer() throws Exception {
        GameServer server = GameServer.get();
        Reporter.setReportUrl(server.url() + "/tgpa/report");

        // This ReportType is a different class from the imported one, hence the full name.
        new NetLatencyObserver().onFloatArray(com.belmeno.mgpa.game.define.ReportType.NET_LATENCY.getKey(),
                new float[]{12.7f, 30.2f});
        // The samples 12.7 and 30.2 come out truncated to 12 and 30, not rounded, joined by "|"
        // after a leading underscore.
        assertEquals("_12|30", waitForEvent(server, "TGPA_SIMPLE_REPORT").getString("data"));

        // an FPS batch goes out with its twelfth sample; each column keeps one slot per sample
        DataDealer dealer = new DataDealer();
        for (int i = 0; i < 12; i++) {
            dealer.onFpsData(ReportType.FPS.getId(), new float[]{30f, 60f});
        }
        JSONObject batch = waitForEvent(server, "TGPA_FPS_BATCH");
        // Twelve samples give twelve "|"-separated slots.
        assertEquals(12, batch.getString(ReportType.FPS.getKey()).split("\\|").length);
        // Each sample of 30 and 60 averages to 45, written with two decimals.
        assertTrue(batch.getString("fps_avg").startsWith("45.00|45.00"));
    }
}
