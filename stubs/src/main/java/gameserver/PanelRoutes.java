// Stand-in for the live room's panel servers (lottery, red packets, loadouts, activities, entrances, clips, pop-up TV, watch time).
package gameserver;

import com.tencent.protocol.tmes.codm.broadcast.BroadcastMsgType;
import com.tencent.protocol.tmes.codm.broadcast.GiftInfo;
import com.tencent.protocol.tmes.codm.broadcast.HongbaoInfo;
import com.tencent.protocol.tmes.codm.broadcast.HongbaoListBroadcastMsg;
import com.tencent.protocol.tmes.codm.broadcast.LotteryBeginBroadcastMsg;
import com.tencent.protocol.tmes.codm.broadcast.LotteryEndBroadcastMsg;
import com.tencent.protocol.tmes.codm.broadcast.LotteryResult;
import com.tencent.protocol.tmes.codm.broadcast.QiangJiangEntrace;
import com.tencent.protocol.tmes.codm.broadcast.UserInfo;
import com.tencent.protocol.tmes.codm.broadcast.codm_wonderful_moment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okio.ByteString;

/**
 * Answers the panels' commands ("<game.server>/tga/<command>") from the server's own data (set up by the static methods) and from
 * what was sent before: lottery entries decide the winners, grabs split a red packet, fitted
 * loadouts are checked against the items a user owns, watch time adds up per user. The user is
 * the "openid" (and "area") of the request's query.
 */
public final class PanelRoutes implements GameServer.Routes {
    static final String FILE_PATH = "/panels/file/";

    private static GameServer server;

    // lottery: the current draw, its entrants in join order
    private static JSONObject lottery;
    private static String lotteryRoom;
    private static long lotteryEnd;
    private static final Map<String, JSONObject> entrants = new LinkedHashMap<>();

    // red packets: the group, each packet's grabs (user -> grab) in order
    private static JSONObject packetGroup;
    private static final Map<String, Map<String, JSONObject>> grabs = new HashMap<>();

    // gunsmith: the loadout index, backpacks, the items each user owns, fitted backpacks
    private static JSONObject gunsmithIndex;
    private static final JSONArray backpacks = new JSONArray();
    private static final Map<String, Set<String>> owned = new HashMap<>();
    private static final Map<String, JSONObject> fitted = new HashMap<>();

    // lists of the room: activities and operation entrances
    private static final JSONArray activities = new JSONArray();
    private static final JSONArray entrances = new JSONArray();

    // files it serves (clips, pictures); highlight clips: latest clip of a room, shares per user
    private static final Map<String, byte[]> files = new HashMap<>();
    private static final Map<String, JSONObject> moments = new HashMap<>();
    private static final Map<String, Set<String>> shares = new HashMap<>();

    // the pop-up TV: the video the game may pop up
    private static JSONObject popTv;

    // anti-addiction: the rule for minors and the watch seconds of each user
    private static int minorLimitSeconds = 60 * 60;
    private static int reportSeconds = 5 * 60;
    private static final Map<String, Integer> watched = new HashMap<>();
    private static final List<String> executed = new ArrayList<>();

    /**
     * Starts a draw of one gift in a room lasting durationMs and announces it to the room; gift:
     * {gift_id, gift_name, gift_url, gift_type, gift_count, must_send}. The number of viewers it reached.
     */
    public static synchronized int startLottery(String roomId, String lotteryId, long durationMs, long showMs,
                                                String barrage, String fallContent, JSONObject gift) throws JSONException {
        JSONArray list = new JSONArray().put(gift);
        List<GiftInfo> infos = new ArrayList<>();
        infos.add(new GiftInfo.Builder().gift_id(utf8(gift.optString("gift_id"))).gift_url(utf8(gift.optString("gift_url")))
                .gift_type(gift.optInt("gift_type")).gift_name(utf8(gift.optString("gift_name")))
                .gift_count(gift.optInt("gift_count")).must_send(gift.optInt("must_send")).build());
        lottery = new JSONObject().put("lottery_id", lotteryId).put("show_time_ms", showMs)
                .put("barrage_content", barrage).put("fall_content", fallContent)
                .put("bg_img", "").put("entrance_icon", "").put("gift_list", list);
        lotteryRoom = roomId;
        lotteryEnd = System.currentTimeMillis() + durationMs;
        entrants.clear();
        LotteryBeginBroadcastMsg begin = new LotteryBeginBroadcastMsg.Builder().lottery_id(utf8(lotteryId))
                .left_time_ms((int) durationMs).show_time_ms((int) showMs).fall_content(utf8(fallContent))
                .barrage_content(utf8(barrage)).gift_list(infos).entrance_icon(utf8("")).bg_img(utf8("")).build();
        return LiveConnectServer.get().push(roomId, BroadcastMsgType.BUSINESS_TYPE_CODM_LOTTERY_ACTIVITY_BEGIN_NOTIFY.getValue(),
                begin.encode());
    }

