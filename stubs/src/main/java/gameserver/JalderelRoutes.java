// Stand-in for the page bundle server: the live SDK's version check of the page bundle
// ("<game.server>/tga/checkJalderelVersion") and the bundle file that the check points at.
package gameserver;

import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;

public final class JalderelRoutes implements GameServer.Routes {
    static final String BUNDLE_PATH = "/jalderel/bundle/";

    private static GameServer server;
    private static byte[] bundle;
    private static String md5 = "";
    private static boolean force;

    /** Publishes a page bundle (the server's own data; null: none); the version check then names it. */
    public static synchronized void publish(byte[] zip, boolean forceUpgrade) throws Exception {
        bundle = zip;
        md5 = zip == null ? "" : String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(zip)));
        force = forceUpgrade;
    }

    @Override
    public void register(GameServer server) {
        JalderelRoutes.server = server;
        server.route("/tga/checkJalderelVersion", request -> version());
        server.route(BUNDLE_PATH, JalderelRoutes::file);
    }

    private static synchronized GameServer.Response version() throws Exception {
        JSONObject data = new JSONObject();
        if (bundle != null) {
            data.put("android", new JSONObject()
                    .put("url", server.url() + BUNDLE_PATH + md5 + ".zip")
                    .put("md5", md5)
                    .put("is_force", force ? 1 : 0));
        }
        return GameServer.Response.json(new JSONObject().put("result", 0).put("msg", "").put("data", data).toString());
    }

    private static synchronized GameServer.Response file(GameServer.Request request) {
        if (bundle == null || !request.path.equals(BUNDLE_PATH + md5 + ".zip")) {
            return new GameServer.Response(404, "text/plain", ("no bundle " + request.path).getBytes());
        }
        return new GameServer.Response(200, "application/zip", bundle);
    }
}
