// Stand-in for the live room's server (the commands of HttpRepos and GlobalConfig, posted to
// <server>/tga/<command> with a JSON body): settings, channels and rooms, play addresses, chat,
// the message box, match subscriptions, the promotion overlay and the watch-time gift boxes.
package gameserver;

import com.tencent.protocol.tmes.codm.broadcast.BroadcastMsgType;
import com.tencent.protocol.tmes.codm.broadcast.ChatMsg;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okio.ByteString;

public final class RoomRoutes implements GameServer.Routes {
    /** Longest chat line the server takes. */
    private static final int MAX_CHAT = 50;

    private static final Map<String, String> settings = new LinkedHashMap<>();
    private static final Map<String, Map<String, String>> roomSettings = new LinkedHashMap<>();
    private static final Map<String, List<JSONObject>> channels = new LinkedHashMap<>();
    private static final Map<String, JSONObject> boxes = new LinkedHashMap<>();
    private static final Set<String> claimedBoxes = new LinkedHashSet<>();
    private static final List<JSONObject> inbox = new ArrayList<>();
    private static final Set<String> subscriptions = new LinkedHashSet<>();
    private static final Map<String, Integer> watching = new LinkedHashMap<>();
    private static JSONObject overlay;

    /** Forgets every setting, room, viewer count, match, box, message and overlay (a test's room is its own). */
    public static synchronized void reset() {
        settings.clear();
        roomSettings.clear();
        channels.clear();
        boxes.clear();
        claimedBoxes.clear();
        inbox.clear();
        subscriptions.clear();
        watching.clear();
        overlay = null;
    }

    /** A setting of the TV (read by GlobalConfig's TV and SDK layers). */
    public static synchronized void setting(String key, String value) {
        settings.put(key, value);
    }

    /** A setting of one room only (GlobalConfig's room layer). */
    public static synchronized void roomSetting(String roomId, String key, String value) {
        roomSettings.computeIfAbsent(roomId, r -> new LinkedHashMap<>()).put(key, value);
    }

    /**
     * Sets a room of a channel (a room of the same id is replaced); vidType 2 plays from the
     * addresses the server gives for the vid.
     */
    public static synchronized void room(String channelType, int sourceId, String roomId, String vid, int vidType, String title) throws Exception {
        List<JSONObject> rooms = channels.computeIfAbsent(channelType, c -> new ArrayList<>());
        rooms.removeIf(r -> roomId.equals(r.optString("roomid")));
        rooms.add(new JSONObject()
                .put("sourceid", sourceId).put("roomid", roomId).put("vid", vid).put("vid_type", vidType)
                .put("live_title", title).put("channel_type", channelType).put("live_type", 1)
                .put("online_status", 1));
    }

    /** How many watch a room (its online_num). */
    public static synchronized void watching(String roomId, int viewers) {
        watching.put(roomId, viewers);
    }

    /** The match a room is showing (MatchInfoBean's fields: match_id, match_state, the teams, has_cheer). */
    public static synchronized void match(String roomId, JSONObject runningMatch) throws Exception {
        for (List<JSONObject> rooms : channels.values()) {
            for (JSONObject room : rooms) {
                if (roomId.equals(room.optString("roomid"))) {
                    room.put("running_match", runningMatch);
                }
            }
        }
    }

    /** A watch-time gift box: claimable after watchSeconds of watching, holding the award. */
    public static synchronized void box(String boxId, int watchSeconds, String award) throws Exception {
        boxes.put(boxId, new JSONObject().put("boxid", boxId).put("recv_time", watchSeconds).put("name", award)
                .put("tip", award).put("award_list", new JSONArray().put(new JSONObject().put("tip", award))));
    }

    /** A message for the message box. */
    public static synchronized void message(int type, String content) throws Exception {
        inbox.add(new JSONObject().put("seq", inbox.size() + 1).put("message_type", type).put("message_content", content));
    }

    /** The promotion overlay of the room (type 1 a web page, 2 a match to subscribe). */
    public static synchronized void overlay(String overlayId, int type, String image, String target) throws Exception {
        overlay = new JSONObject().put("overlay_id", overlayId).put("overlay_type", type).put("overlay_bg_image", image)
                .put(type == 2 ? "match_id" : "h5_url", target);
    }

    @Override
    public void register(GameServer server) {
        server.route("/tga/getCodmCfg", r -> json(config(body(r))));
        server.route("/tga/getCodmChannelList", r -> json(channelList()));
        server.route("/tga/getCodmUserPlayAddr", r -> json(playAddr(server, body(r))));
        server.route("/tga/doChat", r -> json(chat(r.query.getOrDefault("openid", ""), body(r))));
        server.route("/tga/doCodmPullMessageBoxContent", r -> json(pullMessages(body(r))));
        server.route("/tga/doCodmSubscribeMatch", r -> json(subscribe(body(r))));
        server.route("/tga/getCodmOverlay", r -> json(overlay()));
        server.route("/tga/getCodmTreasureInfo", r -> json(treasureInfo()));
        server.route("/tga/recvCodmTreasureBox", r -> json(receiveBox(body(r))));
    }

    private static JSONObject body(GameServer.Request request) throws Exception {
        return request.body.length == 0 ? new JSONObject() : new JSONObject(request.text());
    }

    private static GameServer.Response json(JSONObject answer) {
        return GameServer.Response.json(answer.toString());
    }

