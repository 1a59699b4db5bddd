package app.codm.subscribe;

import app.core.util.y;
import app.bridge2.DataReporter;
import app.bridge2.Environment2;
import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.bridge2.NativeBridge3;
import app.bridge2.ToastHelper;
import app.jalderel.base.Network2;
import app.jalderel.base.NetworkType;
import app.jalderel.base.NotifyPage;
import app.jalderel.base.RoomInfo;
import app.jalderel.base.room.RoomInfoListener;
import app.jalderel.base.TicketsInfoHolder;
import app.jalderel.base.UIInfoListener;

/**
 * Page that shows a subscribe tip for a match pushed to the current room, and sends the subscribe
 * request when the user acts on it.
 */
public final class SubscribePushPanel extends NotifyPage {
    /**
     * Property handles for the three delegated fields, in the order match info, full screen, need
     * close view; every getter and setter indexes this array, so the order must not change.
     */
    public static final b.s.h[] delegates;
    public String timerId;
    public String abTag;
    public String picVer;
    public String lastPushId;
    public final b.q.a_2 matchInfoDelegate;
    public final b.q.a_2 fullScreenDelegate;
    public final b.q.a_2 needCloseViewDelegate;

    static {
        b.s.h[] properties = new b.s.h[3];
        b.p.c.k matchInfoProperty = new b.p.c.k(b.p.c.r.a(SubscribePushPanel.class), "subscribeMatchContent", "getSubscribeMatchContent()Lcom/tencent/tmes/jalderel/page/SubscribeMatchBean;");
        b.p.c.r.a.a(matchInfoProperty);
        properties[0] = matchInfoProperty;
        b.p.c.k fullScreenProperty = new b.p.c.k(b.p.c.r.a(SubscribePushPanel.class), "isFullScreen", "isFullScreen()I");
        b.p.c.r.a.a(fullScreenProperty);
        properties[1] = fullScreenProperty;
        b.p.c.k needCloseViewProperty = new b.p.c.k(b.p.c.r.a(SubscribePushPanel.class), "isNeedCloseView", "isNeedCloseView()Z");
        b.p.c.r.a.a(needCloseViewProperty);
        properties[2] = needCloseViewProperty;
        delegates = properties;
    }

    {
        // Defaults: an empty match, full screen 0 (reported as "1"), and the view marked to close,
        // so nothing shows until a complete match arrives.
        b.q.a_2 matchInfoObservable = a.b.a.a.a.i.b(new MatchInfo());
        this.matchInfoDelegate = matchInfoObservable;
        b.q.a_2 fullScreenObservable = a.b.a.a.a.i.b(Integer.valueOf(0));
        this.fullScreenDelegate = fullScreenObservable;
        b.q.a_2 needCloseViewObservable = a.b.a.a.a.i.b(Boolean.valueOf(true));
        this.needCloseViewDelegate = needCloseViewObservable;
        this.picVer = "";
        this.lastPushId = "";
        this.abTag = "";
    }

    public static final void report(SubscribePushPanel panel, int category, int action) {
        panel.reportNotification(category, action);
    }

    public static final String getPicVer(SubscribePushPanel panel) {
        return panel.picVer;
    }

    public static final MatchInfo matchInfoOf(SubscribePushPanel panel) {
        return panel.getMatchInfo();
    }

    public static final int fullScreenOf(SubscribePushPanel panel) {
        return panel.getFullScreen();
    }

    // The tip is shown only for the current room and while the view is not marked to close.
    public static final boolean isTipVisible(SubscribePushPanel panel) {
        // The match must belong to the room currently open; a match left over from another room
        // keeps the tip hidden.
        if (b.p.c.h.a((Object) panel.getMatchInfo().roomId, (Object) RoomInfo.getRoomInfo().getLiveType())) {
            b.q.a_2 delegate = panel.needCloseViewDelegate;
            b.s.h property = delegates[2];
            if (!(Boolean) ((a.b.a.a.k.a_2) delegate).a(panel, property)) {
                return true;
            }
        }
        return false;
    }

