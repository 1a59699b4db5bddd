// Stand-in for the game's operation server behind the exit-retention page (<gameId>-op.service.example):
// a room's retain tasks along the watch time, which of them a player (openid of the query) has had,
// the player's lottery chances left, and the day's watch time the page reports.
package gameserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ExitDetainmentRoutes implements GameServer.Routes {
    /** roomId -> {retain_switch, is_match_day, retain_tasks}. */
    private static final Map<String, JSONObject> rooms = new HashMap<>();
    /** "roomId/taskId/openid" of the tasks had. */
    private static final Set<String> received = new HashSet<>();
    /** openid -> lottery chances left. */
    private static final Map<String, Integer> lotteryChances = new HashMap<>();
    /** openid -> the longest day's watch time (s) reported. */
    private static final Map<String, Integer> dayWatchTimes = new HashMap<>();

    /** A new day: no rooms, tasks had, chances or watch times. */
    public static synchronized void reset() {
        rooms.clear();
        received.clear();
        lotteryChances.clear();
        dayWatchTimes.clear();
    }

    /** A room's retention (the server's own data); its tasks are added by {@link #task}. */
    public static synchronized void room(String roomId, boolean retainSwitch, boolean matchDay) throws Exception {
        rooms.put(roomId, new JSONObject().put("retain_switch", retainSwitch).put("is_match_day", matchDay)
                .put("retain_tasks", new JSONArray()));
    }

    /** A task of a room at a point of the watch time, with one gift (the server's own data). */
    public static synchronized void task(String roomId, String taskId, String taskName, int priority, int timePoint,
                                         int countSpanSeconds, String giftName, int giftNum) throws Exception {
        JSONObject gift = new JSONObject().put("gift_name", giftName).put("gift_pic", "https://cdn.example/" + taskId + ".png")
                .put("gift_num", giftNum);
        rooms.get(roomId).getJSONArray("retain_tasks").put(new JSONObject().put("task_id", taskId).put("task_name", taskName)
                .put("priority", priority).put("time_point", timePoint).put("count_span_seconds", countSpanSeconds)
                .put("gifts", new JSONArray().put(gift)));
    }

    /** The player has had the task (the server's own data). */
    public static synchronized void received(String roomId, String taskId, String openid) {
        received.add(roomId + "/" + taskId + "/" + openid);
    }

    public static synchronized void lotteryChances(String openid, int chances) {
        lotteryChances.put(openid, chances);
    }

    @Override
    public void register(GameServer server) {
        server.route("/v2/app/", this::handle);
        server.route("/app/", this::handle);
    }

    private synchronized GameServer.Response handle(GameServer.Request request) throws Exception {
        if (!request.path.endsWith("/getRetainTaskTimeline")) {
            return null;
        }
        JSONObject body = request.body.length == 0 ? new JSONObject() : new JSONObject(request.text());
        if (body.optString("tmes_stoken").trim().isEmpty()) {
            return GameServer.Response.pageAnswer(request, new JSONObject().put("result", 1001).put("msg", "not logged in"));
        }
        String roomId = body.optString("roomid");
        JSONObject room = rooms.get(roomId);
        if (room == null) {
            return GameServer.Response.pageAnswer(request, new JSONObject().put("result", 1001).put("msg", "no room " + roomId));
        }
        String openid = request.query.getOrDefault("openid", "");
        int dayWatchTime = Math.max(dayWatchTimes.getOrDefault(openid, 0), body.optInt("day_watch_time"));
        dayWatchTimes.put(openid, dayWatchTime);
        JSONArray tasks = new JSONArray();
        JSONArray roomTasks = room.getJSONArray("retain_tasks");
        for (int i = 0; i < roomTasks.length(); i++) {
            JSONObject task = new JSONObject(roomTasks.getJSONObject(i).toString());
            tasks.put(task.put("is_received", received.contains(roomId + "/" + task.getString("task_id") + "/" + openid)));
        }
        JSONObject data = new JSONObject().put("result", 0).put("day_watch_time", dayWatchTime)
                .put("retain_switch", room.getBoolean("retain_switch")).put("is_match_day", room.getBoolean("is_match_day"))
                .put("rest_lottery_chance", lotteryChances.getOrDefault(openid, 0)).put("retain_tasks", tasks);
        return GameServer.Response.pageAnswer(request, data);
    }
}
