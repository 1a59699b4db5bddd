package com.tencent.ilink.loguploaderins;

import com.tencent.ilink.loguploaderins.manager.IlinkLogUploaderIns;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** A log upload through the manager; the result comes back through the JNI callback. */
@RunWith(RobolectricTestRunner.class)
public class IlinkloguploaderManagerTest {
    @Test
    public void uploadLogReportsCompletion() throws Exception {
        GameServer server = GameServer.get();
        int before = server.received("/ilink/log/upload").size();
        IlinkloguploaderInterfaceManager manager = IlinkloguploaderManager.INSTANCE.createIlinkloguploaderInterfaceManager();
        CompletableFuture<Integer> done = new CompletableFuture<>();
        IlinkloguploaderManager.INSTANCE.setIlinkLogUploaderInsCallback(new IlinkLogUploaderIns.Callback() {
            @Override
            public void onUploadLogCompleteEvent(int errcode) {
                done.complete(errcode);
            }
        });
        byte[] log = {1, 2, 3};
        manager.getIlinkLogUploaderIns().startUploadLog(log);
        assertEquals(0, (int) done.get(10, TimeUnit.SECONDS));
        assertArrayEquals(log, server.received("/ilink/log/upload").get(before).body);
        IlinkloguploaderManager.INSTANCE.deleteIlinkloguploaderInterfaceManager(manager);
    }
}