    public static final void refreshRecentMatch(SubscribePushPanel panel) {
        panel.requestRecentSubscribeMatch();
    }

    public static final void openTipPanel(SubscribePushPanel panel) {
        panel.openSubscribePushTipPanel();
    }

    public final MatchInfo getMatchInfo() {
        b.q.a_2 delegate = this.matchInfoDelegate;
        b.s.h property = delegates[0];
        return (MatchInfo) ((a.b.a.a.k.a_2) delegate).a(this, property);
    }

    public final int getFullScreen() {
        b.q.a_2 delegate = this.fullScreenDelegate;
        b.s.h property = delegates[1];
        return ((Number) ((a.b.a.a.k.a_2) delegate).a(this, property)).intValue();
    }

    public final void setNeedCloseView(boolean needClose) {
        b.q.a_2 delegate = this.needCloseViewDelegate;
        b.s.h property = delegates[2];
        Boolean value = needClose;
        ((a.b.a.a.k.a_2) delegate).a(this, property, value);
    }

    public final void reportNotification(int category, int action) {
        // Throws if the current match has a null schedule id or push id, because the reporter
        // rejects nulls.
        NotificationReporter.Companion.reportSubscribe(getFullScreen(), getMatchInfo().scheduleId, getMatchInfo().pushId, category, action);
    }

    /**
     * Fetches the latest subscribed match for the current room and stores its AB tag, which later
     * gates server pushes.
     */
    public final void requestRecentSubscribeMatch() {
        LogLevel requestModule = LogLevel.INSTANCE;
        a.b.a.a.i.b.a.c params = new a.b.a.a.i.b.a.c();
        params.a("roomid", (Object) RoomInfo.getRoomInfo().getLiveType());
        final class RecentMatchCallback extends b.p.c.i implements b.p.b.d {
            @Override
            public Object a(Object dataArg, Object successArg, Object errorArg) {
                a.b.a.a.i.b.a.c data = (a.b.a.a.i.b.a.c) dataArg;
                boolean success = (Boolean) successArg;
                String errorMsg = (String) errorArg;
                if (data == null) {
                    b.p.c.h.a("data");
                    throw null;
                } else if (errorMsg != null) {
                    // A transport failure is only logged; the stored match and tag stay as they
                    // were.
                    if (!success) {
                        String failure = "requestRecentSubscribeMatch failed:" + errorMsg;
                        NativeBridge3.INSTANCE.log("SubscribePushPanel", DataReporter.ERROR, failure);
                    } else {
                        int result = data.d("result");
                        if (result == 0) {
                            // The tag is saved before the match is handled, so pushes that arrive
                            // later are compared against this response's tag.
                            SubscribePushPanel.this.abTag = data.a("tag", "");
                            SubscribePushPanel.this.handleSubscribeMatch(data);
                        } else {
                            Environment2.INSTANCE.showError(result);
                            String failure = "requestRecentSubscribeMatch result failed code:" + result;
                            NativeBridge3.INSTANCE.log("SubscribePushPanel", DataReporter.ERROR, failure);
                        }
                    }
                    return b.m.a;
                } else {
                    b.p.c.h.a("errorMsg");
                    throw null;
                }
            }

            public RecentMatchCallback() {
                super(3);
            }
        }

        requestModule.postJson("getRecentSubscribeMatchMsg", params, new RecentMatchCallback());
    }

