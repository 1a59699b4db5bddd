package gameserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the video site's servers, as the player calls them: comments (danmaku) are posted
 * to "/x/thirdsdk/dm/post" and kept; "/x/thirdsdk/dm/seg" answers a segment (six minutes of video)
 * with the comments posted for that video whose progress falls in it. Videos are uploaded to
 * "/x/thirdsdk/video/post" (bvid, aid, cid, quality, the address of the media file, optionally an
 * audio address), one post a quality, or given by {@link #video}; "/x/thirdsdk/playurl" answers a video's streams: every
 * quality uploaded, playing the one asked for when there is one, else the best below it, else the
 * lowest.
 */
public final class BiliRoutes implements GameServer.Routes {
    /** Milliseconds of video in one comment segment. */
    static final long SEGMENT_MS = 6 * 60 * 1000L;

    private static final class Comment {
        final long id;
        final long oid;
        final long progress;
        final int mode;
        final int color;
        final int fontSize;
        final String content;

        Comment(long id, Map<String, String> form) {
            this.id = id;
            this.oid = Long.parseLong(form.get("oid"));
            this.progress = Long.parseLong(form.getOrDefault("progress", "0"));
            this.mode = Integer.parseInt(form.getOrDefault("mode", "1"));
            this.color = Integer.parseInt(form.getOrDefault("color", "16777215"));
            this.fontSize = Integer.parseInt(form.getOrDefault("fontsize", "25"));
            this.content = form.getOrDefault("msg", "");
        }
    }

    private final List<Comment> comments = new ArrayList<>();

    private static final class Upload {
        final String bvid;
        final String aid;
        final String cid;
        final int quality;
        final String url;
        final String audio;
        final int length;

        Upload(Map<String, String> form) {
            this.bvid = form.get("bvid");
            this.aid = form.getOrDefault("aid", "0");
            this.cid = form.getOrDefault("cid", "0");
            this.quality = Integer.parseInt(form.getOrDefault("quality", "32"));
            this.url = form.get("url");
            this.audio = form.get("audio");
            this.length = Integer.parseInt(form.getOrDefault("timelength", "0"));
        }
    }

    private static final List<Upload> uploads = new ArrayList<>();

    /** A video's stream in one quality at an address, as an upload gives it (the start's seed). */
    public static void video(String bvid, String aid, String cid, int quality, String url, int timelength) {
        Upload upload = new Upload(Map.of("bvid", bvid, "aid", aid, "cid", cid, "quality", String.valueOf(quality),
                "url", url, "timelength", String.valueOf(timelength)));
        synchronized (uploads) {
            uploads.add(upload);
        }
    }

    @Override
    public void register(GameServer server) {
        server.route("/x/thirdsdk/video/post", request -> {
            Upload upload = new Upload(GameServer.parseForm(request.text()));
            if (upload.bvid == null || upload.url == null) {
                return GameServer.Response.json("{\"code\":-400,\"message\":\"bvid and url are required\"}");
            }
            synchronized (uploads) {
                uploads.add(upload);
            }
            return GameServer.Response.json("{\"code\":0}");
        });
        server.route("/x/thirdsdk/playurl", request -> playUrl(request.query));
        server.route("/x/thirdsdk/dm/post", request -> {
            Comment comment;
            synchronized (comments) {
                comment = new Comment(comments.size() + 1, GameServer.parseForm(request.text()));
                comments.add(comment);
            }
            return GameServer.Response.json("{\"code\":0,\"data\":{\"dmid\":" + comment.id + "}}");
        });
        server.route("/x/thirdsdk/dm/seg", request -> {
            long oid = Long.parseLong(request.query.get("oid"));
            long index = Long.parseLong(request.query.get("segment_index"));
            StringBuilder elems = new StringBuilder();
            synchronized (comments) {
                for (Comment c : comments) {
                    if (c.oid == oid && c.progress >= (index - 1) * SEGMENT_MS && c.progress < index * SEGMENT_MS) {
                        elems.append(elems.length() == 0 ? "" : ",")
                                .append("{\"id\":").append(c.id)
                                .append(",\"progress\":").append(c.progress)
                                .append(",\"mode\":").append(c.mode)
                                .append(",\"fontsize\":").append(c.fontSize)
                                .append(",\"color\":").append(c.color)
                                .append(",\"content\":\"").append(escape(c.content)).append("\"}");
                    }
                }
            }
            return GameServer.Response.json("{\"code\":0,\"data\":{\"closed\":false,\"elems\":[" + elems + "]}}");
        });
    }

    private GameServer.Response playUrl(Map<String, String> query) {
        if (query.getOrDefault("appkey", "").isEmpty()) {
            return GameServer.Response.json("{\"code\":-2,\"message\":\"app key required\"}");
        }
        if (query.getOrDefault("sign", "").isEmpty()) {
            return GameServer.Response.json("{\"code\":-3,\"message\":\"sign required\"}");
        }
        String bvid = query.get("bvid");
        if (bvid == null || bvid.isEmpty()) {
            return GameServer.Response.json("{\"code\":-400,\"message\":\"bvid required\"}");
        }
        int wanted = Integer.parseInt(query.getOrDefault("quality", "32"));
        List<Upload> streams = new ArrayList<>();
        synchronized (uploads) {
            for (Upload upload : uploads) {
                if (upload.bvid.equals(bvid)) {
                    streams.add(upload);
                }
            }
        }
        if (streams.isEmpty()) {
            return GameServer.Response.json("{\"code\":-404,\"message\":\"no such video\"}");
        }
        streams.sort((a, b) -> Integer.compare(b.quality, a.quality));
        Upload chosen = streams.get(streams.size() - 1);
        for (Upload upload : streams) {
            if (upload.quality <= wanted) {
                chosen = upload;
                break;
            }
        }
        StringBuilder list = new StringBuilder();
        StringBuilder audio = new StringBuilder();
        for (Upload upload : streams) {
            list.append(list.length() == 0 ? "" : ",")
                    .append("{\"stream_info\":{\"quality\":").append(upload.quality)
                    .append(",\"format\":\"dash\"},\"dash_video\":{\"base_url\":\"").append(escape(upload.url))
                    .append("\",\"backup_url\":[],\"codecid\":7}}");
            if (upload.audio != null && audio.length() == 0) {
                audio.append("{\"id\":").append(30200 + upload.quality).append(",\"base_url\":\"")
                        .append(escape(upload.audio)).append("\",\"backup_url\":[],\"codecid\":0}");
            }
        }
        return GameServer.Response.json("{\"code\":0,\"data\":{\"aid\":\"" + chosen.aid + "\",\"cid\":\"" + chosen.cid
                + "\",\"quality\":" + chosen.quality + ",\"format\":\"dash\",\"timelength\":" + chosen.length
                + ",\"video_codecid\":7,\"stream_list\":[" + list + "],\"dash_audio\":[" + audio + "]}}");
    }

    private static String escape(String s) {
        StringBuilder out = new StringBuilder();
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                out.append('\\').append(ch);
            } else if (ch < 0x20) {
                out.append(String.format("\\u%04x", (int) ch));
            } else {
                out.append(ch);
            }
        }
        return out.toString();
    }
}
