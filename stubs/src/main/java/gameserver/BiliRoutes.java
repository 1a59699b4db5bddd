package gameserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the video site's servers, as the player calls them: comments (danmaku) are posted
 * to "/x/thirdsdk/dm/post" and kept; "/x/thirdsdk/dm/seg" answers a segment (six minutes of video)
 * with the comments posted for that video whose progress falls in it.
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

    @Override
    public void register(GameServer server) {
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