    /** Ends the current draw now and announces its winners to its room; the viewers it reached. */
    public static synchronized int drawLottery() throws JSONException {
        lotteryEnd = Math.min(lotteryEnd, System.currentTimeMillis());
        JSONArray result = winners();
        List<LotteryResult> results = new ArrayList<>();
        for (int i = 0; i < result.length(); i++) {
            JSONObject gift = result.getJSONObject(i);
            List<UserInfo> users = new ArrayList<>();
            JSONArray list = gift.getJSONArray("user_list");
            for (int j = 0; j < list.length(); j++) {
                JSONObject user = list.getJSONObject(j);
                users.add(new UserInfo.Builder().openid(utf8(user.optString("openid"))).nick(utf8(user.optString("nick")))
                        .area(user.optInt("area")).platid(0).build());
            }
            results.add(new LotteryResult.Builder().gift_id(utf8(gift.optString("giftid"))).gift_url(utf8(gift.optString("gift_url")))
                    .gift_type(gift.optInt("gift_type")).gift_name(utf8(gift.optString("gift_name"))).user_list(users).build());
        }
        LotteryEndBroadcastMsg end = new LotteryEndBroadcastMsg.Builder().lottery_id(utf8(lottery.getString("lottery_id")))
                .lottery_result(results).build();
        return LiveConnectServer.get().push(lotteryRoom, BroadcastMsgType.BUSINESS_TYPE_CODM_LOTTERY_ACTIVITY_RESULT_NOTIFY.getValue(),
                end.encode());
    }

    /**
     * A red-packet group whose packets open intervalMs apart, the first after firstMs, announced to
     * the room; the viewers it reached.
     */
    public static synchronized int startRedPackets(String roomId, String groupId, String title1, String title2, String fallContent,
                                                   long firstMs, long intervalMs, int packets, int countEach, long amountEach) throws JSONException {
        long now = System.currentTimeMillis();
        JSONArray list = new JSONArray();
        List<HongbaoInfo> infos = new ArrayList<>();
        for (int i = 0; i < packets; i++) {
            String id = groupId + "-" + (i + 1);
            long start = now + firstMs + i * intervalMs;
            list.put(new JSONObject().put("hongbao_activity_id", id).put("hongbao_cnt", countEach)
                    .put("hongbao_amount", amountEach).put("available_time", start));
            infos.add(new HongbaoInfo.Builder().hongbao_activity_id(utf8(id)).hongbao_cnt(countEach)
                    .hongbao_amount(amountEach).available_time(start).build());
        }
        long disappear = now + firstMs + packets * intervalMs;
        packetGroup = new JSONObject().put("hongbao_group_id", groupId).put("title1", title1)
                .put("title2", title2).put("fall_content", fallContent).put("push_time", now)
                .put("disappear_time", disappear).put("seasonid", "")
                .put("front_cover1", "").put("back_cover", "").put("hongbao_info_list", list);
        grabs.clear();
        HongbaoListBroadcastMsg msg = new HongbaoListBroadcastMsg.Builder().hongbao_group_id(utf8(groupId))
                .title1(utf8(title1)).title2(utf8(title2)).fall_content(utf8(fallContent)).push_time(now)
                .disappear_time(disappear).seasonid(utf8("")).server_current_time(now).front_cover1(utf8(""))
                .front_cover2(utf8("")).back_cover(utf8("")).broadcast_cover(utf8("")).hongbao_info_list(infos).build();
        return LiveConnectServer.get().push(roomId, BroadcastMsgType.BUSINESS_TYPE_CODM_HONGBAO_ACTIVITY_BROADCAST.getValue(),
                msg.encode());
    }

