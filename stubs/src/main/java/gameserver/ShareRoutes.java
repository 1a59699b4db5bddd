package gameserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the servers of highlight sharing and video upload:
 * - "/iproxy/api/..." the sharing server (answers {code,status,result,msg,error_msg,data}; status 0
 *   is success): the SDK config, upload credentials, share ids, account binding per signed-in user
 *   (query "openid"), publishing and share reports;
 * - "/cos/BUCKET/KEY" the object storage: PUT (with a session token this server issued and that
 *   has not expired) stores, HEAD (with such a token) and GET read;
 * - "/vod/upload" the video-on-demand upload (needs a signature), "/vod/file/ID" reads it back.
 * Everything sent is kept; answers are computed from it.
 */
public class ShareRoutes implements GameServer.Routes {
    private static final Gson GSON = new Gson();

    /** The SDK config the server hands out (the server's own setting). */
    public static volatile boolean enableSDK = true;
    public static volatile List<String> douyinPermissions = List.of("user_info");

    /** COS session tokens issued, with their expiry (epoch seconds). */
    static final Map<String, Long> tokens = new ConcurrentHashMap<>();
    /** Stored objects, by "/cos/bucket/key" and "/vod/file/id". */
    public static final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** Bound accounts, by openid: each {accountId, platform}. */
    static final Map<String, List<Map<String, String>>> bindings = new ConcurrentHashMap<>();
    static final Set<String> shareIds = ConcurrentHashMap.newKeySet();
    private static final AtomicInteger counter = new AtomicInteger();

    private GameServer server;

    @Override
    public void register(GameServer server) {
        this.server = server;
        server.route("/iproxy/api/", this::api);
        server.route("/cos/", this::cos);
        server.route("/vod/", this::vod);
    }

    private GameServer.Response api(GameServer.Request r) {
        String name = r.path.substring("/iproxy/api/".length());
        JsonObject body = r.body.length == 0 ? new JsonObject() : JsonParser.parseString(r.text()).getAsJsonObject();
        String openid = r.query.getOrDefault("openid", "");
        switch (name) {
            case "get_config": {
                JsonObject data = new JsonObject();
                data.addProperty("debugMode", false);
                data.addProperty("enableSDK", enableSDK);
                data.addProperty("modifyTime", String.valueOf(System.currentTimeMillis() / 1000));
                JsonObject douyin = new JsonObject();
                douyin.add("permissions", GSON.toJsonTree(douyinPermissions));
                JsonObject module = new JsonObject();
                module.add("douyin", douyin);
                data.add("shareModule", module);
                return ok(data);
            }
            case "upload_cosSign": {
                long now = System.currentTimeMillis() / 1000;
                String token = UUID.randomUUID().toString();
                tokens.put(token, now + 1800);
                JsonObject credentials = new JsonObject();
                credentials.addProperty("tmpSecretId", UUID.randomUUID().toString());
                credentials.addProperty("tmpSecretKey", UUID.randomUUID().toString());
                credentials.addProperty("token", token);
                JsonObject data = new JsonObject();
                data.addProperty("path", "icreate/" + (openid.isEmpty() ? "anonymous" : openid) + "/");
                data.add("credentials", credentials);
                data.addProperty("startTime", now);
                data.addProperty("expiredTime", now + 1800);
                return ok(data);
            }
            case "get_shareId": {
                String shareId = "share-" + counter.incrementAndGet();
                shareIds.add(shareId);
                JsonObject data = new JsonObject();
                data.addProperty("shareId", shareId);
                return ok(data);
            }
            case "bind_account": {
                String channel = str(body, "channelCode");
                String code = str(body, "code");
                if (code.isEmpty() || channel.isEmpty()) {
                    return fail(1, "no platform or auth code");
                }
                Map<String, String> account = Map.of("accountId", channel + ":" + code, "platform", channel);
                List<Map<String, String>> list = bindings.computeIfAbsent(openid, k -> new ArrayList<>());
                synchronized (list) {
                    list.removeIf(a -> a.get("accountId").equals(account.get("accountId")));
                    list.add(account);
                }
                return ok(GSON.toJsonTree(account));
            }
            case "get_authorize": {
                String channel = str(body, "channelCode");
                JsonArray out = new JsonArray();
                for (Map<String, String> a : accounts(openid)) {
                    if (channel.isEmpty() || a.get("platform").equals(channel)) {
                        out.add(GSON.toJsonTree(a));
                    }
                }
                return ok(out);
            }
            case "unbind_account": {
                String accountId = str(body, "accountId");
                List<Map<String, String>> list = bindings.getOrDefault(openid, new ArrayList<>());
                boolean removed;
                synchronized (list) {
                    removed = list.removeIf(a -> a.get("accountId").equals(accountId));
                }
                return removed ? ok(new JsonObject()) : fail(2, "account not bound: " + accountId);
            }
            case "publish_video": {
                for (JsonElement p : body.getAsJsonArray("platforms")) {
                    String accountId = str(p.getAsJsonObject(), "accountId");
                    if (accounts(openid).stream().noneMatch(a -> a.get("accountId").equals(accountId))) {
                        return fail(2, "account not bound: " + accountId);
                    }
                }
                String video = str(body, "videoUrl");
                if (!video.startsWith("http") && objects.keySet().stream().noneMatch(k -> k.startsWith("/cos/") && k.endsWith("/" + video))) {
                    return fail(3, "video not uploaded: " + video);
                }
                JsonObject data = new JsonObject();
                data.addProperty("publishId", "publish-" + counter.incrementAndGet());
                return ok(data);
            }
            case "share_report":
                return shareIds.contains(str(body, "shareId")) ? ok(new JsonObject()) : fail(4, "unknown share id");
            default:
                return new GameServer.Response(404, "text/plain", ("no api " + name).getBytes(StandardCharsets.UTF_8));
        }
    }

