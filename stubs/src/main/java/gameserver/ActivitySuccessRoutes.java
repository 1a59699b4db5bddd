// Stand-in for the game's operation server behind the activity-success page
// (<gameId>-op.gateway.example): what each player has won in an activity. The asker is the openid
// of the query; signed-in (/v2/) answers carry their fields in "data".
package gameserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActivitySuccessRoutes implements GameServer.Routes {
    /** activityId -> its title. */
    private static final Map<String, String> titles = new LinkedHashMap<>();
    /** activityId -> openid -> reward name -> count. */
    private static final Map<String, Map<String, Map<String, Integer>>> won = new LinkedHashMap<>();

    /** An activity (the server's own data). */
    public static synchronized void activity(String activityId, String title) {
        titles.put(activityId, title);
    }

    /** A reward a player has won in an activity (the server's own data); the same reward adds up. */
    public static synchronized void won(String activityId, String openid, String reward, int count) {
        won.computeIfAbsent(activityId, a -> new LinkedHashMap<>()).computeIfAbsent(openid, o -> new LinkedHashMap<>())
                .merge(reward, count, Integer::sum);
    }

    @Override
    public void register(GameServer server) {
        server.route("/v2/app/", this::handle);
        server.route("/app/", this::handle);
    }

    private GameServer.Response handle(GameServer.Request request) throws Exception {
        if (!request.path.endsWith("/getActivitySuccessInfo")) {
            return null;
        }
        JSONObject body = request.body.length == 0 ? new JSONObject() : new JSONObject(request.text());
        return GameServer.Response.pageAnswer(request, result(body.optString("activityId"), request.query.getOrDefault("openid", "")));
    }

    /** The activity's title and the asker's rewards; an unknown activity: 10005. */
    private static synchronized JSONObject result(String activityId, String asker) throws Exception {
        if (!titles.containsKey(activityId)) {
            return new JSONObject().put("result", 10005);
        }
        JSONArray rewards = new JSONArray();
        Map<String, Integer> mine = won.getOrDefault(activityId, new LinkedHashMap<>()).getOrDefault(asker, new LinkedHashMap<>());
        for (Map.Entry<String, Integer> reward : mine.entrySet()) {
            rewards.put(new JSONObject().put("name", reward.getKey()).put("count", reward.getValue()));
        }
        return new JSONObject().put("result", 0).put("title", titles.get(activityId)).put("rewards", rewards);
    }
}