    /** The loadout index of a room's match: {version, rule, host_team_info, guest_team_info}; the entrance is announced. */
    public static synchronized int gunsmith(String roomId, JSONObject index) {
        gunsmithIndex = index;
        QiangJiangEntrace show = new QiangJiangEntrace.Builder().is_show(1).sourceid(0).build();
        return LiveConnectServer.get().push(roomId, BroadcastMsgType.BUSINESS_TYPE_CODM_QIANGJIANG_SWITCH_NOTIFY.getValue(),
                show.encode());
    }

    public static synchronized void backpack(String backpackId, String name) throws JSONException {
        backpacks.put(new JSONObject().put("backpackid", backpackId).put("name", name));
    }

    /** Items (weapon, part, skill or item ids) that a user owns. */
    public static synchronized void owns(String openid, String... itemIds) {
        Set<String> items = owned.computeIfAbsent(openid, k -> new LinkedHashSet<>());
        for (String id : itemIds) {
            items.add(id);
        }
    }

    /** The loadout last fitted into a user's backpack, or null. */
    public static synchronized JSONObject fitted(String openid, String backpackId) {
        return fitted.get(openid + "/" + backpackId);
    }

    /** An activity: {activity_id, image_url, schema, red_type}. */
    public static synchronized void activity(JSONObject activity) {
        activities.put(activity);
    }

    /** An operation entrance: {entrance_id, entrance_title, entrance_pic_url, jump_url, is_on, ...}. */
    public static synchronized void entrance(JSONObject entrance) {
        entrances.put(entrance);
    }

    /** A room's latest highlight clip (its content as text), announced to the room; the clip file is served from this server. */
    public static synchronized int moment(String roomId, String taskId, String title, int showSeconds, String clip) throws JSONException {
        String url = file(taskId + ".mp4", clip.getBytes(StandardCharsets.UTF_8));
        int pushTime = (int) (System.currentTimeMillis() / 1000);
        moments.put(roomId, new JSONObject().put("task_id", taskId).put("short_compress_url", url)
                .put("short_high_url", url).put("title", title).put("show_seconds", showSeconds)
                .put("push_time", pushTime).put("award_desc", "").put("award_icon", "").put("room_id", roomId));
        codm_wonderful_moment push = new codm_wonderful_moment.Builder().task_id(utf8(taskId)).short_compress_url(utf8(url))
                .short_high_url(utf8(url)).title(utf8(title)).show_seconds(showSeconds).push_time(pushTime)
                .room_id(utf8(roomId)).award_desc(utf8("")).award_icon(utf8("")).build();
        return LiveConnectServer.get().push(roomId, BroadcastMsgType.BUSINESS_TYPE_CODM_WONDERFUL_MOMENT_NOTIFY.getValue(),
                push.encode());
    }

    /** A file (a clip, a picture) this server serves; its address. */
    public static synchronized String file(String name, byte[] content) {
        files.put(name, content);
        return server.url() + FILE_PATH + name;
    }

