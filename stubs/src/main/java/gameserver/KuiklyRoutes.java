// Stand-in for the game's operation servers that the pages call (<gameId>-op.service.example and
// <gameId>-report.service.example): the daily card status of the watch-time cards and the
// data-dictionary reports. A signed-in request carries tmes_stoken in its body.
package gameserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class KuiklyRoutes implements GameServer.Routes {
    /** The day's cards of a game: task id -> watch seconds needed, and the entry background. */
    private static final Map<String, Map<String, Integer>> dailyTasks = new LinkedHashMap<>();
    private static final Map<String, String> backgrounds = new LinkedHashMap<>();

    /** Sets up a game's card of the day (the server's own data). */
    public static synchronized void dailyTask(String gameId, String taskId, int watchSeconds, String backgroundUrl) {
        dailyTasks.computeIfAbsent(gameId, g -> new LinkedHashMap<>()).put(taskId, watchSeconds);
        backgrounds.put(gameId, backgroundUrl);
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
            return GameServer.Response.json(cardStatus(parts[parts.length - 2], body).toString());
        }
        if (method.equals("dataDictReport")) {
            return GameServer.Response.json(report(body).toString());
        }
        return new GameServer.Response(404, "text/plain", ("no method " + method).getBytes());
    }

    private static synchronized JSONObject cardStatus(String gameId, JSONObject body) throws Exception {
        JSONObject answer = new JSONObject();
        if (body.optString("tmes_stoken").trim().isEmpty()) {
            return answer.put("result", 1001).put("msg", "not logged in");
        }
        JSONArray tasks = new JSONArray();
        Map<String, Integer> day = dailyTasks.getOrDefault(gameId, new LinkedHashMap<>());
        for (Map.Entry<String, Integer> task : day.entrySet()) {
            tasks.put(new JSONObject().put("task_id", task.getKey()).put("time", task.getValue()).put("status", 0));
        }
        JSONObject data = new JSONObject()
                .put("task_list", tasks)
                .put("config_msg", new JSONObject().put("background_cdn_url", backgrounds.getOrDefault(gameId, "")));
        return answer.put("result", 0).put("msg", "").put("data", data);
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
