package com.belmeno.mgpa.bgdownload.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.Parcel;

import com.belmeno.mgpa.bgdownload.BgPreDownloadManager;
import com.belmeno.mgpa.bgdownload.IBgPreDownloadCallback;
import com.belmeno.mgpa.bgdownload.IPreDownloadJobListener;
import com.belmeno.mgpa.bgdownload.PreDownloadJobInfo;
import com.belmeno.mgpa.bgdownload.PreDownloadJobStatus;
import com.belmeno.mgpa.bgdownload.storage.PreDownloadFiles;
import com.belmeno.mgpa.download.BgPreDownloadProxy;
import com.belmeno.tgpa.bgdownload.IBgPreDownloadServer;
import com.belmeno.tgpa.bgdownload.IPreDownloadCallback;

import gameserver.GameServer;

import java.io.File;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The download test runs first: the SDK's state is process-wide. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class PreDownloadServiceTest {
    private final List<String> events = new CopyOnWriteArrayList<>();

    private String waitFor(String key) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (String event : events) {
                if (event.startsWith(key + "=")) return event.substring(key.length() + 1);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + key + " in " + events);
    }

    private static void upload(GameServer server, String path, byte[] body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(server.url() + path).openConnection();
        conn.setRequestMethod("PUT");
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body);
        }
        assertEquals(200, conn.getResponseCode());
    }

    private final IPreDownloadCallback.PreDownloadCallbackStub callback = new IPreDownloadCallback.PreDownloadCallbackStub() {
        @Override
        public void onEvent(String event, String data) {
            events.add(event + "=" + data);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    };

    private IBgPreDownloadServer bind() {
        IBinder binder = Robolectric.buildService(PreDownloadService.class).create().get().onBind(new Intent());
        IBgPreDownloadServer server = (IBgPreDownloadServer) binder;
        server.registerPreDownloadEventCallback(callback);
        return server;
    }

    @Test
    public void downloadsTheServersFilesAndReportsCompletion() throws Exception {
        GameServer server = GameServer.get();
        byte[] content = "pak-content-1234567890".getBytes();
        upload(server, "/predown/upload/" + RuntimeEnvironment.getApplication().getPackageName() + "/res_1.pak", content);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);

        IBgPreDownloadServer service = bind();
        assertEquals(1, service.getVersion());
        service.startPreDownload("{\"canDownloadMobile\":true,\"token\":\"t-1\"}");

        assertEquals("1", new JSONObject(waitFor(PreDownloadService.KEY_ON_COMPLETE)).getString("state"));
        File file = new File(PreDownloadFiles.getPreDownloadDir(), "res_1.pak");
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
        JSONObject asked = new JSONObject(server.received("/predown/sdk_download").get(0).text());
        assertEquals("t-1", asked.getString("token"));
        assertTrue(!server.received("/predown/pd_data_report").isEmpty());

        // the file list is then answered from the finished job
        service.getPreDownloadFilesInfo();
        JSONObject info = new JSONObject(waitFor(PreDownloadService.KEY_ON_FILE_INFO));
        assertEquals(0, info.getInt("needBgPreDownload"));
        assertEquals("COMPLETE", info.getJSONArray("fileList").getJSONObject(0).getString("downloadStatus"));
    }

    @Test
    public void eventsReachACallbackThatAClientRegistersThroughTheBinder() throws Exception {
        IBinder binder = Robolectric.buildService(PreDownloadService.class).create().get().onBind(new Intent());
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.belmeno.tgpa.bgdownload.IBgPreDownloadServer");
        data.writeStrongBinder(callback);
        binder.transact(6, data, Parcel.obtain(), 0);

        ((IBgPreDownloadServer) binder).getPreDownloadFilesInfo();

        waitFor(PreDownloadService.KEY_ON_FILE_INFO);
    }

    @Test
    public void fileListedButNotDownloadedIsDeletedOnRequestAndAgain() throws Exception {
        upload(GameServer.get(), "/predown/upload/" + RuntimeEnvironment.getApplication().getPackageName() + "/res_4.pak",
                "pak-content-4".getBytes());
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        IBgPreDownloadServer service = bind();
        service.startPreDownload("{\"canDownloadMobile\":false}");
        waitFor(PreDownloadService.KEY_ON_FAIL);

        service.deletePreDownloadFiles(new String[]{"res_4.pak"});
        service.deletePreDownloadFiles(new String[]{"res_4.pak"});
        CountDownLatch done = new CountDownLatch(1);
        PreDownloadThread.getInstance().runOnThread(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));

        service.getPreDownloadFilesInfo();
        assertFalse(waitFor(PreDownloadService.KEY_ON_FILE_INFO).contains("res_4.pak"));
    }

    @Test
    public void hotfixThatCannotReachItsFolderIsNotReportedComplete() throws Exception {
        GameServer server = GameServer.get();
        byte[] content = "patch-content-5".getBytes();
        upload(server, "/predown/upload/hotfix-5/patch_5.pak", content);
        // the task's answer puts the file into "patches" of the app's files, a folder not made yet
        JSONObject pkg = new JSONObject().put("pkg", "patch_5.pak").put("size", content.length).put("path", "patches")
                .put("md5", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(content))))
                .put("url", server.url() + "/predown/file/hotfix-5/patch_5.pak");
        String answer = new JSONObject().put("ret", 0).put("data", new JSONObject().put(
                RuntimeEnvironment.getApplication().getPackageName(),
                new JSONObject().put("isDownload", true).put("pkgList", new JSONArray().put(pkg)))).toString();
        AtomicBoolean given = new AtomicBoolean();
        server.route("/task/task_download", r -> given.getAndSet(true) ? null : GameServer.Response.json(answer));
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        BlockingQueue<String> infos = new LinkedBlockingQueue<>();
        BgPreDownloadManager.getInstance().setBgPreDownloadCallback(new IBgPreDownloadCallback() {
            @Override
            public void notifyCurrentBgDownloadInfo(String downloadInfo) {
                infos.add(downloadInfo);
            }

            @Override
            public void onTotalProgressChange(int totalProgress) {
            }

            @Override
            public void reportInGamePreDownload(HashMap<String, String> map) {
            }
        });
        try {
            BgPreDownloadProxy.getInstance().init(true, "rom");
            BgPreDownloadProxy.getInstance().startHotfix("hotfix-5");

            String status = "";
            while (!status.equals("COMPLETE") && !status.equals("FAILED")) {
                String info = infos.poll(10, TimeUnit.SECONDS);
                assertTrue("no end of the hotfix", info != null);
                status = new JSONObject(info).getJSONArray("fileList").getJSONObject(0).getString("downloadStatus");
            }
            assertFalse(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "patches/patch_5.pak").exists());
            assertEquals("FAILED", status);
        } finally {
            BgPreDownloadManager.getInstance().setBgPreDownloadCallback(null);
        }
    }

    @Test
    public void listenerLeavingOnItsFirstEventLeavesTheServiceToReport() throws Exception {
        upload(GameServer.get(), "/predown/upload/" + RuntimeEnvironment.getApplication().getPackageName() + "/res_3.pak",
                "pak-content-3".getBytes());
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        List<PreDownloadJobStatus> heard = new CopyOnWriteArrayList<>();
        BgPreDownloadManager.getInstance().registerDownloadStatusListener(new IPreDownloadJobListener() {
            @Override
            public void onPreDownloadJobStatusChange(PreDownloadJobStatus status, PreDownloadJobInfo jobInfo) {
                heard.add(status);
                BgPreDownloadManager.getInstance().unregisterDownloadStatusListener(this);
            }

            @Override
            public void onPreDownloadFileStatusChange(PreDownloadPkg.DownloadStatus status, PreDownloadJobInfo.PreDownloadPkgInfo fileInfo) {
            }
        });

        bind().startPreDownload("{\"canDownloadMobile\":false}");

        assertEquals(PreDownloadService.VALUE_ERROR_NO_WIFI,
                new JSONObject(waitFor(PreDownloadService.KEY_ON_FAIL)).getString(PreDownloadService.KEY_ERROR_CODE));
        assertEquals(1, heard.size());
    }

    @Test
    public void startOnMobileDataWhenOnlyWifiIsAllowedFailsWithNoWifi() throws Exception {
        upload(GameServer.get(), "/predown/upload/" + RuntimeEnvironment.getApplication().getPackageName() + "/res_2.pak",
                "pak-content-2".getBytes());
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);

        bind().startPreDownload("{\"canDownloadMobile\":false}");

        assertEquals(PreDownloadService.VALUE_ERROR_NO_WIFI,
                new JSONObject(waitFor(PreDownloadService.KEY_ON_FAIL)).getString(PreDownloadService.KEY_ERROR_CODE));
    }

    @Test
    public void startWithoutStorageEndsWithNoSpace() throws Exception {
        upload(GameServer.get(), "/predown/upload/" + RuntimeEnvironment.getApplication().getPackageName() + "/big.pak",
                new byte[4096]);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 0, 0);

        bind().startPreDownload("{\"canDownloadMobile\":true}");

        assertEquals(PreDownloadService.VALUE_ERROR_NO_SPACE,
                new JSONObject(waitFor(PreDownloadService.KEY_ON_FAIL)).getString(PreDownloadService.KEY_ERROR_CODE));
    }
}
