// Stand-in for the game's esports data server that the match-data panel calls
// (<gameId>-api.gameservice.example): a match's teams and map ban / pick, and each battle's data
// (team statistics, score record, rounds, a round's kill events, players' settlement).
package gameserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MatchDataRoutes implements GameServer.Routes {
    /** Per schedule: the match info (teams, bans, picks) as the server keeps it. */
    private static final Map<String, JSONObject> matches = new LinkedHashMap<>();
    /** Per battle: its mode, its teams' statistics, rounds, kill events, score points and players. */
    private static final Map<String, JSONObject> battles = new LinkedHashMap<>();
    private static String currentSchedule = "";

    /** Sets up the match the panel is opened on (the server's own data). */
    public static synchronized void match(String scheduleId, JSONObject info) throws Exception {
        matches.put(scheduleId, new JSONObject(info.toString()).put("schedule_id", scheduleId));
        currentSchedule = scheduleId;
    }

    /** Sets up a battle of the match (the server's own data). */
    public static synchronized void battle(String battleId, JSONObject data) throws Exception {
        battles.put(battleId, new JSONObject(data.toString()));
    }

    @Override
    public void register(GameServer server) {
        server.route("/v2/app/", this::handle);
        server.route("/app/", this::handle);
    }

    private GameServer.Response handle(GameServer.Request request) throws Exception {
        String[] parts = request.path.split("/");
        String method = parts[parts.length - 1];
        JSONObject body = request.body.length == 0 ? new JSONObject() : new JSONObject(request.text());
        if (method.equals("getRealTimeDataMatchInfo")) {
            return GameServer.Response.json(matchInfo().toString());
        }
        if (method.equals("getRealTimeDataOneBattle")) {
            return GameServer.Response.json(oneBattle(body).toString());
        }
        return null;
    }

    private static synchronized JSONObject matchInfo() throws Exception {
        JSONObject match = matches.get(currentSchedule);
        if (match == null) {
            return new JSONObject().put("result", 1003).put("msg", "no match");
        }
        return new JSONObject().put("result", 0).put("msg", "").put("data", new JSONObject(match.toString()));
    }

    /**
     * The battle's score is the rounds each team won (hotspot: its last score point); the rest of
     * the answer is the part the request's type asks for (1 team statistics, 2 score record, 3
     * settlement, 4 rounds, 5 the kill events of the round asked for).
     */
    private static synchronized JSONObject oneBattle(JSONObject body) throws Exception {
        JSONObject battle = battles.get(body.optString("battle_id"));
        JSONObject match = matches.get(body.optString("schedule_id"));
        if (battle == null || match == null) {
            return new JSONObject().put("result", 1003).put("msg", "对局数据不存在");
        }
        String teamA = match.getString("team_a_id");
        String teamB = match.getString("team_b_id");
        JSONArray rounds = battle.optJSONArray("rounds");
        rounds = rounds == null ? new JSONArray() : rounds;
        JSONObject points = battle.optJSONObject("points");
        JSONObject score = new JSONObject().put("team_a", 0).put("team_b", 0);
        for (int i = 0; i < rounds.length(); i++) {
            String winner = rounds.getJSONObject(i).optString("win_team");
            String key = winner.equals(teamA) ? "team_a" : winner.equals(teamB) ? "team_b" : null;
            if (key != null) {
                score.put(key, score.getInt(key) + 1);
            }
        }
        if (points != null) {
            score.put("team_a", lastScore(points.optJSONArray(teamA))).put("team_b", lastScore(points.optJSONArray(teamB)));
        }
        JSONObject data = new JSONObject().put("score_record", score);
        switch (body.optInt("type")) {
            case 1:
                data.put("team_statistics", battle.optJSONObject("team_statistics"));
                break;
            case 2:
                JSONObject tracking = new JSONObject().put("game_time", battle.optLong("game_time"));
                if (points != null) {
                    tracking.put(teamA, points.optJSONArray(teamA)).put(teamB, points.optJSONArray(teamB));
                }
                data.put("score_tracking", tracking);
                break;
            case 3:
                data.put("settlement", battle.optJSONObject("settlement"));
                break;
            case 4:
                String last = rounds.length() == 0 ? "" : rounds.getJSONObject(rounds.length() - 1).optString("win_team");
                data.put("round_info", new JSONObject().put("win_team", battle.optBoolean("finished") ? last : "").put("rounds", rounds));
                break;
            case 5:
                int round = body.optInt("round");
                JSONObject event = new JSONObject().put("round", round).put("events", new JSONArray());
                if (round >= 1 && round <= rounds.length()) {
                    JSONObject played = rounds.getJSONObject(round - 1);
                    event.put("a_side", played.optInt("a_side")).put("win_team", played.optString("win_team"))
                            .put("events", played.optJSONArray("events") == null ? new JSONArray() : played.optJSONArray("events"));
                }
                data.put("event_tracking", event);
                break;
            default:
                return new JSONObject().put("result", 1001).put("msg", "unknown type");
        }
        return new JSONObject().put("result", 0).put("msg", "").put("data", data);
    }

    private static int lastScore(JSONArray points) throws Exception {
        return points == null || points.length() == 0 ? 0 : points.getJSONObject(points.length() - 1).optInt("score");
    }
}
