// Stand-in for the game's operation server behind the watch-chip pages (<gameId>-op.service.example):
// an activity's awards bought with watch chips, each player's chips (by the openid of the query),
// the confirm of an award. A signed-in request carries tmes_stoken in its body.
package gameserver;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class WatchChipRoutes implements GameServer.Routes {
    /** 1001: not signed in or no such award; 11006: too few chips; 11007: the award was had before (codes of the page's error table). */
    static final int BAD_REQUEST = 1001;
    static final int TOO_FEW_CHIPS = 11006;
    static final int CLAIMED_BEFORE = 11007;

    /** "activityId/awardId" -> {name, cost}. */
    private static final Map<String, JSONObject> awards = new LinkedHashMap<>();
    /** "activityId/openid" -> chips. */
    private static final Map<String, Integer> chips = new LinkedHashMap<>();
    /** "activityId/awardId/openid" of the awards had. */
    private static final Set<String> claimed = new HashSet<>();

    /** An award of an activity (the server's own data). */
    public static synchronized void award(String activityId, String awardId, String name, int cost) throws Exception {
        awards.put(activityId + "/" + awardId, new JSONObject().put("name", name).put("cost", cost));
    }

    /** The chips a player has in an activity (the server's own data). */
    public static synchronized void chips(String activityId, String openid, int count) {
        chips.put(activityId + "/" + openid, count);
    }

    @Override
    public void register(GameServer server) {
        server.route("/v2/app/", this::handle);
        server.route("/app/", this::handle);
    }

    private synchronized GameServer.Response handle(GameServer.Request request) throws Exception {
        String method = request.path.substring(request.path.lastIndexOf('/') + 1);
        if (!method.equals("getWatchChipConfirmInfo") && !method.equals("confirmWatchChip")) {
            return null;
        }
        JSONObject body = request.body.length == 0 ? new JSONObject() : new JSONObject(request.text());
        if (body.optString("tmes_stoken").trim().isEmpty()) {
            return answer(BAD_REQUEST, "not logged in", null);
        }
        String activityId = body.optString("activity_id");
        String awardKey = activityId + "/" + body.optString("award_id");
        JSONObject award = awards.get(awardKey);
        if (award == null) {
            return answer(BAD_REQUEST, "no award " + awardKey, null);
        }
        String openid = request.query.getOrDefault("openid", "");
        String chipKey = activityId + "/" + openid;
        int have = chips.getOrDefault(chipKey, 0);
        if (method.equals("confirmWatchChip")) {
            if (claimed.contains(awardKey + "/" + openid)) {
                return answer(CLAIMED_BEFORE, "claimed before", null);
            }
            if (have < award.getInt("cost")) {
                return answer(TOO_FEW_CHIPS, "too few chips", null);
            }
            have -= award.getInt("cost");
            chips.put(chipKey, have);
            claimed.add(awardKey + "/" + openid);
        }
        JSONObject data = new JSONObject().put("name", award.getString("name")).put("cost", award.getInt("cost"))
                .put("fragment_num", have);
        return answer(0, "", data);
    }

    private static GameServer.Response answer(int result, String msg, JSONObject data) throws Exception {
        JSONObject answer = new JSONObject().put("result", result).put("msg", msg);
        if (data != null) {
            answer.put("data", data);
        }
        return GameServer.Response.json(answer.toString());
    }
}