    /**
     * Opens the tip page through a native URL, passing the match, push and picture ids as a
     * URL-encoded JSON pageData value.
     */
    public final void openSubscribePushTipPanel() {
        a.b.a.a.i.b.a.c params = new a.b.a.a.i.b.a.c();
        params.b("isFullScreen", getFullScreen());
        MatchInfo matchInfo = getMatchInfo();
        Object popPicId = null;
        params.a("matchId", matchInfo != null ? (Object) matchInfo.scheduleId : null);
        MatchInfo pushInfo = getMatchInfo();
        params.a("pushId", pushInfo != null ? (Object) pushInfo.pushId : null);
        MatchInfo picInfo = getMatchInfo();
        if (picInfo != null) {
            popPicId = (Object) picInfo.popPicId;
        }
        params.a("popPicid", popPicId);
        params.a("picVer", (Object) this.picVer);
        NativeBridge3 nativeBridge = NativeBridge3.INSTANCE;
        StringBuilder sb = new StringBuilder();
        sb.append("tmes_codm://jalderel?page=SubscribePushTipPanelPage&pageData=");
        a.b.a.a.h.h codec = NativeBridge3.INSTANCE.getCodecModule();
        String paramsJson = params.toString();
        if (paramsJson != null) {
            // The JSON has to be URL-encoded, otherwise characters such as & or = in it would
            // split the pageData query value.
            sb.append(codec.a(false, "urlEncode", paramsJson, null, true).toString());
            nativeBridge.openUrl(sb.toString());
            return;
        }
        b.p.c.h.a("string");
        throw null;
    }

    @Override
    public b.p.b.b_2<y<?, ?>, b.m> z() {
        // Builds the page body: the condition decides between the tip body and the else branch.
        final class ConditionBlock extends b.p.c.i implements b.p.b.b_2 {
            @Override
            public Object a(Object receiverArg) {
                y container = (y) receiverArg;
                if (container == null) {
                    b.p.c.h.a("receiver$0");
                    throw null;
                }
                VifCondition vifCondition = new VifCondition(this);
                VifBody vifBody = new VifBody(this);
                container.a(new a.b.a.a.c.f(a.b.a.a.c.d.VIF, vifCondition, vifBody), a.b.a.a.c.i.b_3);
                VelseBody velseBody = VelseBody.INSTANCE;
                container.a(new a.b.a.a.c.f(a.b.a.a.c.d.VELSE, a.b.a.a.c.h.b, velseBody), a.b.a.a.c.g.b_3);
                return b.m.a;
            }

            public ConditionBlock() {
                super(1);
            }
        }

        return new ConditionBlock();
    }

    @Override
    public void A() {
        super.A();
        NativeBridge3.INSTANCE.log("SubscribePushPanel", DataReporter.ERROR, "page created");
        a.b.a.a.j.g pageData = this.s;
        a.b.a.a.i.b.a.c pageParams;
        String picVerValue;
        // A missing page data object, missing params or missing picVer all fall back to an empty
        // string.
        if (pageData == null || (pageParams = pageData.c()) == null || (picVerValue = pageParams.f("picVer")) == null) {
            picVerValue = "";
        }
        this.picVer = picVerValue;
        // The AB tag is loaded here; until the response arrives, every server push is dropped
        // because the tag is still empty.
        requestRecentSubscribeMatch();
        // The listeners registered here are cleared in H() so that these singletons do not keep
        // calling a destroyed page.
        TicketsInfoHolder.getInstance().instance = new UIInfoListener() {
        };
        b.p.c.q roomIdRef = new b.p.c.q<>();
        roomIdRef.a = RoomInfo.getRoomInfo().getLiveType();
        b.p.c.p liveRef = new b.p.c.p();
        liveRef.a = RoomInfo.getRoomInfo().isLive();
        RoomInfo.getRoomInfo().listener = new RoomInfoListener() {
        };
    }

    @Override
    public void H() {
        super.H();
        NativeBridge3.INSTANCE.log("SubscribePushPanel", DataReporter.ERROR, "page pageWillDestroy");
        RoomInfo.getRoomInfo().listener = null;
        TicketsInfoHolder.getInstance().instance = null;
    }

    public static final void setLastPushId(SubscribePushPanel panel, String pushId) {
        panel.lastPushId = pushId;
    }

