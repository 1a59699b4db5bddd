package gameserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the MSDK popup server. A popup is published with its content
 * (POST /msdk/popup/publish?gameId=G, body {"config": {...}, "content": "..."}); the server signs
 * the content (MD5) and fills in the addresses of its content, condition and report calls. The
 * game then reads the game's configs (GET /msdk/popup/config?gameId=G), downloads the content
 * (GET /msdk/popup/content/SIG), asks whether a conditional popup is due (POST
 * /msdk/popup/condition: due until an answer for it was reported from that channel) and reports
 * answers (POST /msdk/popup/report).
 */
public class MsdkRoutes implements GameServer.Routes {
    private final Map<String, List<JSONObject>> configsByGame = new HashMap<>();
    private final Map<String, String> contentBySig = new HashMap<>();
    private final List<JSONObject> reports = new ArrayList<>();

    @Override
    public void register(GameServer server) {
        server.route("/msdk/popup/publish", request -> {
            JSONObject body = new JSONObject(request.text());
            JSONObject config = body.getJSONObject("config");
            String sig = md5(body.optString("content"));
            String base = server.url() + "/msdk/popup/";
            config.put("sig", sig);
            if (!config.has("uri")) {
                config.put("uri", base + "content/" + sig);
            }
            config.put("conditionUrl", base + "condition");
            config.put("reportUrl", base + "report");
            synchronized (this) {
                contentBySig.put(sig, body.optString("content"));
                configsByGame.computeIfAbsent(request.query.get("gameId"), g -> new ArrayList<>()).add(config);
            }
            return GameServer.Response.json(new JSONObject().put("code", 0).put("sig", sig).toString());
        });
        server.route("/msdk/popup/config", request -> {
            JSONArray configs = new JSONArray();
            synchronized (this) {
                for (JSONObject config : configsByGame.getOrDefault(request.query.get("gameId"), new ArrayList<>())) {
                    configs.put(config);
                }
            }
            return GameServer.Response.json(new JSONObject().put("code", 0).put("configs", configs).toString());
        });
        server.route("/msdk/popup/content/", request -> {
            String content;
            synchronized (this) {
                content = contentBySig.get(request.path.substring("/msdk/popup/content/".length()));
            }
            return content == null
                    ? new GameServer.Response(404, "text/plain", "no such popup".getBytes(StandardCharsets.UTF_8))
                    : new GameServer.Response(200, "text/html; charset=utf-8", content.getBytes(StandardCharsets.UTF_8));
        });
        server.route("/msdk/popup/condition", request -> {
            JSONObject body = new JSONObject(request.text());
            int answered = answers(body.optString("sig"), body.optInt("channelID"));
            return GameServer.Response.json(new JSONObject().put("code", 0).put("needPopup", answered == 0 ? 1 : 0)
                    .put("extra", new JSONObject().put("answered", answered).toString()).toString());
        });
        server.route("/msdk/popup/report", request -> {
            JSONObject body = new JSONObject(request.text());
            synchronized (this) {
                reports.add(body);
            }
            int answered = answers(body.optString("sig"), body.optInt("channelID"));
            return GameServer.Response.json(new JSONObject().put("code", 0).put("msg", "answers: " + answered).toString());
        });
    }

    private synchronized int answers(String sig, int channelID) {
        int n = 0;
        for (JSONObject report : reports) {
            if (report.optString("sig").equals(sig) && report.optInt("channelID") == channelID) {
                n++;
            }
        }
        return n;
    }

    private static String md5(String content) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
