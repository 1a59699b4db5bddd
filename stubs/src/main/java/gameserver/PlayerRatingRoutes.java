// Stand-in for the game's API gateway behind the player rating pages (<gameId>-api.gateway.example):
// a player's comments in a match, a page at a time, new comments, likes and star ratings. The asker
// is the openid of the query; signed-in (/v2/) answers carry their fields in "data".
package gameserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class PlayerRatingRoutes implements GameServer.Routes {
    /** Comments a page. */
    static final int PAGE_SIZE = 10;

    private static final class Comment {
        final String id;
        final String owner;
        final String nickname;
        final String badgeId;
        final int badgeLv;
        final int rating;
        final String content;
        final long createTime;
        final Set<String> likedBy = new HashSet<>();

        Comment(String id, String owner, String nickname, String badgeId, int badgeLv, int rating, String content, long createTime) {
            this.id = id;
            this.owner = owner;
            this.nickname = nickname;
            this.badgeId = badgeId;
            this.badgeLv = badgeLv;
            this.rating = rating;
            this.content = content;
            this.createTime = createTime;
        }
    }

    /** "matchId/playerId" -> its comments, newest first. */
    private static final Map<String, List<Comment>> comments = new LinkedHashMap<>();
    /** "matchId/playerId" -> openid -> rating (2, 4, 6, 8 or 10). */
    private static final Map<String, Map<String, Integer>> ratings = new LinkedHashMap<>();
    private static int lastCommentId;

    /** A comment already on the server (the server's own data), as the newest. */
    public static synchronized String comment(String matchId, String playerId, String owner, String nickname, String content) {
        String id = "c" + ++lastCommentId;
        comments.computeIfAbsent(matchId + "/" + playerId, k -> new ArrayList<>())
                .add(0, new Comment(id, owner, nickname, "", 0, 0, content, System.currentTimeMillis() / 1000));
        return id;
    }

    /** A star rating already on the server (the server's own data). */
    public static synchronized void rating(String matchId, String playerId, String owner, int rating) {
        ratings.computeIfAbsent(matchId + "/" + playerId, k -> new LinkedHashMap<>()).put(owner, rating);
    }

    @Override
    public void register(GameServer server) {
        server.route("/v2/app/", this::handle);
        server.route("/app/", this::handle);
    }

    private GameServer.Response handle(GameServer.Request request) throws Exception {
        String api = request.path.substring(request.path.lastIndexOf('/') + 1);
        JSONObject body = request.body.length == 0 ? new JSONObject() : new JSONObject(request.text());
        String asker = request.query.getOrDefault("openid", "");
        JSONObject data;
        switch (api) {
            case "getMatchPlayerComment":
                data = commentPage(body, asker);
                break;
            case "addMatchPlayerComment":
                data = addComment(body, asker);
                break;
            case "doLikeMatchPlayerComment":
                data = like(body, asker);
                break;
            case "addMatchPlayerRating":
                data = rate(body, asker);
                break;
            default:
                return null;
        }
        return GameServer.Response.pageAnswer(request, data);
    }

    private static String key(JSONObject body) {
        return body.optString("match_id") + "/" + body.optString("player_id");
    }

    private static JSONObject ok() throws Exception {
        return new JSONObject().put("result", 0).put("msg", "");
    }

    private static JSONObject commentJson(Comment c, String asker) throws Exception {
        return new JSONObject().put("comment_id", c.id).put("badge_id", c.badgeId).put("badge_lv", c.badgeLv)
                .put("nickname", c.nickname).put("rating", c.rating).put("content", c.content)
                .put("likes", c.likedBy.size()).put("is_liked", c.likedBy.contains(asker))
                .put("is_owner", c.owner.equals(asker)).put("create_time", c.createTime);
    }

    /** The page (from 1) of the comments, newest first; past the end the page is empty. */
    private static synchronized JSONObject commentPage(JSONObject body, String asker) throws Exception {
        List<Comment> all = comments.getOrDefault(key(body), new ArrayList<>());
        int page = Math.max(1, (int) body.optDouble("page", 1));
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            out.put(commentJson(all.get(i), asker));
        }
        return ok().put("comments", out);
    }

    private static synchronized JSONObject addComment(JSONObject body, String asker) throws Exception {
        if (body.optString("tmes_stoken").trim().isEmpty()) {
            return new JSONObject().put("result", 1001).put("msg", "not logged in");
        }
        if (body.optString("content").trim().isEmpty()) {
            return new JSONObject().put("result", 1001).put("msg", "empty content");
        }
        Comment c = new Comment("c" + ++lastCommentId, asker, body.optString("nickname"), body.optString("badge_id"),
                body.optInt("badge_lv"), body.optInt("rating"), body.optString("content"), System.currentTimeMillis() / 1000);
        comments.computeIfAbsent(key(body), k -> new ArrayList<>()).add(0, c);
        return ok().put("comment_id", c.id).put("badge_id", c.badgeId).put("badge_lv", c.badgeLv).put("nickname", c.nickname)
                .put("rating", c.rating).put("content", c.content).put("likes", 0).put("is_like", false)
                .put("create_time", c.createTime);
    }

    private static synchronized JSONObject like(JSONObject body, String asker) throws Exception {
        for (Comment c : comments.getOrDefault(key(body), new ArrayList<>())) {
            if (c.id.equals(body.optString("comment_id"))) {
                if (!c.likedBy.add(asker)) {
                    return new JSONObject().put("result", 2001).put("msg", "already liked");
                }
                return ok().put("likes", c.likedBy.size());
            }
        }
        return new JSONObject().put("result", 1001).put("msg", "no such comment");
    }

    /** Keeps the asker's rating and answers the player's new rating summary. */
    private static synchronized JSONObject rate(JSONObject body, String asker) throws Exception {
        int rating = body.optInt("rating");
        if (rating < 2 || rating > 10 || rating % 2 != 0) {
            return new JSONObject().put("result", 1001).put("msg", "bad rating");
        }
        Map<String, Integer> byUser = ratings.computeIfAbsent(key(body), k -> new LinkedHashMap<>());
        byUser.put(asker, rating);
        int[] counts = new int[11];
        int sum = 0;
        for (int r : byUser.values()) {
            counts[r]++;
            sum += r;
        }
        JSONObject out = ok().put("avg_rating", String.format(Locale.ROOT, "%.1f", (double) sum / byUser.size()))
                .put("rating_num", byUser.size());
        for (int r = 2; r <= 10; r += 2) {
            out.put("rating_" + r, counts[r]);
        }
        return out;
    }
}