    @Override
    public void onServerNotify(a.b.a.a.i.b.a.c data) {
        if (data != null) {
            String notifyLog = "page onReceiveNotify " + data;
            NativeBridge3.INSTANCE.log("SubscribePushPanel", DataReporter.ERROR, notifyLog);
            // Only "subscribe_match" events are handled; anything else is ignored after being
            // logged.
            if (b.p.c.h.a((Object) data.f("event"), (Object) "subscribe_match")) {
                a.b.a.a.i.b.a.c matchData = data.e("data");
                if (matchData != null) {
                    String receivedAbTag = data.a("ab_tag", "");
                    // The push is stamped with the current room id, so the tip visibility check
                    // matches the room that is open.
                    matchData.a("roomid", (Object) RoomInfo.getRoomInfo().getLiveType());
                    // Drops the push when no tag has been loaded yet, or when the push carries a
                    // non-empty tag that differs from the stored one; an empty tag in the push is
                    // accepted.
                    if (this.abTag == null || this.abTag.length() == 0 || (receivedAbTag.length() > 0 && !b.p.c.h.a((Object) receivedAbTag, (Object) this.abTag))) {
                        String mismatchLog = "page matchSubscriber abTag is null or not match abTag:" + receivedAbTag + " --- mAbTag:" + this.abTag;
                        NativeBridge3.INSTANCE.log("SubscribePushPanel", DataReporter.ERROR, mismatchLog);
                        return;
                    }
                    handleSubscribeMatch(matchData);
                    return;
                }
                return;
            }
            return;
        }
        b.p.c.h.a("data");
        throw null;
    }

