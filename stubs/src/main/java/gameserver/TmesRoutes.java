package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrotro.gcloud.msdk.pelronix.login.WeChatLogin;
import com.tencent.protocol.tmes.codm.broadcast.BroadcastMsgType;
import com.tencent.protocol.tmes.codm.broadcast.MESSAGE_BOX_TYPE;
import com.tencent.tga.cod.common.ConstKt;
import com.tencent.tme.net.encrypt.ShadowMinaNetworkEngine;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

/**
 * Stand-in for the live SDK's ticket server: "/tga/tmesAuth" trades the game's login ticket for
 * the live SDK's tickets (the HTTP token, a refresh token, the long connection's ticket and its
 * key, sent encrypted with the default key that client and server share). Only a login ticket
 * that the game's sign-in issued (the sign-in stand-in's, or one of {@link #signedIn}) or a refresh
 * token that this server issued is accepted. The wallet, the cheering gifts, the team badges and
 * the log upload's tickets need a valid HTTP token; their answers come from what the players sent
 * before (the gifts bought and sent, the hits confirmed, the uploads). It also serves the lobby's
 * live entrance and the resources put in {@link #resources}. Starting it starts the
 * long-connection server too.
 */
public class TmesRoutes implements GameServer.Routes {
    /** Login tickets of signed-in players. */
    public static final Set<String> signedIn = ConcurrentHashMap.newKeySet();
    /** The default key that the server shares with the client: the client's own. */
    public static volatile byte[] defaultKey = ConstKt.getDefaultKey();
    /** The lifetime of the issued tickets, in seconds. */
    public static volatile int expires = 7200;

    private static final Map<String, byte[]> connectionKeys = new ConcurrentHashMap<>();
    private static final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private static final Set<String> refreshTokens = ConcurrentHashMap.newKeySet();
    private static final SecureRandom random = new SecureRandom();

    /** The players' game currency (CP), bought in the game; nothing is bought unless a test credits it. */
    private static final Map<String, Long> cp = new ConcurrentHashMap<>();
    /** The resources that "/tmes/res/NAME" serves, by path. */
    public static final Map<String, byte[]> resources = new ConcurrentHashMap<>();
    private static final JsonObject entrance = new JsonObject();
    /** The players' cheering coins, exchanged from CP. */
    private static final Map<String, Long> coins = new ConcurrentHashMap<>();
    /** The players' first-exchange status: 1 exchanged (its reward not taken), 2 reward taken. */
    private static final Map<String, Integer> chargeStatus = new ConcurrentHashMap<>();
    /** The players' free coins (won in the quizzes, which this server does not run: none). */
    private static final Map<String, Long> freeCoins = new ConcurrentHashMap<>();

    /** The cheering gifts on offer, by item id, in the order set. */
    private static final Map<String, JsonObject> gifts = new LinkedHashMap<>();
    /** The gifts in each player's package: openid -> item id -> count. */
    private static final Map<String, Map<String, Long>> packages = new ConcurrentHashMap<>();
    /** The matches that can be cheered: match id -> [host team id, guest team id]. */
    private static final Map<String, String[]> battles = new LinkedHashMap<>();
    private static final Map<String, String> teamNames = new LinkedHashMap<>();
    /** Hits sent and not yet confirmed: "openid hit_id" -> count. */
    private static final Map<String, Long> hits = new LinkedHashMap<>();
    /** Confirmed cheering of each match: match id -> team id -> openid -> contribution. */
    private static final Map<String, Map<String, Map<String, Long>>> matchScores = new LinkedHashMap<>();
    /** Confirmed cheering of the season, for the team badges: team id -> openid -> contribution. */
    private static final Map<String, Map<String, Long>> contributions = new LinkedHashMap<>();
    private static String season = "1";
    private static final Map<String, String> nicks = new ConcurrentHashMap<>();
    private static final Map<String, Integer> battleSeq = new LinkedHashMap<>();
    /** A team badge's contribution at levels 2 and 3 (level 1 from the first hit). */
    private static final long[] BADGE_SCORES = {100, 1000};
    /** The daily reward of a team badge: a gift and its count; and the days each player took it. */
    private static String badgeRewardItem;
    private static int badgeRewardCount;
    private static final Map<String, Set<String>> badgeRewardsTaken = new ConcurrentHashMap<>();