    private static JSONObject ok() throws Exception {
        return new JSONObject().put("result", 0).put("msg", "");
    }

    /**
     * The SDK and TV layers ask with their keys and get the TV's settings (their keys among
     * them); the room layer asks with no keys and gets its room's settings.
     */
    private static synchronized JSONObject config(JSONObject body) throws Exception {
        JSONArray keys = body.optJSONArray("config_key");
        Map<String, String> source = keys == null || keys.length() == 0
                ? roomSettings.getOrDefault(body.optString("roomid"), new LinkedHashMap<>()) : settings;
        return ok().put("config_key", new JSONObject(source));
    }

    private static synchronized JSONObject channelList() throws Exception {
        JSONArray list = new JSONArray();
        int priority = 0;
        for (Map.Entry<String, List<JSONObject>> channel : channels.entrySet()) {
            JSONArray rooms = new JSONArray();
            for (JSONObject room : channel.getValue()) {
                rooms.put(new JSONObject(room.toString()).put("online_num", watching.getOrDefault(room.getString("roomid"), 0)));
            }
            list.put(new JSONObject().put("channel_type", channel.getKey()).put("priority", priority++).put("room_list", rooms));
        }
        return ok().put("channel_list", list);
    }

    /** One address a definition, from the vid: the server's stream of that video. */
    private static JSONObject playAddr(GameServer server, JSONObject body) throws Exception {
        String vid = body.optString("vid");
        if (vid.isEmpty()) {
            return new JSONObject().put("result", 1).put("msg", "no vid");
        }
        JSONArray addrs = new JSONArray();
        for (String definition : new String[]{"sd", "hd", "shd"}) {
            addrs.put(new JSONObject().put("definition", definition).put("desc", definition).put("format", "hls")
                    .put("addr", server.url() + "/tga/stream/" + vid + "_" + definition + ".m3u8"));
        }
        return ok().put("addr_list", addrs);
    }

    /**
     * Chat lines are refused when empty (3) or longer than the server takes (4); a taken line is
     * broadcast to the room over the long connection.
     */
    private static JSONObject chat(String openId, JSONObject body) throws Exception {
        String text = body.optString("chat_text").trim();
        if (text.isEmpty()) {
            return new JSONObject().put("result", 3).put("msg", "发言内容不能为空");
        }
        if (text.length() > MAX_CHAT) {
            return new JSONObject().put("result", 4).put("msg", "发言内容过长");
        }
        String roomId = body.optString("roomid");
        ChatMsg msg = new ChatMsg.Builder().text_msg(ByteString.encodeUtf8(text)).uid(ByteString.encodeUtf8(openId))
                .nick(ByteString.encodeUtf8(body.optString("nick_name"))).openid(ByteString.encodeUtf8(openId))
                .room_id(ByteString.encodeUtf8(roomId)).color(ByteString.encodeUtf8(body.optString("color_rgb")))
                .msg_type(body.optInt("msg_type")).seq(body.optInt("seq")).build();
        int reached = LiveConnectServer.get().push(roomId, BroadcastMsgType.BUSINESS_TYPE_ROOM_CHAT_NOTIFY.getValue(), msg.encode());
        return ok().put("seq", body.optInt("seq")).put("reached", reached);
    }

    /** The messages after the given sequence number, and the newest number. */
    private static synchronized JSONObject pullMessages(JSONObject body) throws Exception {
        long seq = body.optLong("seq");
        JSONArray list = new JSONArray();
        long last = seq;
        for (JSONObject msg : inbox) {
            if (msg.getLong("seq") > seq) {
                list.put(msg);
                last = msg.getLong("seq");
            }
        }
        return ok().put("seq", last).put("message_list", list);
    }

    /** operation_type 1 subscribes the match, any other unsubscribes. */
    private static synchronized JSONObject subscribe(JSONObject body) throws Exception {
        String match = body.optString("matchid");
        if (match.isEmpty()) {
            return new JSONObject().put("result", 1).put("msg", "no match");
        }
        if (body.optInt("operation_type") == 1) {
            subscriptions.add(match);
        } else {
            subscriptions.remove(match);
        }
        return ok().put("subscribed", subscriptions.contains(match));
    }

    private static synchronized JSONObject overlay() throws Exception {
        if (overlay == null) {
            return new JSONObject().put("result", 1).put("msg", "no overlay");
        }
        return new JSONObject(overlay.toString()).put("result", 0).put("msg", "");
    }

    /** The boxes, each received (1) once claimed, else not yet (0). */
    private static synchronized JSONObject treasureInfo() throws Exception {
        JSONArray list = new JSONArray();
        int level = 1;
        for (JSONObject box : boxes.values()) {
            list.put(new JSONObject(box.toString()).put("level", level++)
                    .put("recv_state", claimedBoxes.contains(box.getString("boxid")) ? 1 : 0));
        }
        return ok().put("server_time", System.currentTimeMillis() / 1000).put("treasure_box", list);
    }

    /** A box is given once; an unknown or already claimed box is refused. */
    private static synchronized JSONObject receiveBox(JSONObject body) throws Exception {
        String boxId = body.optString("boxid");
        JSONObject box = boxes.get(boxId);
        if (box == null || !claimedBoxes.add(boxId)) {
            return new JSONObject().put("result", 2).put("err_msg", box == null ? "no such box" : "already received");
        }
        return ok().put("boxid", boxId).put("recv_box", box.getJSONArray("award_list"));
    }
}
