package com.belmeno.mgpa.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.game.gamekit.GameManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VendorBridgeManagerTest {

    @Test
    public void huaweiBridgeGetsTheGamesStateThroughGameKit() throws Exception {
        // onConnectFinished counts this down whatever the outcome; the test waits for it for up to
        // 10 s.
        final CountDownLatch connected = new CountDownLatch(1);
        final List<String> phoneInfo = new CopyOnWriteArrayList<>();
        // the caller's list of bridges to try (a Huawei phone's default list would first wait out
        // the four binder bridges' bind timeouts)
        VendorBridgeManager.checkAvailableVendorBridge(RuntimeEnvironment.getApplication(),
                new ArrayList<>(List.of(VendorBridgeType.HUAWEI)), new ServerConnectionListener() {
            @Override
            public void onConnectSuccess(VendorBridgeType type) {
                phoneInfo.add("connected " + type);
            }

            @Override
            public void onConnectFail() {
            }

            @Override
            public void onConnectionBroken() {
            }

            @Override
            public void onConnectFinished() {
                connected.countDown();
            }

            @Override
            public void onUpdatePhoneInfo(VendorKey key, String value) {
                phoneInfo.add(key + "=" + value);
            }
        });
        assertTrue(connected.await(10, TimeUnit.SECONDS));
        assertEquals(VendorBridgeType.HUAWEI, VendorBridgeManager.getAvailableVendorBridgeType());
        assertTrue(phoneInfo.contains("connected HUAWEI"));
        GameManager gameKit = GameManager.getGameManager();
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), gameKit.registeredPackage);
        // the strategy query follows the connection
        for (int i = 0; i < 50 && !gameKit.sent.contains("{\"MessageType\":10001}"); i++) {
            Thread.sleep(20);
        }
        assertTrue(gameKit.sent.toString(), gameKit.sent.contains("{\"MessageType\":10001}"));

        // A scene update is expected to send two messages: the scene with MessageType 3 and a
        // status with MessageType 2.
        VendorBridgeManager.updateGameInfo(GameKey.SCENE, "3");
        assertTrue(gameKit.sent.contains("{\"SceneID\":\"3\",\"MessageType\":3}"));
        assertTrue(gameKit.sent.contains("{\"Status\":1,\"MessageType\":2}"));

        // TempCurLevel in the phone info reaches the listener as TEMPERATURE_LEVEL.
        gameKit.callBack.onPhoneInfoUpdated("{\"TempCurLevel\":\"2\"}");
        assertTrue(phoneInfo.contains("TEMPERATURE_LEVEL=2"));
        // the strategy answer is kept by the SDK and read back through getSystemData
        gameKit.callBack.onPhoneInfoUpdated("{\"IsSupport\":1,\"SupportFunc\":\"1,6\",\"SupportScene\":\"3\"}");
        // With this answer, NET_OPTIMIZE and scene 3 must both count as supported.
        assertTrue(VendorBridgeManager.isStrategySupported(VendorStrategy.NET_OPTIMIZE));
        assertTrue(VendorBridgeManager.isSceneSupported(3));
    }
}
