// Stand-in for the game's operation servers that the pages call (<gameId>-op.service.example and
// <gameId>-report.service.example): the daily card status of the watch-time cards, collecting a
// card, and the data-dictionary reports. A signed-in request carries tmes_stoken in its body.
package gameserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class KuiklyRoutes implements GameServer.Routes {
    /** The day's cards of a game: task id -> watch seconds needed, and the entry background. */
    private static final Map<String, Map<String, Integer>> dailyTasks = new LinkedHashMap<>();
    private static final Map<String, String> backgrounds = new LinkedHashMap<>();
    /** A game's match of the day and its rules text. */
    private static final Map<String, String[]> matches = new LinkedHashMap<>();
    /** "gameId/openid/taskId" of each card collected. */
    private static final Set<String> collected = new HashSet<>();

    /** Sets up a game's card of the day (the server's own data). */
    public static synchronized void dailyTask(String gameId, String taskId, int watchSeconds, String backgroundUrl) {
        dailyTasks.computeIfAbsent(gameId, g -> new LinkedHashMap<>()).put(taskId, watchSeconds);
        backgrounds.put(gameId, backgroundUrl);
    }

    /** Sets up a game's match of the day and its rules (the server's own data). */
    public static synchronized void dailyMatch(String gameId, String matchId, String rule) {
        matches.put(gameId, new String[]{matchId, rule});
    }

    /** A new day: no cards, matches or collected cards. */
    public static synchronized void reset() {
        dailyTasks.clear();
        backgrounds.clear();
        matches.clear();
        collected.clear();
    }

    @Override
    public void register(GameServer server) {
        server.route("/v2/app/", this::handle);
        server.route("/app/", this::handle);
    }

    private GameServer.Response handle(GameServer.Request request) throws Exception {
        JSONObject body = request.body.length == 0 ? new JSONObject() : new JSONObject(request.text());
        String[] parts = request.path.split("/");
        String method = parts[parts.length - 1];
        if (method.equals("getCodmCardDailyStatus")) {
            return GameServer.Response.json(cardStatus(parts[parts.length - 2], request.query.get("openid"), body).toString());
        }
        if (method.equals("collectCodmCard")) {
            return GameServer.Response.json(collect(parts[parts.length - 2], request.query.get("openid"), body).toString());
        }
        if (method.equals("dataDictReport")) {
            return GameServer.Response.json(report(body).toString());
        }
        return new GameServer.Response(404, "text/plain", ("no method " + method).getBytes());
    }

    private static synchronized JSONObject cardStatus(String gameId, String openid, JSONObject body) throws Exception {
        JSONObject answer = new JSONObject();
        if (body.optString("tmes_stoken").trim().isEmpty()) {
            return answer.put("result", 1001).put("msg", "not logged in");
        }
        JSONArray tasks = new JSONArray();
        Map<String, Integer> day = dailyTasks.getOrDefault(gameId, new LinkedHashMap<>());
        for (Map.Entry<String, Integer> task : day.entrySet()) {
            int status = collected.contains(gameId + "/" + openid + "/" + task.getKey()) ? 2 : 0;
            tasks.put(new JSONObject().put("task_id", task.getKey()).put("time", task.getValue()).put("status", status));
        }
        String[] match = matches.getOrDefault(gameId, new String[]{"", ""});
        JSONObject data = new JSONObject()
                .put("task_list", tasks)
                .put("match_id", match[0])
                .put("config_msg", new JSONObject().put("background_cdn_url", backgrounds.getOrDefault(gameId, "")).put("rule", match[1]));
        return answer.put("result", 0).put("msg", "").put("data", data);
    }

    /** A card of the day, once a player: unknown card 10005, collected before 12000, not signed in 1001. */
    private static synchronized JSONObject collect(String gameId, String openid, JSONObject body) throws Exception {
        JSONObject answer = new JSONObject();
        if (body.optString("tmes_stoken").trim().isEmpty()) {
            return answer.put("result", 1001).put("msg", "not logged in");
        }
        String taskId = body.optString("task_id");
        if (!dailyTasks.getOrDefault(gameId, new LinkedHashMap<>()).containsKey(taskId)) {
            return answer.put("result", 10005).put("msg", "no such card today");
        }
        if (!collected.add(gameId + "/" + openid + "/" + taskId)) {
            return answer.put("result", 12000).put("msg", "collected before");
        }
        return answer.put("result", 0).put("msg", "");
    }

    /** The reports are kept with the request (GameServer.received); the answer counts them. */
    private static JSONObject report(JSONObject body) throws Exception {
        JSONArray items = body.optJSONArray("report");
        if (items == null || items.length() == 0) {
            return new JSONObject().put("result", 1).put("msg", "empty report");
        }
        return new JSONObject().put("result", 0).put("msg", "").put("count", items.length());
    }
}
