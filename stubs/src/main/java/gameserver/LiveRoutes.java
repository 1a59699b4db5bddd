package gameserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the chat app's live service that the game-live SDK asks before it offers live
 * streaming: "/cgi-bin/gamelive/check_user_live_status" answers {errcode, data:{is_whitelist,
 * widget_url, widget_test_version_url}} for the user (the "openid" in the posted user_info).
 * A user is on the whitelist only when the service's own list holds it (empty until a test adds
 * one). Everything sent is kept.
 */
public class LiveRoutes implements GameServer.Routes {
    /** The service's own list of users who may go live. */
    public static final Set<String> whitelist = ConcurrentHashMap.newKeySet();
    static final String WIDGET_PATH = "/cgi-bin/h5/static/ilink_live_widget/web/shipinhao/index.html";

    private GameServer server;

    @Override
    public void register(GameServer server) {
        this.server = server;
        server.route("/cgi-bin/gamelive/check_user_live_status", this::check);
    }

    private GameServer.Response check(GameServer.Request r) {
        JsonObject answer = new JsonObject();
        String openid;
        try {
            JsonObject body = JsonParser.parseString(r.text()).getAsJsonObject();
            JsonObject user = JsonParser.parseString(body.get("user_info").getAsString()).getAsJsonObject();
            openid = user.has("openid") ? user.get("openid").getAsString() : "";
        } catch (RuntimeException e) {
            answer.addProperty("errcode", -1);
            answer.addProperty("errmsg", "invalid request");
            return GameServer.Response.json(answer.toString());
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_whitelist", whitelist.contains(openid));
        data.addProperty("widget_url", server.url() + WIDGET_PATH);
        data.addProperty("widget_test_version_url", server.url() + WIDGET_PATH + "?env=test");
        answer.addProperty("errcode", 0);
        answer.add("data", data);
        return GameServer.Response.json(answer.toString());
    }
}