    /**
     * Every listed field is required: a null value throws rather than being skipped, while
     * display_seconds defaults to 0 and match_time to "0".
     */
    public final void handleSubscribeMatch(a.b.a.a.i.b.a.c matchData) {
        MatchInfo matchInfo = new MatchInfo();
        String hostTeamId = matchData.f("host_teamid");
        if (hostTeamId != null) {
            matchInfo.hostTeamId = hostTeamId;
            String guestTeamId = matchData.f("guest_teamid");
            if (guestTeamId != null) {
                matchInfo.guestTeamId = guestTeamId;
                String hostTeamName = matchData.f("host_team_name");
                if (hostTeamName != null) {
                    matchInfo.hostTeamName = hostTeamName;
                    String guestTeamName = matchData.f("guest_team_name");
                    if (guestTeamName != null) {
                        matchInfo.guestTeamName = guestTeamName;
                        String showContent = matchData.f("show_content");
                        if (showContent != null) {
                            matchInfo.showContent = showContent;
                            matchInfo.displaySeconds = matchData.a("display_seconds", 0);
                            String scheduleId = matchData.f("scheduleid");
                            if (scheduleId != null) {
                                matchInfo.scheduleId = scheduleId;
                                String roomId = matchData.f("roomid");
                                if (roomId != null) {
                                    matchInfo.roomId = roomId;
                                    String matchTime = matchData.a("match_time", "0");
                                    if (matchTime != null) {
                                        matchInfo.matchTime = matchTime;
                                        String popPicId = matchData.f("pop_picid");
                                        if (popPicId != null) {
                                            matchInfo.popPicId = popPicId;
                                            String displayIconId = matchData.f("display_iconid");
                                            if (displayIconId != null) {
                                                matchInfo.displayIconId = displayIconId;
                                                String pushId = matchData.f("push_id");
                                                if (pushId != null) {
                                                    matchInfo.pushId = pushId;
                                                    if (matchData.a("tag", "") != null) {
                                                        // The match is stored before the checks below, so an
                                                        // incomplete match still replaces the previous one
                                                        // even though no tip is shown.
                                                        b.q.a_2 delegate = this.matchInfoDelegate;
                                                        b.s.h property = delegates[0];
                                                        ((a.b.a.a.k.a_2) delegate).a(this, property, matchInfo);
                                                        MatchInfo scheduleInfo = getMatchInfo();
                                                        if (!((scheduleInfo != null ? scheduleInfo.scheduleId : null) == null || (scheduleInfo != null ? scheduleInfo.scheduleId : null).length() == 0)) {
                                                            MatchInfo hostInfo = getMatchInfo();
                                                            if (!((hostInfo != null ? hostInfo.hostTeamName : null) == null || (hostInfo != null ? hostInfo.hostTeamName : null).length() == 0)) {
                                                                MatchInfo guestInfo = getMatchInfo();
                                                                if (!((guestInfo != null ? guestInfo.guestTeamName : null) == null || (guestInfo != null ? guestInfo.guestTeamName : null).length() == 0)) {
                                                                    MatchInfo contentInfo = getMatchInfo();
                                                                    if (!((contentInfo != null ? contentInfo.showContent : null) == null || (contentInfo != null ? contentInfo.showContent : null).length() == 0)) {
                                                                        MatchInfo secondsInfo = getMatchInfo();
                                                                        if ((secondsInfo != null ? Integer.valueOf(secondsInfo.displaySeconds) : null).intValue() != 0) {
                                                                            // The exposure is reported once per push id, so a
                                                                            // repeated push does not count twice;
                                                                            // ClearTipCallback clears the id so the same push
                                                                            // can be reported again after it expires.
                                                                            if (!b.p.c.h.a((Object) this.lastPushId, (Object) getMatchInfo().pushId)) {
                                                                                reportNotification(1, 1);
                                                                                this.lastPushId = getMatchInfo().pushId;
                                                                            }
                                                                            int displaySeconds = getMatchInfo().displaySeconds;
                                                                            // A negative duration stores the match but never
                                                                            // shows the tip.
                                                                            if (displaySeconds > 0) {
                                                                                setNeedCloseView(false);
                                                                                String previousTimer = this.timerId;
                                                                                if (previousTimer != null) {
                                                                                    // The timer of the earlier tip is cancelled so it
                                                                                    // cannot hide this new tip early.
                                                                                    a.b.a.a.a.i.a(previousTimer);
                                                                                }
                                                                                // Example: display_seconds 5 gives 5000 ms, after
                                                                                // which the tip is hidden.
                                                                                this.timerId = a.b.a.a.a.i.a(displaySeconds * 1000, new ClearTipCallback(this));
                                                                                return;
                                                                            }
                                                                            return;
                                                                        }
                                                                        return;
                                                                    }
                                                                    return;
                                                                }
                                                                return;
                                                            }
                                                            return;
                                                        }
                                                        return;
                                                    }
                                                    b.p.c.h.a("<set-?>");
                                                    throw null;
                                                }
                                                b.p.c.h.a("<set-?>");
                                                throw null;
                                            }
                                            b.p.c.h.a("<set-?>");
                                            throw null;
                                        }
                                        b.p.c.h.a("<set-?>");
                                        throw null;
                                    }
                                    b.p.c.h.a("<set-?>");
                                    throw null;
                                }
                                b.p.c.h.a("<set-?>");
                                throw null;
                            }
                            b.p.c.h.a("<set-?>");
                            throw null;
                        }
                        b.p.c.h.a("<set-?>");
                        throw null;
                    }
                    b.p.c.h.a("<set-?>");
                    throw null;
                }
                b.p.c.h.a("<set-?>");
                throw null;
            }
            b.p.c.h.a("<set-?>");
            throw null;
        }
        b.p.c.h.a("<set-?>");
        throw null;
    }

    public static final void changeNeedCloseView(SubscribePushPanel panel, boolean needClose) {
        panel.setNeedCloseView(needClose);
    }