    private GameServer.Response cos(GameServer.Request r) {
        boolean tokenValid;
        Long expiry = tokens.get(String.valueOf(r.headers.get("x-cos-security-token")));
        // Only the session token and its expiry are checked here; the real object storage also
        // verifies each request's signature, made with the temporary secret key.
        tokenValid = expiry != null && expiry >= System.currentTimeMillis() / 1000;
        switch (r.method) {
            case "PUT":
                if (!tokenValid) {
                    return new GameServer.Response(403, "text/plain", "bad token".getBytes(StandardCharsets.UTF_8));
                }
                objects.put(r.path, r.body);
                return new GameServer.Response(200, "text/plain", new byte[0]);
            case "HEAD":
                if (!tokenValid) {
                    return new GameServer.Response(403, "text/plain", new byte[0]);
                }
                return new GameServer.Response(objects.containsKey(r.path) ? 200 : 404, "text/plain", new byte[0]);
            default:
                return file(r.path);
        }
    }

    private GameServer.Response vod(GameServer.Request r) {
        if (r.path.startsWith("/vod/file/")) {
            return file(r.path);
        }
        // Any non-empty signature is taken here, while the real video-on-demand upload verifies
        // the signature before accepting the file.
        if (r.query.getOrDefault("signature", "").isEmpty()) {
            return new GameServer.Response(400, "text/plain", "no signature".getBytes(StandardCharsets.UTF_8));
        }
        String id = r.query.getOrDefault("kind", "video") + "-" + counter.incrementAndGet();
        objects.put("/vod/file/" + id, r.body);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        answer.addProperty("url", server.url() + "/vod/file/" + id);
        return GameServer.Response.json(answer.toString());
    }

    private static GameServer.Response file(String path) {
        byte[] data = objects.get(path);
        return data == null
                ? new GameServer.Response(404, "text/plain", ("no object " + path).getBytes(StandardCharsets.UTF_8))
                : new GameServer.Response(200, "application/octet-stream", data);
    }

    private static List<Map<String, String>> accounts(String openid) {
        List<Map<String, String>> list = bindings.getOrDefault(openid, new ArrayList<>());
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static GameServer.Response ok(JsonElement data) {
        return result(0, "", data);
    }

    private static GameServer.Response fail(int status, String msg) {
        return result(status, msg, null);
    }

    private static GameServer.Response result(int status, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", status);
        o.addProperty("status", status);
        o.addProperty("result", status);
        o.addProperty("msg", msg);
        o.addProperty("error_msg", msg);
        o.add("data", data);
        return GameServer.Response.json(o.toString());
    }
}