    /** An operation card shown to a room for showSeconds; tapping it opens schemeUrl. */
    public static int operateCard(String roomId, String activityId, String picUrl, String schemeUrl, int showSeconds) throws JSONException {
        JSONObject card = new JSONObject().put("activity_id", activityId).put("pic_url", picUrl)
                .put("schame_url", schemeUrl).put("show_time", showSeconds);
        return LiveConnectServer.get().push(roomId, BroadcastMsgType.BUSINESS_TYPE_ROOM_OPERATION_ACTIVITY.getValue(),
                card.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The video the game's pop-up TV plays. */
    public static synchronized void popTv(String vid, String title) throws JSONException {
        popTv = new JSONObject().put("vid", vid).put("title", title);
    }

    /** Minors may watch limitSeconds a day; the client reports every reportSeconds. */
    public static synchronized void addictionRule(int limitSeconds, int everySeconds) {
        minorLimitSeconds = limitSeconds;
        reportSeconds = everySeconds;
    }

    /** The rules the client said it carried out, as "rule_name/traceid". */
    public static synchronized List<String> executed() {
        return new ArrayList<>(executed);
    }

    /** Forgets all its data and what it was sent, as a fresh server. */
    public static synchronized void reset() {
        lottery = null;
        entrants.clear();
        packetGroup = null;
        grabs.clear();
        gunsmithIndex = null;
        for (JSONArray list : new JSONArray[]{backpacks, activities, entrances}) {
            while (list.length() > 0) {
                list.remove(0);
            }
        }
        owned.clear();
        fitted.clear();
        files.clear();
        moments.clear();
        shares.clear();
        popTv = null;
        minorLimitSeconds = 60 * 60;
        reportSeconds = 5 * 60;
        watched.clear();
        executed.clear();
    }

    @Override
    public void register(GameServer gameServer) {
        server = gameServer;
        route("getCodmLotteryCfg", PanelRoutes::lotteryCfg);
        route("joinCodmLottery", PanelRoutes::joinLottery);
        route("getCodmLotteryResult", PanelRoutes::lotteryResult);
        route("setCodmLotteryAddress", PanelRoutes::lotteryAddress);
        route("getCodmHongbaoList", PanelRoutes::packetList);
        route("grabHongbao", PanelRoutes::grabPacket);
        route("getCodmHongbaoUserList", PanelRoutes::packetUsers);
        route("getCodmQJEntrance", PanelRoutes::gunsmithEntrance);
        route("getCodmQJIndex", PanelRoutes::gunsmithIndex);
        route("getCodmWeaponBackpack", PanelRoutes::backpacks);
        route("fitCodmWeaponBackpack", PanelRoutes::fitBackpack);
        route("getActivityList", PanelRoutes::activityList);
        route("getCodmWebEnterances", PanelRoutes::entranceList);
        route("getCodmWonderfulMoment", PanelRoutes::moment);
        route("shareTaskCallback", PanelRoutes::shareTask);
        route("getCodmPopupWindow", PanelRoutes::popupWindow);
        route("reportCodmJudgeTiming", PanelRoutes::judgeTiming);
        route("reportCodmExecute", PanelRoutes::execute);
        server.route(FILE_PATH, PanelRoutes::file);
    }

    private interface Command {
        JSONObject answer(JSONObject body, String openid, String area) throws Exception;
    }

    private static void route(String command, Command c) {
        server.route("/tga/" + command, r -> {
            JSONObject body = r.body.length == 0 ? new JSONObject() : new JSONObject(r.text());
            JSONObject answer;
            synchronized (PanelRoutes.class) {
                answer = c.answer(body, r.query.getOrDefault("openid", ""), r.query.getOrDefault("area", ""));
            }
            return GameServer.Response.json(answer.toString());
        });
    }

    private static ByteString utf8(String s) {
        return ByteString.encodeUtf8(s);
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("result", 0).put("msg", "");
    }

    private static JSONObject fail(int result, String msg) throws JSONException {
        return new JSONObject().put("result", result).put("msg", msg).put("err_msg", msg);
    }

    // ---- lottery

    private static JSONObject lotteryCfg(JSONObject body, String openid, String area) throws Exception {
        if (lottery == null) {
            return fail(1, "no lottery");
        }
        JSONObject answer = new JSONObject(lottery.toString());
        answer.put("left_time_ms", Math.max(0, lotteryEnd - System.currentTimeMillis()));
        return answer.put("result", 0).put("msg", "");
    }

    private static boolean isCurrent(JSONObject body) {
        return lottery != null && lottery.optString("lottery_id").equals(body.optString("lottery_id"));
    }

    private static JSONObject joinLottery(JSONObject body, String openid, String area) throws Exception {
        if (!isCurrent(body) || System.currentTimeMillis() >= lotteryEnd) {
            return fail(1, "lottery closed");
        }
        entrants.putIfAbsent(openid + "/" + area,
                new JSONObject().put("openid", openid).put("area", area).put("nick", body.optString("nick")));
        return ok().put("count", entrants.size());
    }

    /** Entrants win in join order: the first gift's count, then the next gift's, and so on. */
    private static JSONArray winners() throws JSONException {
        JSONArray result = new JSONArray();
        List<JSONObject> queue = new ArrayList<>(entrants.values());
        JSONArray gifts = lottery.getJSONArray("gift_list");
        for (int i = 0; i < gifts.length(); i++) {
            JSONObject gift = gifts.getJSONObject(i);
            JSONArray users = new JSONArray();
            for (int n = 0; n < gift.optInt("gift_count") && !queue.isEmpty(); n++) {
                users.put(queue.remove(0));
            }
            result.put(new JSONObject().put("giftid", gift.optString("gift_id")).put("gift_url", gift.optString("gift_url"))
                    .put("gift_type", gift.optInt("gift_type")).put("gift_name", gift.optString("gift_name"))
                    .put("user_list", users));
        }
        return result;
    }

    private static JSONObject lotteryResult(JSONObject body, String openid, String area) throws Exception {
        if (!isCurrent(body)) {
            return fail(1, "unknown lottery");
        }
        if (System.currentTimeMillis() < lotteryEnd) {
            return fail(2, "not drawn yet");
        }
        return ok().put("lottery_id", lottery.getString("lottery_id")).put("lottery_result", winners());
    }

    private static JSONObject lotteryAddress(JSONObject body, String openid, String area) throws Exception {
        if (!isCurrent(body) || System.currentTimeMillis() < lotteryEnd) {
            return fail(1, "unknown lottery");
        }
        boolean won = false;
        JSONArray result = winners();
        for (int i = 0; i < result.length(); i++) {
            JSONArray users = result.getJSONObject(i).getJSONArray("user_list");
            for (int j = 0; j < users.length(); j++) {
                won |= users.getJSONObject(j).optString("openid").equals(openid);
            }
        }
        if (!won) {
            return fail(3, "not a winner");
        }
        return ok();
    }

    // ---- red packets

    private static JSONObject packet(String id) throws Exception {
        JSONArray list = packetGroup == null ? new JSONArray() : packetGroup.getJSONArray("hongbao_info_list");
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("hongbao_activity_id").equals(id)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    private static long won(String id, String openid) {
        JSONObject grab = grabs.getOrDefault(id, new LinkedHashMap<>()).get(openid);
        return grab == null ? 0 : grab.optLong("amount");
    }

    private static JSONObject packetList(JSONObject body, String openid, String area) throws Exception {
        if (packetGroup == null || System.currentTimeMillis() > packetGroup.getLong("disappear_time")) {
            return fail(1, "no red packets");
        }
        JSONObject answer = new JSONObject(packetGroup.toString());
        JSONArray list = answer.getJSONArray("hongbao_info_list");
        for (int i = 0; i < list.length(); i++) {
            JSONObject p = list.getJSONObject(i);
            String id = p.getString("hongbao_activity_id");
            p.put("available_amount", p.getInt("hongbao_cnt") - grabs.getOrDefault(id, new LinkedHashMap<>()).size());
            p.put("zhongjiang_amount", won(id, openid));
        }
        return answer.put("server_current_time", System.currentTimeMillis()).put("result", 0).put("msg", "");
    }

    /** Each grab takes an equal share of what is left; the last one takes the rest. */
    private static JSONObject grabPacket(JSONObject body, String openid, String area) throws Exception {
        String id = body.optString("hongbao_activity_id");
        JSONObject p = packet(id);
        if (p == null) {
            return fail(1, "no such red packet");
        }
        if (System.currentTimeMillis() < p.getLong("available_time")) {
            return fail(2, "not open yet");
        }
        Map<String, JSONObject> taken = grabs.computeIfAbsent(id, k -> new LinkedHashMap<>());
        JSONObject mine = taken.get(openid);
        if (mine == null) {
            int left = p.getInt("hongbao_cnt") - taken.size();
            if (left <= 0) {
                return ok().put("grabbed_flag", 0).put("amount", 0).put("critical_level", 0);
            }
            long given = 0;
            for (JSONObject g : taken.values()) {
                given += g.getLong("amount");
            }
            long rest = p.getLong("hongbao_amount") - given;
            long amount = left == 1 ? rest : rest / left;
            int critical = amount > p.getLong("hongbao_amount") / p.getInt("hongbao_cnt") ? 1 : 0;
            mine = new JSONObject().put("nick", decodeNick(body.optString("nickname"))).put("avatar", body.optString("avatar"))
                    .put("amount", amount).put("critical_level", critical);
            taken.put(openid, mine);
        }
        return ok().put("grabbed_flag", 1).put("amount", mine.getLong("amount"))
                .put("critical_level", mine.getInt("critical_level"));
    }

    /** The client sends its nickname in Base64. */
    private static String decodeNick(String nick) {
        try {
            return new String(Base64.getDecoder().decode(nick), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException notBase64) {
            return nick;
        }
    }

    private static JSONObject packetUsers(JSONObject body, String openid, String area) throws Exception {
        String id = body.optString("hongbao_activity_id");
        JSONObject p = packet(id);
        if (p == null) {
            return fail(1, "no such red packet");
        }
        List<JSONObject> taken = new ArrayList<>(grabs.getOrDefault(id, new LinkedHashMap<>()).values());
        taken.sort((a, b) -> Long.compare(b.optLong("amount"), a.optLong("amount")));
        return ok().put("zhongjiang_amount", won(id, openid))
                .put("available_amount", p.getInt("hongbao_cnt") - taken.size()).put("rank_list", new JSONArray(taken));
    }

    // ---- gunsmith

    private static JSONObject gunsmithEntrance(JSONObject body, String openid, String area) throws Exception {
        return ok().put("has_qj_data", gunsmithIndex == null ? 0 : 1).put("icon", "").put("qiangjiang_icon_pos", 0.5);
    }

    private static JSONObject gunsmithIndex(JSONObject body, String openid, String area) throws Exception {
        if (gunsmithIndex == null) {
            return fail(1, "no loadouts");
        }
        return new JSONObject(gunsmithIndex.toString()).put("result", 0).put("err_info", "");
    }

    private static JSONObject backpacks(JSONObject body, String openid, String area) throws Exception {
        return ok().put("backpack_list", new JSONArray(backpacks.toString()));
    }

    private static void need(JSONArray miss, Set<String> have, String id, int type, JSONObject item) throws Exception {
        if (!id.isEmpty() && !have.contains(id)) {
            miss.put(new JSONObject().put("type", type).put("itemid", id).put("name", item.optString("name"))
                    .put("quality", item.optInt("quality")));
        }
    }

    /** Items the user does not own are listed as missing, unless force asks to fit what is owned. */
    private static JSONObject fitBackpack(JSONObject body, String openid, String area) throws Exception {
        String backpackId = body.optString("backpackid");
        String backpackName = null;
        for (int i = 0; i < backpacks.length(); i++) {
            if (backpacks.getJSONObject(i).getString("backpackid").equals(backpackId)) {
                backpackName = backpacks.getJSONObject(i).getString("name");
            }
        }
        if (backpackName == null) {
            return fail(1, "no such backpack");
        }
        Set<String> have = owned.getOrDefault(openid, new LinkedHashSet<>());
        JSONArray miss = new JSONArray();
        for (String key : new String[]{"main_weapon", "deputy_weapon"}) {
            JSONObject weapon = body.optJSONObject(key);
            if (weapon != null) {
                need(miss, have, weapon.optString("weaponid"), 1, weapon);
                JSONArray parts = weapon.optJSONArray("parts_list");
                for (int i = 0; parts != null && i < parts.length(); i++) {
                    need(miss, have, parts.getJSONObject(i).optString("partsid"), 2, parts.getJSONObject(i));
                }
            }
        }
        JSONObject ultimate = body.optJSONObject("ultimate_skill");
        if (ultimate != null) {
            need(miss, have, ultimate.optString("skillid"), 3, ultimate);
        }
        JSONArray passive = body.optJSONArray("passive_skill_list");
        for (int i = 0; passive != null && i < passive.length(); i++) {
            need(miss, have, passive.getJSONObject(i).optString("skillid"), 3, passive.getJSONObject(i));
        }
        JSONArray ammunition = body.optJSONArray("ammunition_list");
        for (int i = 0; ammunition != null && i < ammunition.length(); i++) {
            need(miss, have, ammunition.getJSONObject(i).optString("itemid"), 4, ammunition.getJSONObject(i));
        }
        JSONObject answer = ok().put("player_name", body.optString("player_name")).put("backpack_name", backpackName);
        if (miss.length() > 0 && body.optInt("force") != 1) {
            return answer.put("miss_item", miss);
        }
        fitted.put(openid + "/" + backpackId, body);
        return answer.put("miss_item", new JSONArray());
    }

    // ---- activity list, operation entrances

    private static JSONObject activityList(JSONObject body, String openid, String area) throws Exception {
        return ok().put("activity_list", new JSONArray(activities.toString()));
    }

    private static JSONObject entranceList(JSONObject body, String openid, String area) throws Exception {
        return ok().put("enterance_list", new JSONArray(entrances.toString()));
    }

    // ---- highlight clips

    private static JSONObject moment(JSONObject body, String openid, String area) throws Exception {
        JSONObject moment = moments.get(body.optString("roomid"));
        if (moment == null) {
            return fail(1, "no highlight");
        }
        return new JSONObject(moment.toString()).put("result", 0).put("msg", "");
    }

    private static GameServer.Response file(GameServer.Request r) {
        String name = r.path.substring(FILE_PATH.length());
        byte[] content;
        synchronized (PanelRoutes.class) {
            content = files.get(name);
        }
        return content == null
                ? new GameServer.Response(404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8))
                : new GameServer.Response(200, "application/octet-stream", content);
    }

    private static JSONObject shareTask(JSONObject body, String openid, String area) throws Exception {
        Set<String> tasks = shares.computeIfAbsent(openid, k -> new LinkedHashSet<>());
        tasks.add(body.optString("type") + "/" + body.optString("task_id"));
        return ok().put("share_count", tasks.size());
    }

    // ---- pop-up TV

    private static JSONObject popupWindow(JSONObject body, String openid, String area) throws Exception {
        if (popTv == null) {
            return fail(1, "no pop-up video");
        }
        return new JSONObject(popTv.toString()).put("result", 0).put("msg", "");
    }

    // ---- anti-addiction

    /** Heartbeats and the exit report add their seconds; adults are never stopped. */
    private static JSONObject judgeTiming(JSONObject body, String openid, String area) throws Exception {
        int total = watched.getOrDefault(openid, 0) + body.optInt("duration");
        watched.put(openid, total);
        JSONArray instructions = new JSONArray();
        boolean minor = !"2".equals(body.optString("adult_type"));
        if (minor && body.optInt("fact_type") != 13) {
            if (total >= minorLimitSeconds) {
                instructions.put(new JSONObject().put("type", 2).put("rule_name", "minor_daily_limit")
                        .put("title", "今日观看时长已用完").put("msg", "今日已观看#&#" + total / 60 + "分钟#&#，请明天再来"));
            } else if (total + reportSeconds >= minorLimitSeconds) {
                instructions.put(new JSONObject().put("type", 1).put("rule_name", "minor_daily_tips")
                        .put("title", "观看时长提醒").put("msg", "今日还可观看#&#" + (minorLimitSeconds - total) / 60 + "分钟#&#"));
            }
        }
        return ok().put("total_duration", total).put("next_timespan", reportSeconds)
                .put("traceid", openid + "-" + total).put("instructions", instructions);
    }

    private static JSONObject execute(JSONObject body, String openid, String area) throws Exception {
        executed.add(body.optString("rule_name") + "/" + body.optString("traceid"));
        return ok();
    }
}