    /**
     * Hides the tip, forgets the last push and cancels the hide timer; the timer id is kept but is
     * harmless to cancel again.
     */
    public static final void resetState(SubscribePushPanel panel) {
        panel.setNeedCloseView(true);
        panel.lastPushId = "";
        String timer = panel.timerId;
        if (timer != null) {
            a.b.a.a.a.i.a(timer);
        }
    }

    /**
     * Reports the click, then sends the subscribe request unless the network is known to be
     * unavailable.
     */
    public static final void subscribeMatch(SubscribePushPanel panel, int operation, String matchId) {
        panel.reportNotification(1, 2);
        Network2 network = Network2.Companion.getInstance();
        // When the status is still unknown, it is read once from native data and cached before the
        // availability check.
        if (network.networkStatus == NetworkType.UNKNOWN) {
            String nativeStatus = NativeBridge3.INSTANCE.getNativeData("networkStatus");
            int status;
            if (nativeStatus != null) {
                a.b.a.a.a.i.a(10);
                int length = nativeStatus.length();
                Integer parsed;
                // Parses the status as a decimal int, leaving null when it is not a valid number.
                parse: {
                    invalid: {
                        if (length != 0) {
                            char first = nativeStatus.charAt(0);
                            // The value is built up as a negative number so that Integer.MIN_VALUE
                            // can be parsed without overflow; for example "-5" gives -5 and "12"
                            // gives 12.
                            int limit = -2147483647;
                            int index;
                            boolean negative;
                            if (first < '0') {
                                // A lone sign character, or an empty string, is not a number.
                                if (length == 1) {
                                    break invalid;
                                }
                                if (first != '-') {
                                    if (first != '+') {
                                        break invalid;
                                    }
                                    index = 1;
                                    negative = false;
                                } else {
                                    limit = Integer.MIN_VALUE;
                                    index = 1;
                                    negative = true;
                                }
                            } else {
                                index = 0;
                                negative = false;
                            }
                            int limitBeforeMultiply = limit / 10;
                            int last = length - 1;
                            int accumulated = 0;
                            if (index <= last) {
                                while (true) {
                                    int digit = a.b.a.a.a.i.a(nativeStatus.charAt(index), 10);
                                    // Stops on a non-digit, or when multiplying by 10 would pass
                                    // the limit.
                                    if (digit < 0 || accumulated < limitBeforeMultiply) {
                                        break invalid;
                                    }
                                    int shifted = accumulated * 10;
                                    if (shifted < limit + digit) {
                                        break invalid;
                                    }
                                    accumulated = shifted - digit;
                                    if (index == last) {
                                        break;
                                    }
                                    index++;
                                }
                            }
                            parsed = negative ? accumulated : -accumulated;
                            break parse;
                        }
                    }
                    parsed = null;
                }
                if (parsed != null) {
                    status = parsed;
                } else {
                    // A value that cannot be parsed counts as unknown, so it is not treated as
                    // unavailable.
                    status = NetworkType.UNKNOWN.value;
                }
            } else {
                status = NetworkType.UNKNOWN.value;
            }
            String statusLog = "getNativeData:".concat(String.valueOf(status));
            NativeBridge3.INSTANCE.log("TMESNetworkStatus", DataReporter.DEBUG, statusLog);
            network.setStatus(status);
        }
        if (network.networkStatus == NetworkType.UNAVAILABLE) {
            ToastHelper.show$default(ToastHelper.INSTANCE, "网络异常，请检查网络", 0, 2);
            return;
        }
        // The calendar module value is passed to the callback, where it is used as the operation
        // type.
        int calendarState = NativeBridge2.INSTANCE.getCalendarModule();
        LogLevel requestModule = LogLevel.INSTANCE;
        a.b.a.a.i.b.a.c params = new a.b.a.a.i.b.a.c();
        params.a_4.put("operation_type", operation);
        params.a_4.put("matchid", matchId);
        params.b("entry_type", 4);
        requestModule.postJson("doCodmSubscribeMatch", params, new SubscribeMatchCallback(panel, calendarState));
    }
}
