// Stand-in for the game's operation server behind the live room's subscribe tip
// (<gameId>-op.service.example): a room's recent match that can be subscribed to, with the room's
// test group (tag); the subscriptions of each player (openid of the query).
package gameserver;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class SubscribeMatchRoutes implements GameServer.Routes {
    /** 1001: not signed in or no such match; 2000: subscribed before (codes of the page's error table). */
    static final int BAD_REQUEST = 1001;
    static final int SUBSCRIBED_BEFORE = 2000;

    /** roomId -> the room's recent match, as the push carries it. */
    private static final Map<String, JSONObject> recentMatches = new HashMap<>();
    /** "scheduleId/openid" of the subscriptions. */
    private static final Set<String> subscriptions = new HashSet<>();

    /** A room's recent match, shown for displaySeconds, and the room's test group (the server's own data). */
    public static synchronized void recentMatch(String roomId, String scheduleId, String hostTeam, String guestTeam,
                                                String content, int displaySeconds, String tag) throws Exception {
        recentMatches.put(roomId, new JSONObject().put("scheduleid", scheduleId).put("host_teamid", hostTeam + "_id")
                .put("guest_teamid", guestTeam + "_id").put("host_team_name", hostTeam).put("guest_team_name", guestTeam)
                .put("show_content", content).put("display_seconds", displaySeconds).put("match_time", "0")
                .put("pop_picid", "pop_" + scheduleId).put("display_iconid", "icon_" + scheduleId)
                .put("push_id", "push_" + scheduleId).put("tag", tag));
    }

    @Override
    public void register(GameServer server) {
        server.route("/v2/app/", this::handle);
        server.route("/app/", this::handle);
    }

    private synchronized GameServer.Response handle(GameServer.Request request) throws Exception {
        String method = request.path.substring(request.path.lastIndexOf('/') + 1);
        if (!method.equals("getRecentSubscribeMatchMsg") && !method.equals("doCodmSubscribeMatch")) {
            return null;
        }
        JSONObject body = request.body.length == 0 ? new JSONObject() : new JSONObject(request.text());
        if (body.optString("tmes_stoken").trim().isEmpty()) {
            return GameServer.Response.pageAnswer(request, new JSONObject().put("result", BAD_REQUEST).put("msg", "not logged in"));
        }
        if (method.equals("getRecentSubscribeMatchMsg")) {
            String roomId = body.optString("roomid");
            JSONObject match = recentMatches.get(roomId);
            JSONObject data = match == null ? new JSONObject() : new JSONObject(match.toString()).put("roomid", roomId);
            return GameServer.Response.pageAnswer(request, data.put("result", 0));
        }
        String scheduleId = body.optString("matchid");
        boolean known = false;
        for (JSONObject match : recentMatches.values()) {
            known |= match.getString("scheduleid").equals(scheduleId);
        }
        if (!known) {
            return GameServer.Response.pageAnswer(request, new JSONObject().put("result", BAD_REQUEST).put("msg", "no match " + scheduleId));
        }
        String key = scheduleId + "/" + request.query.getOrDefault("openid", "");
        if (!subscriptions.add(key)) {
            return GameServer.Response.pageAnswer(request, new JSONObject().put("result", SUBSCRIBED_BEFORE).put("msg", "subscribed before"));
        }
        return GameServer.Response.pageAnswer(request, new JSONObject().put("result", 0));
    }
}
