// Stand-in for the game's operation server behind the player-card page (<gameId>-op.gateway.example):
// a match's player card, when the match starts and who has got the card. The asker is the openid of
// the query; signed-in (/v2/) answers carry their fields in "data".
package gameserver;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class PlayerCardRoutes implements GameServer.Routes {
    private static final class Card {
        final String playerName;
        final String teamName;
        final String cardUrl;
        final long startMillis;
        final Set<String> owners = new HashSet<>();

        Card(String playerName, String teamName, String cardUrl, long startMillis) {
            this.playerName = playerName;
            this.teamName = teamName;
            this.cardUrl = cardUrl;
            this.startMillis = startMillis;
        }
    }

    /** matchId -> its player card. */
    private static final Map<String, Card> cards = new LinkedHashMap<>();

    /** A match's player card (the server's own data); it can be got from the match's start on. */
    public static synchronized void card(String matchId, String playerName, String teamName, String cardUrl, long startMillis) {
        cards.put(matchId, new Card(playerName, teamName, cardUrl, startMillis));
    }

    @Override
    public void register(GameServer server) {
        server.route("/v2/app/", this::handle);
        server.route("/app/", this::handle);
    }

    private GameServer.Response handle(GameServer.Request request) throws Exception {
        String api = request.path.substring(request.path.lastIndexOf('/') + 1);
        JSONObject body = request.body.length == 0 ? new JSONObject() : new JSONObject(request.text());
        String asker = request.query.getOrDefault("openid", "");
        JSONObject data;
        switch (api) {
            case "getPlayerCardInfo":
                data = info(body.optString("matchId"), asker);
                break;
            case "getPlayerCard":
                data = get(body, asker);
                break;
            default:
                return null;
        }
        return GameServer.Response.pageAnswer(request, data);
    }

    /** Status 2: the asker has the card; 1: the match has started; 0: not yet. Unknown match: 10005. */
    private static synchronized JSONObject info(String matchId, String asker) throws Exception {
        Card card = cards.get(matchId);
        if (card == null) {
            return new JSONObject().put("result", 10005);
        }
        int status = card.owners.contains(asker) ? 2 : System.currentTimeMillis() >= card.startMillis ? 1 : 0;
        return new JSONObject().put("result", 0).put("matchId", matchId).put("playerName", card.playerName)
                .put("teamName", card.teamName).put("cardUrl", card.cardUrl).put("status", status);
    }

    /** Not signed in: 12001; unknown match: 10005; before the start: 10009; got before: 12000. */
    private static synchronized JSONObject get(JSONObject body, String asker) throws Exception {
        Card card = cards.get(body.optString("matchId"));
        if (body.optString("tmes_stoken").trim().isEmpty()) {
            return new JSONObject().put("result", 12001);
        }
        if (card == null) {
            return new JSONObject().put("result", 10005);
        }
        if (System.currentTimeMillis() < card.startMillis) {
            return new JSONObject().put("result", 10009);
        }
        if (!card.owners.add(asker)) {
            return new JSONObject().put("result", 12000);
        }
        return new JSONObject().put("result", 0);
    }
}
