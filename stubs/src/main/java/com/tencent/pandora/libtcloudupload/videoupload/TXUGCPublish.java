package com.tencent.pandora.libtcloudupload.videoupload;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the cloud video-on-demand upload SDK: uploads a file, with its upload signature, to
 * the game-server stand-in on this machine (system property "game.server", path /vod/upload),
 * which stores it and answers its id and URL. Progress and the result come on the upload's thread.
 */
public class TXUGCPublish {
    public static final int ERR_PARAM = -1;
    public static final int ERR_FILE_NOT_FOUND = -2;
    public static final int ERR_UPLOAD = -3;

    private Object listener;
    private volatile boolean cancelled;

    /**
     * The context and key are ignored here.
     */
    public TXUGCPublish(Context context, String customKey) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    public void setListener(TXUGCPublishTypeDef.ITXMediaPublishListener listener) {
        this.listener = listener;
    }

    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        int check = check(param.signature, param.videoPath);
        if (check != 0) {
            return check;
        }
        new Thread(() -> {
            TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
            File video = new File(param.videoPath);
            try {
                JSONObject answer = upload(param.signature, video, name(param.fileName, video), "video");
                if (param.coverPath != null && new File(param.coverPath).exists()) {
                    File cover = new File(param.coverPath);
                    result.coverURL = upload(param.signature, cover, cover.getName(), "cover").getString("url");
                }
                result.videoId = answer.getString("id");
                result.videoURL = answer.getString("url");
                result.descMsg = "";
            } catch (Exception e) {
                result.retCode = ERR_UPLOAD;
                result.descMsg = e.getMessage();
            }
            TXUGCPublishTypeDef.ITXVideoPublishListener l = (TXUGCPublishTypeDef.ITXVideoPublishListener) listener;
            if (cancelled || l == null) {
                return;
            }
            if (result.retCode == 0) {
                // Progress is reported once, at full size, and only after success; the SDK reports
                // it as bytes are sent.
                l.onPublishProgress(video.length(), video.length());
            }
            l.onPublishComplete(result);
        }, "vod-upload").start();
        return 0;
    }

    public int publishMedia(TXUGCPublishTypeDef.TXMediaPublishParam param) {
        int check = check(param.signature, param.mediaPath);
        if (check != 0) {
            return check;
        }
        new Thread(() -> {
            TXUGCPublishTypeDef.TXMediaPublishResult result = new TXUGCPublishTypeDef.TXMediaPublishResult();
            File media = new File(param.mediaPath);
            try {
                JSONObject answer = upload(param.signature, media, name(param.fileName, media), "media");
                result.mediaId = answer.getString("id");
                result.mediaURL = answer.getString("url");
                result.descMsg = "";
            } catch (Exception e) {
                result.retCode = ERR_UPLOAD;
                result.descMsg = e.getMessage();
            }
            TXUGCPublishTypeDef.ITXMediaPublishListener l = (TXUGCPublishTypeDef.ITXMediaPublishListener) listener;
            if (cancelled || l == null) {
                return;
            }
            if (result.retCode == 0) {
                l.onMediaPublishProgress(media.length(), media.length());
            }
            l.onMediaPublishComplete(result);
        }, "vod-upload").start();
        return 0;
    }

    public void canclePublish() {
        // This only silences the listener, so a running upload still reaches the server, unlike
        // the SDK's cancel, which stops it.
        cancelled = true;
    }

    private static int check(String signature, String path) {
        if (signature == null || signature.isEmpty() || path == null || path.isEmpty()) {
            return ERR_PARAM;
        }
        return new File(path).exists() ? 0 : ERR_FILE_NOT_FOUND;
    }

    private static String name(String fileName, File file) {
        return fileName == null || fileName.isEmpty() ? file.getName() : fileName;
    }

    private static JSONObject upload(String signature, File file, String fileName, String kind) throws Exception {
        String url = System.getProperty("game.server") + "/vod/upload?kind=" + kind
                + "&fileName=" + URLEncoder.encode(fileName, "UTF-8")
                + "&signature=" + URLEncoder.encode(signature, "UTF-8");
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (InputStream in = new FileInputStream(file); OutputStream out = c.getOutputStream()) {
            in.transferTo(out);
        }
        int status = c.getResponseCode();
        InputStream body = status < 400 ? c.getInputStream() : c.getErrorStream();
        String text = read(body);
        c.disconnect();
        if (status != 200) {
            throw new IOException("HTTP " + status + ": " + text);
        }
        return new JSONObject(text);
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream i = in) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            i.transferTo(buf);
            return buf.toString(StandardCharsets.UTF_8.name());
        }
    }
}
