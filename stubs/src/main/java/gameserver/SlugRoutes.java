package gameserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the servers of the in-game community (answers {code, msg, data}; code 0 is success):
 * - "/mini_program/api/v1/preload" the SDK config (the server's own settings, {@link #config});
 *   "/mini_program/api/v1/report" keeps reports;
 * - "/mini_program/api/v1/package" a mini program's newest version and its download address
 *   (packages are posted to "/mini_program/package/post?appid=A&version=V" as zip bodies, or
 *   given by {@link #miniProgram}, and read back from "/mini_program/zip/A/V.zip");
 * - the short-video feed: videos are posted to "/ingamego/svideo/post" (form sVID, sTitle, iFrom,
 *   width, height, ...) or given by {@link #video}; "/gingame/content/recommend_vedio_list" pages
 *   through them ("state" is where the next page starts), like, unlike and share count per
 *   video, a comment needs its text; "/ingamego/trpc/hope/query_certification" answers the adult
 *   check of the user named by "openid" from the certificates ({@link #certificate});
 * - "/getinfo" a video's definitions and address (answer "QZOutputJson={...};") from the files
 *   posted to "/getinfo/post" (form vid, defn, cname, url; one post a definition) or given by
 *   {@link #videoFile}.
 * Everything sent is kept; answers are computed from it.
 */
public class SlugRoutes implements GameServer.Routes {
    /** The SDK config the server hands out. */
    public static volatile boolean newVersion = true;
    public static volatile boolean enableReport = true;

    /** Adult certificates by openid: {adult_type, allow_start_time, allow_end_time} (epoch seconds). */
    public static final Map<String, long[]> certificates = new ConcurrentHashMap<>();

    private static final int PAGE = 10;
    private static final List<JSONObject> videos = new ArrayList<>();
    /** Video files by vid: each {defn, cname, url, key}. */
    private static final Map<String, List<String[]>> files = new ConcurrentHashMap<>();
    /** Mini program packages by appid: version and zip. */
    private static final Map<String, Object[]> packages = new ConcurrentHashMap<>();
    private GameServer server;

    /** The SDK config: the newest web stack (else the stable one), reports on or off. */
    public static void config(boolean newest, boolean reports) {
        newVersion = newest;
        enableReport = reports;
    }

    /** The adult certificate of a player: type 2 may watch at any time, another type between the times (epoch seconds). */
    public static void certificate(String openid, int adultType, long allowStart, long allowEnd) {
        certificates.put(openid, new long[]{adultType, allowStart, allowEnd});
    }

    /** A mini program's package in a version: a zip of its "mini-program.json" (its "entry" page) and its pages. */
    public static void miniProgram(String appid, String version, byte[] zip) {
        packages.put(appid, new Object[]{version, zip});
    }

    /** A video of the feed (iFrom 1 plays from the video info server, another from the video site); its id is its place. */
    public static JSONObject video(String vid, String title, int from, int width, int height) throws Exception {
        return add(new JSONObject().put("sVID", vid).put("sTitle", title).put("iFrom", from).put("width", width).put("height", height));
    }

    /** A file of a video in one definition (name and shown name) at an address; answers its play address. */
    public static String videoFile(String vid, String defn, String cname, String url) {
        files.computeIfAbsent(vid, k -> new ArrayList<>()).add(new String[]{defn, cname, url, UUID.randomUUID().toString()});
        return playUrl(vid, defn);
    }

    private static JSONObject add(JSONObject video) throws Exception {
        synchronized (videos) {
            video.put("iId", String.valueOf(videos.size() + 1));
            video.put("likeCount", 0);
            video.put("shareCount", 0);
            videos.add(video);
        }
        return video;
    }

    @Override
    public void register(GameServer server) {
        this.server = server;
        server.route("/mini_program/api/v1/preload", r -> ok(config()));
        server.route("/mini_program/api/v1/report", r -> ok(new JSONObject()));
        server.route("/mini_program/package/post", r -> {
            miniProgram(r.query.get("appid"), r.query.get("version"), r.body);
            return ok(new JSONObject());
        });
        server.route("/mini_program/api/v1/package", r -> miniProgram(r.query));
        server.route("/mini_program/zip/", r -> {
            String[] parts = r.path.substring("/mini_program/zip/".length()).split("/");
            Object[] p = packages.get(parts[0]);
            return p == null || !(p[0] + ".zip").equals(parts[1]) ? new GameServer.Response(404, "text/plain", new byte[0])
                    : new GameServer.Response(200, "application/zip", (byte[]) p[1]);
        });
        server.route("/ingamego/svideo/post", r -> {
            JSONObject video = new JSONObject();
            for (Map.Entry<String, String> e : GameServer.parseForm(r.text()).entrySet()) {
                video.put(e.getKey(), e.getValue());
            }
            return ok(add(video));
        });
        server.route("/gingame/content/recommend_vedio_list", r -> recommend(r.query));
        server.route("/gingame/content/report_content", r -> ok(new JSONObject()));
        server.route("/ingamego/svideo/report_user_action", r -> ok(new JSONObject()));
        server.route("/ingamego/svideo/like", r -> count(r.query, "likeCount", 1));
        server.route("/ingamego/svideo/unlike", r -> count(r.query, "likeCount", -1));
        server.route("/ingamego/svideo/share", r -> count(r.query, "shareCount", 1));
        server.route("/ingamego/barrage/post_barrage", r -> {
            JSONObject comment = new JSONObject(r.text());
            if (comment.optString("content").isEmpty()) {
                return fail(1, "empty comment");
            }
            return ok(new JSONObject().put("content_id", comment.getString("content_id")));
        });
        server.route("/ingamego/trpc/hope/query_certification", r -> certification(r.query));
        server.route("/getinfo/post", r -> {
            Map<String, String> form = GameServer.parseForm(r.text());
            return ok(new JSONObject().put("url", videoFile(form.get("vid"), form.get("defn"), form.get("cname"), form.get("url"))));
        });
        server.route("/getinfo", r -> videoInfo(r.query));
    }

    private static JSONObject config() throws Exception {
        JSONObject data = new JSONObject();
        data.put("enableCache", "0");
        data.put("enableReport", enableReport ? "1" : "0");
        data.put("newVersion", newVersion ? "1" : "0");
        data.put("maxAge", "3600");
        data.put("pageRoute", new JSONObject());
        data.put("mini_program", new JSONObject().put("enableCache", false));
        return data;
    }

    private GameServer.Response miniProgram(Map<String, String> query) throws Exception {
        Object[] p = packages.get(query.getOrDefault("mp_appid", ""));
        if (p == null) {
            return fail(404, "no mini program " + query.get("mp_appid"));
        }
        JSONObject data = new JSONObject();
        data.put("offline", false);
        data.put("version", p[0]);
        data.put("need_update", !p[0].equals(query.get("mp_version")));
        data.put("download_url", server.url() + "/mini_program/zip/" + query.get("mp_appid") + "/" + p[0] + ".zip");
        return ok(data);
    }

    private GameServer.Response recommend(Map<String, String> query) throws Exception {
        int from = query.containsKey("state") ? Integer.parseInt(query.get("state")) : 0;
        JSONArray list = new JSONArray();
        int next;
        synchronized (videos) {
            next = Math.min(videos.size(), from + PAGE);
            for (int i = from; i < next; i++) {
                list.put(videos.get(i));
            }
        }
        JSONObject out = new JSONObject();
        out.put("code", 0);
        out.put("msg", "");
        out.put("state", next);
        out.put("data", new JSONObject().put("content_list", list));
        return GameServer.Response.json(out.toString());
    }

    private GameServer.Response count(Map<String, String> query, String field, int by) throws Exception {
        synchronized (videos) {
            for (JSONObject v : videos) {
                if (v.getString("iId").equals(query.get("id"))) {
                    v.put(field, Math.max(0, v.getInt(field) + by));
                    return ok(new JSONObject().put(field, v.getInt(field)));
                }
            }
        }
        return fail(2, "no video " + query.get("id"));
    }

    private static GameServer.Response certification(Map<String, String> query) throws Exception {
        long[] c = certificates.get(query.getOrDefault("openid", ""));
        JSONObject data = new JSONObject();
        data.put("allow", c == null ? "0" : "1");
        data.put("now_time", String.valueOf(System.currentTimeMillis() / 1000));
        if (c != null) {
            data.put("adult_type", String.valueOf(c[0]));
            data.put("allow_start_time", String.valueOf(c[1]));
            data.put("allow_end_time", String.valueOf(c[2]));
        }
        return ok(data);
    }

    private static String playUrl(String vid, String defn) {
        for (String[] f : files.getOrDefault(vid, List.of())) {
            if (f[0].equals(defn) || f[1].equals(defn)) {
                return f[2] + "?vkey=" + f[3];
            }
        }
        return null;
    }

    private GameServer.Response videoInfo(Map<String, String> query) throws Exception {
        List<String[]> defs = files.get(query.getOrDefault("vids", ""));
        JSONObject json = new JSONObject();
        if (defs == null || defs.isEmpty()) {
            json.put("exem", 1);
            json.put("em", "no video " + query.get("vids"));
        } else {
            String asked = query.getOrDefault("defn", "");
            String[] chosen = defs.get(0);
            for (String[] f : defs) {
                if (f[0].equals(asked) || f[1].equals(asked)) {
                    chosen = f;
                }
            }
            JSONArray fi = new JSONArray();
            for (String[] f : defs) {
                fi.put(new JSONObject().put("name", f[0]).put("cname", f[1]).put("sl", f == chosen ? 1 : 0));
            }
            int slash = chosen[2].lastIndexOf('/') + 1;
            JSONObject vi = new JSONObject();
            vi.put("fn", chosen[2].substring(slash));
            vi.put("fvkey", chosen[3]);
            vi.put("ul", new JSONObject().put("ui", new JSONArray().put(new JSONObject().put("url", chosen[2].substring(0, slash)))));
            json.put("exem", 0);
            json.put("fl", new JSONObject().put("fi", fi));
            json.put("vl", new JSONObject().put("vi", new JSONArray().put(vi)));
        }
        return new GameServer.Response(200, "text/plain; charset=utf-8",
                ("QZOutputJson=" + json + ";").getBytes(StandardCharsets.UTF_8));
    }

    private static GameServer.Response ok(JSONObject data) throws Exception {
        return GameServer.Response.json(new JSONObject().put("code", 0).put("msg", "").put("data", data).toString());
    }

    private static GameServer.Response fail(int code, String msg) throws Exception {
        return GameServer.Response.json(new JSONObject().put("code", code).put("msg", msg).toString());
    }
}
