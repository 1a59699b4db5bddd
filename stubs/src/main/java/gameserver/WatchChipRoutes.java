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
            return GameServer.Response.pageAnswer(request, new JSONObject().put("result", BAD_REQUEST).put("msg", "not logged in"));
        }
        String activityId = body.optString("activity_id");
        String awardKey = activityId + "/" + body.optString("award_id");
        JSONObject award = awards.get(awardKey);
        if (award == null) {
            return GameServer.Response.pageAnswer(request, new JSONObject().put("result", BAD_REQUEST).put("msg", "no award " + awardKey));
        }
        String openid = request.query.getOrDefault("openid", "");
        String chipKey = activityId + "/" + openid;
        int have = chips.getOrDefault(chipKey, 0);
        if (method.equals("confirmWatchChip")) {
            if (claimed.contains(awardKey + "/" + openid)) {
                return GameServer.Response.pageAnswer(request, new JSONObject().put("result", CLAIMED_BEFORE).put("msg", "claimed before"));
            }
            if (have < award.getInt("cost")) {
                return GameServer.Response.pageAnswer(request, new JSONObject().put("result", TOO_FEW_CHIPS).put("msg", "too few chips"));
            }
            have -= award.getInt("cost");
            chips.put(chipKey, have);
            claimed.add(awardKey + "/" + openid);
        }
        return GameServer.Response.pageAnswer(request, new JSONObject().put("result", 0).put("name", award.getString("name"))
                .put("cost", award.getInt("cost")).put("fragment_num", have));
    }
}
