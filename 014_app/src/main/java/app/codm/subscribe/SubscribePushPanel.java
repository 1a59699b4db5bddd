/*
 * Shows a match-subscribe tip over a live room. Match data comes from requestRecentSubscribeMatch,
 * which runs on creation and on room changes, and from subscribe_match server notifications that
 * pass the tag check. Both paths go through handleSubscribeMatch, which stores a MatchInfo,
 * reports the first show of each push id and starts a timer that hides the tip after
 * display_seconds. The body draws the tip only while isTipVisible holds, reading the observable
 * match info and close flag. onCreate registers a screen-status listener and a room listener that
 * onPageWillDestroy removes; subscribeMatch checks the network and posts the subscription, whose
 * reply SubscribeMatchCallback handles.
 */
package app.codm.subscribe;

import app.bridge2.HttpManager;
import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.cache.CallbackRegistry;
import app.core.util.LazyUtil;
import app.esports.api.ErrorMessages;
import app.jalderel.base.Network2;
import app.jalderel.base.NetworkType;
import app.jalderel.base.NotifyPage;
import app.jalderel.base.RoomInfo;
import app.jalderel.base.TimeCounter;
import app.jalderel.bridge3.PageNavigator;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.manager.PagerManager;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.views.ViewDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class SubscribePushPanel extends NotifyPage {
    /**
     * Property references for the three observable delegates in fixed slots: 0 match info, 1
     * full-screen flag, 2 close flag; every get and set passes the slot that matches its delegate.
     */
    public static final KProperty[] delegates;
    /**
     * Handle of the pending hide timer returned by LazyUtil.scheduleCallback; null until the first
     * tip is scheduled, and unregistered before a new timer starts or on reset.
     */
    public String timerId;
    /**
     * Tag from the last successful recent-match reply; while it is empty, every subscribe_match
     * notification is dropped.
     */
    public String abTag;
    /**
     * Picture version read from page data in onCreate and passed on to the tip panel page.
     */
    public String picVer;
    /**
     * Push id already reported as shown; a match with the same push id is not reported again until
     * this is cleared.
     */
    public String lastPushId;
    /**
     * Kept so onPageWillDestroy removes the same instance that onCreate added to RoomInfo's
     * listener list.
     */
    public RoomListener roomListener;
    public final ReadWriteProperty matchInfoDelegate;
    public final ReadWriteProperty fullScreenDelegate;
    public final ReadWriteProperty needCloseViewDelegate;

    static {
        // References are created in the order of the slots that the accessors below index.
        KProperty[] properties = new KProperty[3];
        MutablePropertyReference1Impl matchInfoProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubscribePushPanel.class), "subscribeMatchContent", "getSubscribeMatchContent()Lcom/tencent/tmes/jalderel/page/SubscribeMatchBean;");
        Reflection.mutableProperty1(matchInfoProperty);
        properties[0] = matchInfoProperty;
        MutablePropertyReference1Impl fullScreenProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubscribePushPanel.class), "isFullScreen", "isFullScreen()I");
        Reflection.mutableProperty1(fullScreenProperty);
        properties[1] = fullScreenProperty;
        MutablePropertyReference1Impl needCloseViewProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubscribePushPanel.class), "isNeedCloseView", "isNeedCloseView()Z");
        Reflection.mutableProperty1(needCloseViewProperty);
        properties[2] = needCloseViewProperty;
        delegates = properties;
    }

    {
        // Starts with an empty MatchInfo, full-screen 0 and the close flag true, so nothing is
        // visible until a valid match sets the flag to false.
        ReadWriteProperty matchInfoObservable = LazyUtil.observable(new MatchInfo());
        this.matchInfoDelegate = matchInfoObservable;
        ReadWriteProperty fullScreenObservable = LazyUtil.observable(Integer.valueOf(0));
        this.fullScreenDelegate = fullScreenObservable;
        ReadWriteProperty needCloseViewObservable = LazyUtil.observable(Boolean.valueOf(true));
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
        // The stored match keeps its room id, so after a room change the tip hides until a match
        // for the new room is stored.
        if (Intrinsics.areEqual((Object) panel.getMatchInfo().roomId, (Object) RoomInfo.companion.getInstance().getRoomId())) {
            ReadWriteProperty delegate = panel.needCloseViewDelegate;
            KProperty property = delegates[2];
            if (!(Boolean) delegate.getValue(panel, property)) {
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
        ReadWriteProperty delegate = this.matchInfoDelegate;
        KProperty property = delegates[0];
        // Reads slot 0; the shown code only ever stores a MatchInfo here, starting with the empty
        // one.
        return (MatchInfo) delegate.getValue(this, property);
    }

    public final int getFullScreen() {
        ReadWriteProperty delegate = this.fullScreenDelegate;
        KProperty property = delegates[1];
        // The delegate holds an Integer that starts at 0; in the shown code only Listener changes
        // it.
        return ((Number) delegate.getValue(this, property)).intValue();
    }

    public final void setNeedCloseView(boolean needClose) {
        ReadWriteProperty delegate = this.needCloseViewDelegate;
        KProperty property = delegates[2];
        // Boxed because the delegate stores objects; isTipVisible reads it back from slot 2.
        Boolean value = needClose;
        delegate.setValue(this, property, value);
    }

    public final void reportNotification(int category, int action) {
        // Uses the current match's scheduleId as the match id; the reporter throws if it or pushId
        // is null.
        NotificationReporter.Companion.reportSubscribe(getFullScreen(), getMatchInfo().scheduleId, getMatchInfo().pushId, category, action);
    }

    public final void requestRecentSubscribeMatch() {
        HttpManager requestModule = HttpManager.instance;
        JSONObject params = new JSONObject();
        // The room id is read at call time, so a refresh after a room change asks about the new
        // room.
        params.put("roomid", (Object) RoomInfo.companion.getInstance().getRoomId());
        // Reply handler: null data or a null error message throws; a transport failure and a
        // non-zero result are logged, and only result 0 stores the tag and passes the reply to
        // handleSubscribeMatch.
        final class RecentMatchCallback extends Lambda implements Function3 {
            @Override
            public Object invoke(Object dataArg, Object successArg, Object errorArg) {
                JSONObject data = (JSONObject) dataArg;
                boolean success = (Boolean) successArg;
                String errorMsg = (String) errorArg;
                if (data == null) {
                    Intrinsics.throwNpe("data");
                    throw null;
                } else if (errorMsg != null) {
                    if (!success) {
                        String failure = "requestRecentSubscribeMatch failed:" + errorMsg;
                        NativeBridge2.INSTANCE.log("SubscribePushPanel", LogLevel.ERROR, failure);
                    } else {
                        int result = data.optInt("result");
                        if (result == 0) {
                            // The tag is stored before the match is handled so later notifications
                            // compare against it; a reply without a tag stores an empty string,
                            // which blocks notifications.
                            SubscribePushPanel.this.abTag = data.optString("tag", "");
                            // The whole reply object is read as match data, so the match fields
                            // are taken from its top level.
                            SubscribePushPanel.this.handleSubscribeMatch(data);
                        } else {
                            ErrorMessages.INSTANCE.showError(result);
                            String failure = "requestRecentSubscribeMatch result failed code:" + result;
                            NativeBridge2.INSTANCE.log("SubscribePushPanel", LogLevel.ERROR, failure);
                        }
                    }
                    return Unit.INSTANCE;
                } else {
                    Intrinsics.throwNpe("errorMsg");
                    throw null;
                }
            }

            public RecentMatchCallback() {
                super(3);
            }
        }

        requestModule.postJson("getRecentSubscribeMatchMsg", params, new RecentMatchCallback());
    }

    public final void openSubscribePushTipPanel() {
        // Parameters carry the full-screen flag and the match's schedule id, push id and pop
        // picture id, plus picVer.
        JSONObject params = new JSONObject();
        params.put("isFullScreen", getFullScreen());
        MatchInfo matchInfo = getMatchInfo();
        Object popPicId = null;
        params.put("matchId", matchInfo != null ? (Object) matchInfo.scheduleId : null);
        MatchInfo pushInfo = getMatchInfo();
        params.put("pushId", pushInfo != null ? (Object) pushInfo.pushId : null);
        MatchInfo picInfo = getMatchInfo();
        if (picInfo != null) {
            popPicId = (Object) picInfo.popPicId;
        }
        params.put("popPicid", popPicId);
        params.put("picVer", (Object) this.picVer);
        NativeBridge2 nativeBridge = NativeBridge2.INSTANCE;
        StringBuilder sb = new StringBuilder();
        sb.append("tmes_codm://jalderel?page=SubscribePushTipPanelPage&pageData=");
        com.tencent.kuikly.core.module.CodecModule codec = NativeBridge2.INSTANCE.getCodecModule();
        String paramsJson = params.toString();
        if (paramsJson != null) {
            // The JSON is URL-encoded through the native codec before it is appended after
            // pageData=, so its quotes and braces stay inside one query value.
            sb.append(codec.callNative(false, "urlEncode", paramsJson, null, true).toString());
            // The page is opened by routing the assembled schema URL through the native bridge.
            nativeBridge.routeSchema(sb.toString());
            return;
        }
        Intrinsics.throwNpe("string");
        throw null;
    }

    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        final class ConditionBlock extends Lambda implements Function1 {
            @Override
            public Object invoke(Object receiverArg) {
                ViewContainer<?, ?> container = (ViewContainer<?, ?>) receiverArg;
                // A null receiver container throws before any view is added.
                if (container == null) {
                    Intrinsics.throwNpe("receiver$0");
                    throw null;
                }
                VifCondition vifCondition = new VifCondition(SubscribePushPanel.this);
                VifBody vifBody = new VifBody(SubscribePushPanel.this);
                ViewDsl.vif(container, vifCondition, vifBody);
                VelseBody velseBody = VelseBody.INSTANCE;
                ViewDsl.velse(container, velseBody);
                return Unit.INSTANCE;
            }

            public ConditionBlock() {
                super(1);
            }
        }

        return new ConditionBlock();
    }

    /**
     * Follows the host's screen status: the page's full-screen flag is set only when the UI info
     * carries a screenStatus, so other panel events leave it as it was.
     */
    public static final class Listener implements TimeCounter.Listener {
        public final SubscribePushPanel outer;

        public Listener(SubscribePushPanel outer) {
            this.outer = outer;
        }

        @Override
        public void onUiInfoUpdated(JSONObject uiInfo) {
            JSONObject screenStatus = uiInfo.optJSONObject("screenStatus");
            if (screenStatus != null) {
                // A missing isFullScreen inside screenStatus is read through optInt and stored as
                // 0.
                outer.fullScreenDelegate.setValue(outer, delegates[1], Integer.valueOf(screenStatus.optInt("isFullScreen")));
            }
        }
    }

    /**
     * Follows the room: a room that ended (status 2) closes the tip; a change of room or of its live
     * state asks for the room's recent match when the room is live.
     */
    public static final class RoomListener implements RoomInfo.Listener {
        public final SubscribePushPanel outer;
        /**
         * Last seen live state, seeded in onCreate and overwritten after every event.
         */
        public final Ref.BooleanRef valB;
        /**
         * Last seen room id, seeded in onCreate and overwritten after every event.
         */
        public final Ref.ObjectRef<String> valC;

        public RoomListener(SubscribePushPanel outer, Ref.BooleanRef valB, Ref.ObjectRef<String> valC) {
            this.outer = outer;
            this.valB = valB;
            this.valC = valC;
        }

        @Override
        public void onRoomInfoUpdated() {
            RoomInfo roomInfo = RoomInfo.companion.getInstance();
            JSONObject data = roomInfo.roomInfo;
            NativeBridge2.INSTANCE.log("SubscribePushPanel", LogLevel.ERROR, "page onInfoChanged " + data);
            String roomId = data.optString("roomId");
            int roomStatus = data.optInt("roomStatus");
            // A room with an id and status 2 hides the tip and clears the last push id, so the
            // same push would be reported again if it returned.
            if (roomId.length() > 0 && roomStatus == 2) {
                changeNeedCloseView(outer, true);
                setLastPushId(outer, "");
            }
            // Refreshes only when the live state or room id differs from the previous event and
            // the room has an id and status 1; for example, live false to true in the same room
            // with status 1 refreshes, while an event with both unchanged only logs.
            if (valB.element != roomInfo.isLive() || !Intrinsics.areEqual(valC.element, roomInfo.getRoomId())) {
                if (roomId.length() > 0 && roomStatus == 1) {
                    refreshRecentMatch(outer);
                }
            } else {
                NativeBridge2.INSTANCE.log("SubscribePushPanel", LogLevel.ERROR, "live status change onInfoChanged " + data);
            }
            // The snapshot is written after the comparison on every event, so each event is
            // compared with the one before it.
            valC.element = roomInfo.getRoomId();
            valB.element = roomInfo.isLive();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NativeBridge2.INSTANCE.log("SubscribePushPanel", LogLevel.ERROR, "page created");
        // A missing page data object or missing picVer falls back to an empty string.
        this.picVer = this.pageData == null ? "" : this.pageData.getParamData().optString("picVer");
        // The first match is requested right away rather than waiting for a room event.
        requestRecentSubscribeMatch();
        // The listeners registered here are cleared in onPageWillDestroy so that these singletons
        // do not keep calling a destroyed page.
        TimeCounter.companion.getInstance().listener = new Listener(this);
        // Seeds the room listener's snapshot with the current room, so the first event refreshes
        // only if the room or its live state has changed.
        Ref.ObjectRef<String> roomIdRef = new Ref.ObjectRef<>();
        roomIdRef.element = RoomInfo.companion.getInstance().getRoomId();
        Ref.BooleanRef liveRef = new Ref.BooleanRef();
        liveRef.element = RoomInfo.companion.getInstance().isLive();
        this.roomListener = new RoomListener(this, liveRef, roomIdRef);
        RoomInfo.companion.getInstance().listeners.add(this.roomListener);
    }

    @Override
    public void onPageWillDestroy() {
        super.onPageWillDestroy();
        NativeBridge2.INSTANCE.log("SubscribePushPanel", LogLevel.ERROR, "page pageWillDestroy");
        RoomInfo.companion.getInstance().listeners.remove(this.roomListener);
        // TimeCounter holds a single listener field, so this clears whichever listener is set at
        // that moment.
        TimeCounter.companion.getInstance().listener = null;
    }

    public static final void setLastPushId(SubscribePushPanel panel, String pushId) {
        panel.lastPushId = pushId;
    }

    @Override
    public void onServerNotify(JSONObject data) {
        if (data != null) {
            String notifyLog = "page onReceiveNotify " + data;
            NativeBridge2.INSTANCE.log("SubscribePushPanel", LogLevel.ERROR, notifyLog);
            if (Intrinsics.areEqual((Object) data.optString("event"), (Object) "subscribe_match")) {
                JSONObject matchData = data.optJSONObject("data");
                if (matchData != null) {
                    String receivedAbTag = data.optString("ab_tag", "");
                    // The current room id is written into the data so the stored match belongs to
                    // this room and isTipVisible can show it.
                    matchData.put("roomid", (Object) RoomInfo.companion.getInstance().getRoomId());
                    // Drops the event while no tag is stored, or when the event carries a
                    // non-empty ab_tag that differs from the stored one; an event without ab_tag
                    // passes. For example, with "a" stored, ab_tag "a" or "" is handled and "b" is
                    // dropped.
                    if (this.abTag == null || this.abTag.length() == 0 || (receivedAbTag.length() > 0 && !Intrinsics.areEqual((Object) receivedAbTag, (Object) this.abTag))) {
                        String mismatchLog = "page matchSubscriber abTag is null or not match abTag:" + receivedAbTag + " --- mAbTag:" + this.abTag;
                        NativeBridge2.INSTANCE.log("SubscribePushPanel", LogLevel.ERROR, mismatchLog);
                        return;
                    }
                    handleSubscribeMatch(matchData);
                    return;
                }
                return;
            }
            return;
        }
        Intrinsics.throwNpe("data");
        throw null;
    }

    /**
     * Builds a MatchInfo from the reply or notification fields and stores it, replacing the
     * previous match even when incomplete. Only when schedule id, both team names and show content
     * are non-empty and display_seconds is non-zero does it report the first show of a new push
     * id; with a positive duration it also shows the tip and restarts the hide timer.
     */
    public final void handleSubscribeMatch(JSONObject matchData) {
        MatchInfo matchInfo = new MatchInfo();
        // Fields are assigned in this order, and a null from any read throws at that step, before
        // the new match is stored.
        String hostTeamId = matchData.optString("host_teamid");
        if (hostTeamId != null) {
            matchInfo.hostTeamId = hostTeamId;
            String guestTeamId = matchData.optString("guest_teamid");
            if (guestTeamId != null) {
                matchInfo.guestTeamId = guestTeamId;
                String hostTeamName = matchData.optString("host_team_name");
                if (hostTeamName != null) {
                    matchInfo.hostTeamName = hostTeamName;
                    String guestTeamName = matchData.optString("guest_team_name");
                    if (guestTeamName != null) {
                        matchInfo.guestTeamName = guestTeamName;
                        String showContent = matchData.optString("show_content");
                        if (showContent != null) {
                            matchInfo.showContent = showContent;
                            // display_seconds defaults to 0, which later stops both the report and
                            // the tip.
                            matchInfo.displaySeconds = matchData.optInt("display_seconds", 0);
                            String scheduleId = matchData.optString("scheduleid");
                            if (scheduleId != null) {
                                matchInfo.scheduleId = scheduleId;
                                String roomId = matchData.optString("roomid");
                                if (roomId != null) {
                                    matchInfo.roomId = roomId;
                                    // match_time defaults to "0" when the key is absent.
                                    String matchTime = matchData.optString("match_time", "0");
                                    if (matchTime != null) {
                                        matchInfo.matchTime = matchTime;
                                        String popPicId = matchData.optString("pop_picid");
                                        if (popPicId != null) {
                                            matchInfo.popPicId = popPicId;
                                            String displayIconId = matchData.optString("display_iconid");
                                            if (displayIconId != null) {
                                                matchInfo.displayIconId = displayIconId;
                                                String pushId = matchData.optString("push_id");
                                                if (pushId != null) {
                                                    matchInfo.pushId = pushId;
                                                    // The tag is read only for this check and is not
                                                    // kept in the match.
                                                    if (matchData.optString("tag", "") != null) {
                                                        ReadWriteProperty delegate = this.matchInfoDelegate;
                                                        KProperty property = delegates[0];
                                                        // The match is stored before validation, so an
                                                        // incomplete match still replaces the old one and
                                                        // isTipVisible reads its room id.
                                                        delegate.setValue(this, property, matchInfo);
                                                        MatchInfo scheduleInfo = getMatchInfo();
                                                        if (!((scheduleInfo != null ? scheduleInfo.scheduleId : null) == null || (scheduleInfo != null ? scheduleInfo.scheduleId : null).length() == 0)) {
                                                            MatchInfo hostInfo = getMatchInfo();
                                                            if (!((hostInfo != null ? hostInfo.hostTeamName : null) == null || (hostInfo != null ? hostInfo.hostTeamName : null).length() == 0)) {
                                                                MatchInfo guestInfo = getMatchInfo();
                                                                if (!((guestInfo != null ? guestInfo.guestTeamName : null) == null || (guestInfo != null ? guestInfo.guestTeamName : null).length() == 0)) {
                                                                    MatchInfo contentInfo = getMatchInfo();
                                                                    if (!((contentInfo != null ? contentInfo.showContent : null) == null || (contentInfo != null ? contentInfo.showContent : null).length() == 0)) {
                                                                        MatchInfo secondsInfo = getMatchInfo();
                                                                        // A duration of 0 stops here; a negative one passes
                                                                        // this check and the report below but skips the
                                                                        // timer step.
                                                                        if ((secondsInfo != null ? Integer.valueOf(secondsInfo.displaySeconds) : null).intValue() != 0) {
                                                                            // Reports the show event (1, 1) once per push id:
                                                                            // "p1" arriving twice in a row is reported once, and
                                                                            // again only after lastPushId is cleared.
                                                                            if (!Intrinsics.areEqual((Object) this.lastPushId, (Object) getMatchInfo().pushId)) {
                                                                                reportNotification(1, 1);
                                                                                this.lastPushId = getMatchInfo().pushId;
                                                                            }
                                                                            int displaySeconds = getMatchInfo().displaySeconds;
                                                                            if (displaySeconds > 0) {
                                                                                // Clears the close flag; with a matching room id,
                                                                                // isTipVisible now returns true.
                                                                                setNeedCloseView(false);
                                                                                String previousTimer = this.timerId;
                                                                                if (previousTimer != null) {
                                                                                    // The earlier timer is unregistered so an old
                                                                                    // countdown cannot hide the new tip early.
                                                                                    CallbackRegistry.INSTANCE.unregister(PagerManager.getCurrentPagerId(), previousTimer);
                                                                                }
                                                                                // Seconds become milliseconds: display_seconds 5
                                                                                // schedules ClearTipCallback after 5000, and the new
                                                                                // handle replaces timerId.
                                                                                this.timerId = LazyUtil.scheduleCallback(displaySeconds * 1000, new ClearTipCallback(this));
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
                                                    Intrinsics.throwNpe("<set-?>");
                                                    throw null;
                                                }
                                                Intrinsics.throwNpe("<set-?>");
                                                throw null;
                                            }
                                            Intrinsics.throwNpe("<set-?>");
                                            throw null;
                                        }
                                        Intrinsics.throwNpe("<set-?>");
                                        throw null;
                                    }
                                    Intrinsics.throwNpe("<set-?>");
                                    throw null;
                                }
                                Intrinsics.throwNpe("<set-?>");
                                throw null;
                            }
                            Intrinsics.throwNpe("<set-?>");
                            throw null;
                        }
                        Intrinsics.throwNpe("<set-?>");
                        throw null;
                    }
                    Intrinsics.throwNpe("<set-?>");
                    throw null;
                }
                Intrinsics.throwNpe("<set-?>");
                throw null;
            }
            Intrinsics.throwNpe("<set-?>");
            throw null;
        }
        Intrinsics.throwNpe("<set-?>");
        throw null;
    }

    public static final void changeNeedCloseView(SubscribePushPanel panel, boolean needClose) {
        panel.setNeedCloseView(needClose);
    }

    public static final void resetState(SubscribePushPanel panel) {
        // Hides the tip, forgets the reported push id and unregisters the pending hide timer;
        // timerId itself is left holding the old handle.
        panel.setNeedCloseView(true);
        panel.lastPushId = "";
        String timer = panel.timerId;
        if (timer != null) {
            CallbackRegistry.INSTANCE.unregister(PagerManager.getCurrentPagerId(), timer);
        }
    }

    /**
     * Reports the subscribe event (1, 2) before any check, so it is counted even when the network
     * is down. If the cached network status is UNKNOWN it reads and stores the native status, then
     * it stops with a toast if the network is UNAVAILABLE; otherwise it posts doCodmSubscribeMatch
     * with the operation, match id and entry type 4.
     */
    public static final void subscribeMatch(SubscribePushPanel panel, int operation, String matchId) {
        panel.reportNotification(1, 2);
        Network2 network = Network2.companion.getInstance();
        // The native status is read only while the cached status is UNKNOWN; any other cached
        // value is used as it is.
        if (network.networkStatus == NetworkType.UNKNOWN) {
            String nativeStatus = NativeBridge2.INSTANCE.getNativeData("networkStatus");
            int status;
            if (nativeStatus != null) {
                LazyUtil.requireRadix(10);
                int length = nativeStatus.length();
                Integer parsed;
                // Parses the status as a decimal int, leaving null when it is not a valid number.
                parse: {
                    invalid: {
                        if (length != 0) {
                            char first = nativeStatus.charAt(0);
                            // Digits are accumulated as a negative number so Integer.MIN_VALUE
                            // fits; the limit is -2147483647 for unsigned or plus-signed input and
                            // MIN_VALUE after a minus sign.
                            int limit = -2147483647;
                            int index;
                            boolean negative;
                            if (first < '0') {
                                // A lone character below '0' is invalid, so "-" or "+" alone gives
                                // null.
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
                                    int digit = Character.digit(nativeStatus.charAt(index), 10);
                                    // Stops on a non-digit or when the next step would pass the
                                    // limit; for example "2147483648" fails at its last digit
                                    // because -2147483640 is below the limit plus 8, -2147483639.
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
                            // Flipped back for input without a minus: "42" accumulates -42 and
                            // yields 42, while "-7" stays -7.
                            parsed = negative ? accumulated : -accumulated;
                            break parse;
                        }
                    }
                    parsed = null;
                }
                if (parsed != null) {
                    status = parsed;
                } else {
                    // An empty or non-numeric native status falls back to the UNKNOWN code.
                    status = NetworkType.UNKNOWN.code;
                }
            } else {
                status = NetworkType.UNKNOWN.code;
            }
            String statusLog = "getNativeData:".concat(String.valueOf(status));
            NativeBridge2.INSTANCE.log("TMESNetworkStatus", LogLevel.DEBUG, statusLog);
            // The status is stored before the check below reads networkStatus again.
            network.setStatus(status);
        }
        // Only UNAVAILABLE stops the request; a status still UNKNOWN after the refresh goes on to
        // send it.
        if (network.networkStatus == NetworkType.UNAVAILABLE) {
            PageNavigator.instance.showToast("网络异常，请检查网络", 2000);
            return;
        }
        // The kept subscribe tip state is passed to the callback, where it is used as the operation
        // type.
        int calendarState = NativeBridge2.INSTANCE.getSubscribeTipState();
        HttpManager requestModule = HttpManager.instance;
        JSONObject params = new JSONObject();
        params.put("operation_type", operation);
        params.put("matchid", matchId);
        params.put("entry_type", 4);
        requestModule.postJson("doCodmSubscribeMatch", params, new SubscribeMatchCallback(panel, calendarState));
    }
}
