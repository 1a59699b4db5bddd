package gameserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the performance SDK's server (com.belmeno): files are put under
 * "/predown/upload/<package or task id>/<file name>" and kept; "/predown/sdk_download" (a
 * package's files) and "/task/task_download" (a task's files) list them with size and MD5 and a
 * url under "/predown/file/"; "/cloudctrl/cloud_ctrl" turns the background download on for a
 * package that has files; the SDK's reports are kept and acknowledged.
 */
public class PreDownloadRoutes implements GameServer.Routes {
    private final Map<String, Map<String, byte[]>> files = new LinkedHashMap<>();

    @Override
    public void register(GameServer server) {
        server.route("/predown/upload/", request -> {
            String[] parts = request.path.substring("/predown/upload/".length()).split("/", 2);
            synchronized (files) {
                files.computeIfAbsent(parts[0], k -> new LinkedHashMap<>()).put(parts[1], request.body);
            }
            return GameServer.Response.json("{\"ret\":0}");
        });
        server.route("/predown/file/", request -> {
            String[] parts = request.path.substring("/predown/file/".length()).split("/", 2);
            byte[] body;
            synchronized (files) {
                body = files.getOrDefault(parts[0], Map.of()).get(parts[1]);
            }
            return body == null ? new GameServer.Response(404, "text/plain", new byte[0])
                    : new GameServer.Response(200, "application/octet-stream", body);
        });
        server.route("/predown/sdk_download", request -> {
            JSONObject asked = new JSONObject(request.text());
            JSONArray games = asked.getJSONArray("games");
            JSONObject data = new JSONObject();
            for (int i = 0; i < games.length(); i++) {
                data.put(games.getString(i), job(server, games.getString(i)));
            }
            return GameServer.Response.json(new JSONObject().put("ret", 0).put("msg", "").put("data", data).toString());
        });
        server.route("/task/task_download", request -> {
            JSONObject asked = new JSONObject(request.text());
            String taskId = asked.optString("task_id");
            JSONArray games = asked.getJSONArray("games");
            JSONObject data = new JSONObject();
            for (int i = 0; i < games.length(); i++) {
                data.put(games.getString(i), job(server, taskId));
            }
            return GameServer.Response.json(new JSONObject().put("ret", 0).put("msg", "").put("data", data).toString());
        });
        server.route("/cloudctrl/cloud_ctrl", request -> {
            String pkg = GameServer.parseForm(request.text()).getOrDefault("pkg_name", "");
            boolean hasFiles;
            synchronized (files) {
                hasFiles = files.containsKey(pkg);
            }
            JSONObject config = new JSONObject()
                    .put("switch", new JSONObject().put("bgServicePreDownload", hasFiles))
                    .put("config", new JSONObject().put("bgServicePreDownloadConfig",
                            new JSONObject().put("download_lib_list", new JSONArray())));
            return GameServer.Response.json(new JSONObject().put("ret", 0).put("data", config.toString()).toString());
        });
        GameServer.Handler ack = request -> GameServer.Response.json("{\"ret\":0}");
        server.route("/predown/pd_data_report", ack);
        server.route("/task/pd_data_report_v3", ack);
        server.route("/tgpa/report", ack);
    }

    private JSONObject job(GameServer server, String owner) throws Exception {
        JSONArray pkgList = new JSONArray();
        synchronized (files) {
            for (Map.Entry<String, byte[]> file : files.getOrDefault(owner, Map.of()).entrySet()) {
                pkgList.put(new JSONObject()
                        .put("pkg", file.getKey())
                        .put("md5", md5(file.getValue()))
                        .put("url", server.url() + "/predown/file/" + owner + "/" + file.getKey())
                        .put("size", file.getValue().length));
            }
        }
        return new JSONObject().put("isDownload", pkgList.length() > 0).put("maxSpeed", 0)
                .put("retryIntervalTime", 0).put("pkgList", pkgList);
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