    /** The log-upload reports received, by report id (each the body sent). */
    public static final Map<String, JsonObject> logReports = new ConcurrentHashMap<>();
    /** The storage bucket that uploaded logs go to. */
    static final String LOG_BUCKET = "user-log";

    @Override
    public void register(GameServer server) {
        server.route("/tga/tmesAuth", this::auth);
        server.route("/tga/getGameBalance", r -> signed(r, (openid, body, data) -> data.addProperty("cp_num", cp.getOrDefault(openid, 0L))));
        server.route("/tga/exchangeCurrency", r -> signed(r, (openid, body, data) -> {
            long count = body.has("charge_cnt") ? body.get("charge_cnt").getAsLong() : 0;
            long have = cp.getOrDefault(openid, 0L);
            if (count <= 0 || count > have) {
                data.addProperty("result", 2);
                data.addProperty("msg", "not enough CP");
                return;
            }
            cp.put(openid, have - count);
            chargeStatus.putIfAbsent(openid, 1);
            data.addProperty("charge_balance", coins.merge(openid, count, Long::sum));
        }));
        server.route("/tga/getBalance", r -> signed(r, (openid, body, data) -> {
            data.addProperty("charge_balance", coins.getOrDefault(openid, 0L));
            data.addProperty("free_coin", freeCoins.getOrDefault(openid, 0L));
        }));
        server.route("/tga/getUserChargeStatus", r -> signed(r, (openid, body, data) -> {
            JsonObject level = new JsonObject();
            level.addProperty("level", 1);
            level.addProperty("status", chargeStatus.getOrDefault(openid, 0));
            JsonArray list = new JsonArray();
            list.add(level);
            data.add("charge_status", list);
        }));
        server.route("/tga/recvUserChargeReward", r -> signed(r, (openid, body, data) -> {
            if (!chargeStatus.replace(openid, 1, 2)) {
                data.addProperty("result", 1);
                data.addProperty("msg", "no reward to take");
            }
        }));
        server.route("/tga/getCurrentZhuweiBattleStatus", r -> signed(r, TmesRoutes::battleStatus));
        server.route("/tga/getZhuWeiTools", r -> signed(r, TmesRoutes::giftList));
        server.route("/tga/doZhuweiHit", r -> signed(r, TmesRoutes::hit));
        server.route("/tga/doZhuweiConfirm", r -> signed(r, TmesRoutes::confirm));
        server.route("/tga/getUserAdornInfo", r -> signed(r, TmesRoutes::adornInfo));
        server.route("/tga/getTeamBadgeRewardRecvStatus", r -> signed(r, (openid, body, data) -> badgeReward(openid, data)));
        server.route("/tga/recvTeamBadgeRewardReward", r -> signed(r, TmesRoutes::takeBadgeReward));
        server.route("/tga/getTeamBadgeUserRank", r -> signed(r, TmesRoutes::badgeRank));
        server.route("/tga/getLogReportTicket", r -> signed(r, TmesRoutes::logTicket));
        server.route("/tga/logReportCallBack", r -> signed(r, TmesRoutes::logReported));
        server.route("/tga/getCodmEntranceLiveCfg", r -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("result", 0);
            JsonObject data = entrance.deepCopy();
            answer.add("data", data);
            return GameServer.Response.json(answer.toString());
        });
        server.route("/tmes/res/", r -> {
            byte[] file = resources.get(r.path);
            return file == null ? new GameServer.Response(404, "text/plain", ("no " + r.path).getBytes(StandardCharsets.UTF_8))
                    : new GameServer.Response(200, "application/octet-stream", file);
        });
        LiveConnectServer.get();
    }

    /** Forgets every player's CP, coins, package and cheering, and the gifts and matches on offer (a test's players are its own). */
    public static synchronized void reset() {
        cp.clear();
        coins.clear();
        chargeStatus.clear();
        freeCoins.clear();
        gifts.clear();
        packages.clear();
        battles.clear();
        teamNames.clear();
        hits.clear();
        matchScores.clear();
        contributions.clear();
        nicks.clear();
        battleSeq.clear();
        badgeRewardItem = null;
        badgeRewardsTaken.clear();
    }

    /** Sets the live entrance that the game's lobby shows: the live type, its marquee text and picture. */
    public static synchronized void entrance(int liveType, String marquee, String picUrl) {
        entrance.addProperty("live_type", liveType);
        entrance.addProperty("marquee_contents", marquee);
        entrance.addProperty("pic_url", picUrl);
    }

    /** A test's own purchase: adds CP to the player's game balance. */
    public static void credit(String openid, long amount) {
        cp.merge(openid, amount, Long::sum);
    }

    /** A cheering gift on offer: its price (in bought coins for charge type 1, free coins for 2) and
     * the contribution each hit adds to the cheered team. */
    public static synchronized void gift(String itemId, String name, int price, int chargeType, int contribution) {
        JsonObject gift = new JsonObject();
        gift.addProperty("item_id", itemId);
        gift.addProperty("item_name", name);
        gift.addProperty("price", price);
        gift.addProperty("charge_type", chargeType);
        gift.addProperty("item_contribution", contribution);
        gift.addProperty("icon_type", 1);
        gift.addProperty("hit_time_ms", 1500);
        JsonObject level = new JsonObject();
        level.addProperty("level", 1);
        level.addProperty("level_desc", "x1");
        level.addProperty("icon_type", 1);
        level.addProperty("banner_type", 1);
        level.addProperty("show_time_ms", 2000);
        JsonArray levels = new JsonArray();
        levels.add(level);
        gift.add("present_levels", levels);
        gifts.put(itemId, gift);
    }

    /** A match whose two teams can be cheered. */
    public static synchronized void battle(String matchId, String hostTeamId, String hostTeamName, String guestTeamId, String guestTeamName) {
        battles.put(matchId, new String[]{hostTeamId, guestTeamId});
        teamNames.put(hostTeamId, hostTeamName);
        teamNames.put(guestTeamId, guestTeamName);
        battleSeq.put(matchId, 0);
    }

    /** Gifts that the game put in the player's package. */
    public static void pack(String openid, String itemId, long count) {
        packages.computeIfAbsent(openid, o -> new ConcurrentHashMap<>()).merge(itemId, count, Long::sum);
    }

    /** A new season: the team badges start over. */
    public static synchronized void season(String name) {
        season = name;
        contributions.clear();
        badgeRewardsTaken.clear();
    }

    /** The reward of a team badge, to take once a day: count of the gift itemId. */
    public static synchronized void badgeReward(String itemId, int count) {
        badgeRewardItem = itemId;
        badgeRewardCount = count;
    }

    private interface SignedHandler {
        void handle(String openid, JsonObject body, JsonObject answer) throws Exception;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static void fail(JsonObject answer, int result, String msg) {
        answer.addProperty("result", result);
        answer.addProperty("msg", msg);
    }

    /** The battle of the match sent: its teams' scores and top cheerers. */
    private static synchronized void battleStatus(String openid, JsonObject body, JsonObject data) {
        String matchId = str(body, "match_id");
        String[] teams = battles.get(matchId);
        if (teams == null) {
            fail(data, 1, "no cheering in this match");
            return;
        }
        data.addProperty("match_id", matchId);
        data.addProperty("seq", battleSeq.get(matchId));
        Map<String, Map<String, Long>> scores = matchScores.getOrDefault(matchId, Map.of());
        data.addProperty("host_team_score", teamScore(scores.getOrDefault(teams[0], Map.of())));
        data.addProperty("guest_team_score", teamScore(scores.getOrDefault(teams[1], Map.of())));
        data.add("host_tops", tops(scores.getOrDefault(teams[0], Map.of())));
        data.add("guest_tops", tops(scores.getOrDefault(teams[1], Map.of())));
    }

    private static long teamScore(Map<String, Long> cheerers) {
        return cheerers.values().stream().mapToLong(Long::longValue).sum();
    }

    private static JsonArray tops(Map<String, Long> cheerers) {
        JsonArray out = new JsonArray();
        cheerers.entrySet().stream()
                .sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).limit(3).forEach(e -> {
                    JsonObject top = new JsonObject();
                    top.addProperty("name", nicks.getOrDefault(e.getKey(), e.getKey()));
                    top.addProperty("score", String.valueOf(e.getValue()));
                    out.add(top);
                });
        return out;
    }

    /** The gifts on offer with the player's package counts: the first two for type 1, all for 2. */
    private static synchronized void giftList(String openid, JsonObject body, JsonObject data) {
        JsonArray list = new JsonArray();
        Map<String, Long> pack = packages.getOrDefault(openid, Map.of());
        for (JsonObject gift : gifts.values()) {
            if (num(body, "req_type") == 1 && list.size() == 2) {
                break;
            }
            JsonObject item = gift.deepCopy();
            item.addProperty("package_count", pack.getOrDefault(str(gift, "item_id"), 0L));
            list.add(item);
        }
        data.add("item_list", list);
    }

    /**
     * Hits of a gift for a team of a cheered match: each hit of level L takes L gifts from the
     * package, or else L times the price from the coins of the gift's charge type; all or none.
     */
    private static synchronized void hit(String openid, JsonObject body, JsonObject data) {
        String[] teams = battles.get(str(body, "match_id"));
        JsonObject gift = gifts.get(str(body, "item_id"));
        String team = str(body, "team_id");
        long count = num(body, "hit_cnt");
        long level = Math.max(1, num(body, "level"));
        if (teams == null || gift == null || !(team.equals(teams[0]) || team.equals(teams[1])) || count <= 0) {
            fail(data, 1, "no such match, team or gift");
            return;
        }
        Map<String, Long> pack = packages.computeIfAbsent(openid, o -> new ConcurrentHashMap<>());
        Map<String, Long> wallet = num(gift, "charge_type") == 2 ? freeCoins : coins;
        String item = str(gift, "item_id");
        long stock = pack.getOrDefault(item, 0L);
        long money = wallet.getOrDefault(openid, 0L);
        for (long i = 0; i < count; i++) {
            if (stock >= level) {
                stock -= level;
            } else if (money >= level * num(gift, "price")) {
                money -= level * num(gift, "price");
            } else {
                fail(data, 3, "not enough gifts or coins");
                return;
            }
        }
        pack.put(item, stock);
        wallet.put(openid, money);
        hits.merge(openid + " " + str(body, "hit_id"), count, Long::sum);
        nicks.put(openid, str(body, "user_nick"));
    }

    /** Confirms a run of hits: the total must be the hits sent under its hit id; the team gains its contribution. */
    private static synchronized void confirm(String openid, JsonObject body, JsonObject data) throws Exception {
        String key = openid + " " + str(body, "hit_id");
        long total = num(body, "total_hit");
        JsonObject gift = gifts.get(str(body, "item_id"));
        if (gift == null || total <= 0 || hits.getOrDefault(key, 0L) != total) {
            fail(data, 2, "these hits were not sent");
            return;
        }
        hits.remove(key);
        long gained = total * Math.max(1, num(body, "level")) * num(gift, "item_contribution");
        Map.Entry<String, Long> before = badgeTeam(openid);
        matchScores.computeIfAbsent(str(body, "match_id"), m -> new LinkedHashMap<>())
                .computeIfAbsent(str(body, "team_id"), t -> new LinkedHashMap<>()).merge(openid, gained, Long::sum);
        contributions.computeIfAbsent(str(body, "team_id"), t -> new LinkedHashMap<>()).merge(openid, gained, Long::sum);
        battleSeq.computeIfPresent(str(body, "match_id"), (m, seq) -> seq + 1);
        // A new badge or level goes to the player's message box, and the room is told to read it.
        Map.Entry<String, Long> after = badgeTeam(openid);
        if (before == null || !before.getKey().equals(after.getKey()) || badgeLevel(before.getValue()) != badgeLevel(after.getValue())) {
            RoomRoutes.message(MESSAGE_BOX_TYPE.E_MSPEED_MESSAGE_TYPE_BADGE_CHANGE.getValue(), badge(after, before == null).toString());
            LiveConnectServer.get().push(str(body, "room_id"), BroadcastMsgType.BUSINESS_TYPE_MESSAGE_BOX_NOTIFY.getValue(), new byte[0]);
        }
    }

    /** The team the player cheered most and its contribution, or null before any cheering. */
    private static Map.Entry<String, Long> badgeTeam(String openid) {
        Map.Entry<String, Long> best = null;
        for (Map.Entry<String, Map<String, Long>> e : contributions.entrySet()) {
            Long mine = e.getValue().get(openid);
            if (mine != null && (best == null || mine > best.getValue())) {
                best = Map.entry(e.getKey(), mine);
            }
        }
        return best;
    }

    private static int badgeLevel(long score) {
        int level = 1;
        for (long s : BADGE_SCORES) {
            if (score >= s) {
                level++;
            }
        }
        return level;
    }

    /** The player's team badge: the team cheered most, its level from the contribution; none before any cheering. */
    private static synchronized void adornInfo(String openid, JsonObject body, JsonObject data) {
        Map.Entry<String, Long> team = badgeTeam(openid);
        JsonObject none = new JsonObject();
        none.addProperty("badge_level", 0);
        data.add("team_badge_info", team == null ? none : badge(team, false));
        data.addProperty("cur_season", season);
    }

    private static JsonObject badge(Map.Entry<String, Long> team, boolean first) {
        int level = badgeLevel(team.getValue());
        JsonObject badge = new JsonObject();
        badge.addProperty("badge_id", team.getKey());
        badge.addProperty("badge_level", level);
        badge.addProperty("score", String.valueOf(team.getValue()));
        badge.addProperty("next_level_score", level > BADGE_SCORES.length ? "" : String.valueOf(BADGE_SCORES[level - 1]));
        badge.addProperty("team_name", teamNames.getOrDefault(team.getKey(), ""));
        badge.addProperty("has_badge", true);
        badge.addProperty("is_adorn", true);
        badge.addProperty("is_first", first);
        return badge;
    }

    /** The daily reward of the player's badge, and whether it was taken today. */
    private static synchronized void badgeReward(String openid, JsonObject data) {
        Map.Entry<String, Long> team = badgeTeam(openid);
        if (team == null || badgeRewardItem == null) {
            data.addProperty("has_reward", false);
            return;
        }
        int level = badgeLevel(team.getValue());
        JsonObject reward = new JsonObject();
        reward.addProperty("item_id", badgeRewardItem);
        reward.addProperty("item_name", gifts.containsKey(badgeRewardItem) ? str(gifts.get(badgeRewardItem), "item_name") : badgeRewardItem);
        reward.addProperty("reward_cnt", badgeRewardCount);
        data.addProperty("has_reward", true);
        data.addProperty("is_recved", badgeRewardsTaken.getOrDefault(openid, Set.of()).contains(LocalDate.now().toString()));
        data.addProperty("level", level);
        data.add("reward", reward);
    }

    /** Takes the badge's reward once a day: the gifts go to the player's package. */
    private static synchronized void takeBadgeReward(String openid, JsonObject body, JsonObject data) {
        badgeReward(openid, data);
        if (!data.get("has_reward").getAsBoolean() || data.get("is_recved").getAsBoolean()
                || !str(body, "item_id").equals(badgeRewardItem) || num(body, "count") != badgeRewardCount) {
            fail(data, 1, "no reward to take");
            return;
        }
        badgeRewardsTaken.computeIfAbsent(openid, o -> ConcurrentHashMap.newKeySet()).add(LocalDate.now().toString());
        pack(openid, badgeRewardItem, badgeRewardCount);
        data.addProperty("is_recved", true);
    }

    /** The teams the player cheered, most first: the contribution and the player's rank among the team's cheerers. */
    private static synchronized void badgeRank(String openid, JsonObject body, JsonObject data) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, Long>> e : contributions.entrySet()) {
            Long mine = e.getValue().get(openid);
            if (mine == null) {
                continue;
            }
            JsonObject rank = new JsonObject();
            rank.addProperty("team_logo", "");
            rank.addProperty("team_name", teamNames.getOrDefault(e.getKey(), ""));
            rank.addProperty("item_contribution", String.valueOf(mine));
            rank.addProperty("rank", 1 + e.getValue().values().stream().filter(v -> v > mine).count());
            list.add(rank);
        }
        list.sort((a, b) -> Long.compare(num(b, "item_contribution"), num(a, "item_contribution")));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        data.add("list", out);
    }

    /** A storage ticket for uploading the logs of a report that the server asked for. */
    private static void logTicket(String openid, JsonObject body, JsonObject data) {
        String reportId = str(body, "report_log_id");
        if (reportId.isEmpty()) {
            fail(data, 1, "no report id");
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        String token = hex(16);
        ShareRoutes.tokens.put(token, now + 1800);
        data.addProperty("report_log_id", reportId);
        data.addProperty("region", "local");
        data.addProperty("bucket", LOG_BUCKET);
        data.addProperty("secret_id", hex(8));
        data.addProperty("secret_key", hex(8));
        data.addProperty("token", token);
        data.addProperty("current_time", now);
        data.addProperty("expired_time", now + 1800);
    }

    /** An upload's outcome, kept; an upload reported done must be stored with that ETag. */
    private static void logReported(String openid, JsonObject body, JsonObject data) throws Exception {
        logReports.put(str(body, "report_log_id"), body);
        if (str(body, "e_tag").isEmpty()) {
            return;
        }
        byte[] file = ShareRoutes.objects.get(new URI(str(body, "location")).getPath());
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(file == null ? new byte[0] : file)) {
            md5.append(String.format("%02x", b & 0xFF));
        }
        if (file == null || !md5.toString().equals(str(body, "e_tag"))) {
            fail(data, 2, "no such upload");
        }
    }

    /** Answers 401 unless the body carries an HTTP token that this server issued. */
    private static GameServer.Response signed(GameServer.Request r, SignedHandler handler) throws Exception {
        JsonObject body = JsonParser.parseString(r.text()).getAsJsonObject();
        JsonObject answer = new JsonObject();
        String token = body.has("tmes_stoken") && !body.get("tmes_stoken").isJsonNull() ? body.get("tmes_stoken").getAsString() : null;
        if (!validToken(token)) {
            answer.addProperty("result", 401);
            answer.addProperty("msg", "ticket expired");
            return new GameServer.Response(401, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        }
        answer.addProperty("result", 0);
        handler.handle(r.query.getOrDefault("openid", ""), body, answer);
        return GameServer.Response.json(answer.toString());
    }

    /** The key of the long-connection ticket, or null for a ticket this server never issued. */
    public static byte[] connectionKey(String ticket) {
        return connectionKeys.get(ticket);
    }

    /** Whether the HTTP token is one this server issued. */
    public static boolean validToken(String token) {
        return token != null && tokens.contains(token);
    }

    /** Forgets every issued ticket, as when they all expire. */
    public static void expireAll() {
        tokens.clear();
        refreshTokens.clear();
        connectionKeys.clear();
    }

    private GameServer.Response auth(GameServer.Request r) {
        JsonObject answer = new JsonObject();
        JsonObject body = JsonParser.parseString(r.text()).getAsJsonObject();
        String login = body.has("login_token") ? body.get("login_token").getAsString() : "";
        String refresh = body.has("refresh_token") ? body.get("refresh_token").getAsString() : "";
        if (!signedIn.contains(login) && !login.equals(WeChatLogin.signedInToken()) && !refreshTokens.contains(refresh)) {
            answer.addProperty("result", 401);
            answer.addProperty("msg", "not signed in");
            return new GameServer.Response(401, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        }
        byte[] shared = defaultKey;
        if (shared == null) {
            answer.addProperty("result", 500);
            answer.addProperty("msg", "no default key");
            return GameServer.Response.json(answer.toString());
        }
        byte[] key = new byte[16];
        random.nextBytes(key);
        String token = hex(16);
        String refreshToken = hex(16);
        String ticket = hex(24);
        tokens.add(token);
        refreshTokens.add(refreshToken);
        connectionKeys.put(ticket, key);
        JsonObject data = new JsonObject();
        data.addProperty("tmes_stoken", token);
        data.addProperty("refresh_token", refreshToken);
        data.addProperty("expires", expires);
        data.addProperty("auth_key", Base64.getEncoder().encodeToString(ShadowMinaNetworkEngine.crypt(Cipher.ENCRYPT_MODE, shared, key)));
        data.addProperty("ltoken", ticket);
        answer.addProperty("result", 0);
        answer.add("data", data);
        return GameServer.Response.json(answer.toString());
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xFF));
        }
        return sb.toString();
    }
}
