/*
 * Tracks how long the user has watched, which card tasks that time has reached, and how long
 * remains until the next one. Observable properties go through delegates looked up by index in
 * props, so the views built in body follow their changes. onCreate reads picVer and source and
 * requests the daily card status, and startWatchTimer seeds watchTime and starts two one-second
 * timers, the countdown and CardPollTask. Both timers are paused while needStop is set by room
 * notifications. Card states live in cardData keyed by task id, and sendCardDataToResident pushes
 * the whole map out after each change.
 */
package app.torravo.entry;

import app.core.util.LazyUtil;
import app.layout3.PageConfig;
import app.reactive.DependencyTracker;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.timer.CountdownTimer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import app.bridge2.CardStatusStore;
import app.bridge2.HttpManager;
import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.jalderel.base.BaseInfo;
import app.jalderel.base.JalderelEventBridge;
import app.jalderel.base.NotifyPage;
import app.jalderel.base.RoomInfo;
import app.jalderel.base.StatisticalTime;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.reactive.collection.ObservableList;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ImageView;
import com.tencent.kuikly.core.views.TextView;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class TorraVoEntry extends NotifyPage {
    /**
     * Each delegate is read and written with the props entry at the same position: remainingTime
     * 0, countTime 1, watchTime 2, entryStatus 3, needStop 4, picVer 5, source 6, statusList 7,
     * backgroundCDNUrl 8. Changing the order here or in props breaks every accessor that uses a
     * fixed index.
     */
    public final ReadWriteProperty remainingTime;
    public final ReadWriteProperty countTime;
    /**
     * Milliseconds. startWatchTimer seeds it from a duration in seconds, and CardPollTask adds
     * real elapsed time to it.
     */
    public final ReadWriteProperty watchTime;
    public final ReadWriteProperty entryStatus;
    /**
     * Set by EXIT_ROOM and cleared by ENTER_ROOM. While it is set, both timers only move their
     * last-tick time.
     */
    public final ReadWriteProperty needStop;
    public final ReadWriteProperty picVer;
    public final ReadWriteProperty source;
    public final ReadWriteProperty statusList;
    public final ReadWriteProperty backgroundCDNUrl;
    /**
     * Replaced on each startCountdown. stopCountdown clears its running flag and sets the field to
     * null.
     */
    public CountdownTimer countdownTimer;
    /**
     * Created in startWatchTimer, then stopped and set to null when the page disappears.
     */
    public CountdownTimer cardPollTimer;
    /**
     * Maps task id to 0, 1 or 2. refreshCardStatuses, CardPollTask and the collect event write to
     * it, body reads it, and sendCardDataToResident sends it whole.
     */
    public JSONObject cardData;

    /**
     * Property references in field order. The third argument is each getter's JVM signature, so
     * the delegates can be called with a matching KProperty.
     */
    public static final KProperty[] props = {
        new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(TorraVoEntry.class), "remainingTime", "getRemainingTime()J"),
        new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(TorraVoEntry.class), "countTime", "getCountTime()Ljava/lang/String;"),
        new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(TorraVoEntry.class), "watchTime", "getWatchTime()J"),
        new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(TorraVoEntry.class), "entryStatus", "getEntryStatus()I"),
        new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(TorraVoEntry.class), "needStop", "getNeedStop()Z"),
        new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(TorraVoEntry.class), "picVer", "getPicVer()Ljava/lang/String;"),
        new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(TorraVoEntry.class), "source", "getSource()Ljava/lang/String;"),
        new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(TorraVoEntry.class), "statusList", "getStatusList()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;"),
        new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(TorraVoEntry.class), "backgroundCDNUrl", "getBackgroundCDNUrl()Ljava/lang/String;")
    };

    static {
        // register each property reference with the reflection factory
        for (KProperty property : props) {
            Reflection.mutableProperty1((MutablePropertyReference1Impl) property);
        }
    }

    public TorraVoEntry() {
        this.remainingTime = LazyUtil.observable(0L);
        this.countTime = LazyUtil.observable("");
        this.watchTime = LazyUtil.observable(0L);
        this.entryStatus = LazyUtil.observable(Integer.valueOf(0));
        this.needStop = LazyUtil.observable(Boolean.valueOf(false));
        this.picVer = LazyUtil.observable("");
        this.source = LazyUtil.observable("");
        this.statusList = DependencyTracker.Companion.createCollectionValue();
        this.backgroundCDNUrl = LazyUtil.observable("");
        this.cardData = new JSONObject();
    }

    // Static accessors used by the page's callbacks
    public static final String backgroundCDNUrlOf(TorraVoEntry page) {
        // Reads the delegate directly because this class has no instance getter for
        // backgroundCDNUrl.
        return (String) page.backgroundCDNUrl.getValue(page, props[8]);
    }

    public static final int entryStatusOf(TorraVoEntry page) {
        return page.getEntryStatus();
    }

    /**
     * Read by CardPollTask at the start of every tick to decide whether to count time.
     */
    public static final boolean needStopOf(TorraVoEntry page) {
        return (Boolean) page.needStop.getValue(page, props[4]);
    }

    public static final long remainingTimeOf(TorraVoEntry page) {
        return ((Number) page.remainingTime.getValue(page, props[0])).longValue();
    }

    public static final ObservableList<CardItem> statusListOf(TorraVoEntry page) {
        return page.getStatusList();
    }

    public static final void startWatchTimerFor(TorraVoEntry page) {
        page.startWatchTimer();
    }

    public final long getRemainingTime() {
        return ((Number) this.remainingTime.getValue(this, props[0])).longValue();
    }

    public final void setRemainingTime(long millis) {
        this.remainingTime.setValue(this, props[0], Long.valueOf(millis));
    }

    public final long getWatchTime() {
        return ((Number) this.watchTime.getValue(this, props[2])).longValue();
    }

    public final void setWatchTime(long millis) {
        this.watchTime.setValue(this, props[2], Long.valueOf(millis));
    }

    public final int getEntryStatus() {
        return ((Number) this.entryStatus.getValue(this, props[3])).intValue();
    }

    public final ObservableList<CardItem> getStatusList() {
        return (ObservableList) this.statusList.getValue(this, props[7]);
    }
    @Override
    public void onPageDidAppear(){
        super.onPageDidAppear();
        // Both the log entry and the report carry the current room id after the underscore.
        NativeBridge2.INSTANCE.log("TorraVoEntry", LogLevel.INFO, "pageDidAppear_" + RoomInfo.companion.getInstance().getRoomId());
        CardStatusStore.INSTANCE.reportAndThrow("pageDidAppear_" + RoomInfo.companion.getInstance().getRoomId());
    }

    @Override
    public void onPageDidDisappear() {
        super.onPageDidDisappear();
        NativeBridge2.INSTANCE.log("TorraVoEntry", LogLevel.INFO, "pageDidDisappear_" + RoomInfo.companion.getInstance().getRoomId());
        CardStatusStore.INSTANCE.reportAndThrow("pageDidDisappear_" + RoomInfo.companion.getInstance().getRoomId());
        // Disappearing stops both timers. Nothing ticks again until startWatchTimer builds new
        // ones.
        stopCountdown();
        CountdownTimer activityLauncher = this.cardPollTimer;
        if (activityLauncher != null) {
            activityLauncher.stop();
        }
        this.cardPollTimer = null;
    }

    @Override
    public void onPageWillDestroy() {
        super.onPageWillDestroy();
        NativeBridge2.INSTANCE.log("TorraVoEntry", LogLevel.INFO, "pageWillDestroy_" + RoomInfo.companion.getInstance().getRoomId());
        CardStatusStore.INSTANCE.reportAndThrow("pageWillDestroy_" + RoomInfo.companion.getInstance().getRoomId());

    }

    /**
     * Rebuilds cardData from the list. Status 2 is kept as collected; otherwise a card counts as
     * reached only when watchTime is strictly above its target. For example, durationSeconds 60
     * with watchTime 60000 gives 0, and watchTime 61000 gives 1.
     */
    public static final void refreshCardStatuses(TorraVoEntry page) {
        for (CardItem item : page.getStatusList()) {
            int status = item.status;
            if (status == 2) {
                page.cardData.put(item.taskId, status);
            } else if (page.getWatchTime() > item.durationSeconds * 1000) {
                page.cardData.put(item.taskId, 1);
            } else {
                page.cardData.put(item.taskId, 0);
            }
        }
        // Sends once after the loop, not once per card.
        page.sendCardDataToResident();
    }


    /**
     * Clears the running flag rather than calling stop, then drops the reference, so the next
     * startCountdown always builds a fresh timer.
     */
    public final void stopCountdown() {
        CountdownTimer timer = this.countdownTimer;
        if (timer != null) {
            timer.running = false;
        }
        this.countdownTimer = null;
    }

    /**
     * Returns the milliseconds from watchTime to the first target above it, taking uncollected
     * cards in list order, or 0 if there is none. For example, with watchTime 90000 and
     * uncollected durations 60, 120 and 300 seconds, 60000 is skipped and the result is 120000 -
     * 90000 = 30000. Because list order decides which target comes first, a smaller target later
     * in the list is not chosen.
     */
    public final long computeRemainingTime() {
        ArrayList uncollected = new ArrayList();
        for (Object obj : getStatusList()) {
            if (((CardItem) obj).status != 2) {
                uncollected.add(obj);
            }
        }
        ArrayList targets = new ArrayList(LazyUtil.collectionSizeOrDefault(uncollected, 10));
        Iterator it = uncollected.iterator();
        while (it.hasNext()) {
            targets.add(Integer.valueOf(((CardItem) it.next()).durationSeconds * 1000));
        }
        long result = 0L;
        Iterator targetIterator = targets.iterator();
        while (true) {
            if (!targetIterator.hasNext()) {
                break;
            } else {
                int targetMillis = ((Number) targetIterator.next()).intValue();
                // Strictly greater, so a target equal to watchTime is treated as passed and
                // skipped.
                if (targetMillis > getWatchTime()) {
                    result = targetMillis - getWatchTime();
                    break;
                }
            }
        }
        return result;
    }

    public final void startWatchTimer() {
        // The stored duration is in seconds, hence the factor of 1000. pageData is dereferenced
        // here without a null check, so it must already be set.
        long initialWatchMillis = StatisticalTime.companion.getInstance().getDuration(this.pageData.isAndroid) * 1000L;
        this.watchTime.setValue(this, props[2], Long.valueOf(initialWatchMillis));

        ObservableList<CardItem> statuses = getStatusList();
        // an uncollected card whose watch time is already reached needs no countdown
        boolean hasReachedTask = false;

        // An empty list skips the scan and leaves hasReachedTask false.
        if (!(statuses instanceof Collection) || !statuses.isEmpty()) {
            for (CardItem item : statuses) {
                if (item.status != 2) {
                    int targetMillis = item.durationSeconds * 1000;
                    // The comparison is inclusive here, so a card exactly at its target sets the
                    // remaining time to 0.
                    if (targetMillis <= getWatchTime()) {
                        hasReachedTask = true;
                        break;
                    }
                }
            }
        }

        // With remaining time 0, the first countdown tick after 1000 ms gives -1000, so the
        // countdown stops itself without updating countTime.
        setRemainingTime(hasReachedTask ? 0L : computeRemainingTime());
        // Clears any earlier countdown before startCountdown replaces the field.
        stopCountdown();
        startCountdown();

        // The poll's last tick starts now, so the first poll tick adds only the time since this
        // call.
        final Ref.LongRef tickHolder = new Ref.LongRef();
        tickHolder.element = NativeBridge2.INSTANCE.getCurrentTimeMillis();
        this.cardPollTimer = new CountdownTimer();
        CountdownTimer pollTimer = this.cardPollTimer;
        if (pollTimer != null) {
            // Uses the same arguments as the countdown: a tick count of 0 (named maxTicks in
            // startCountdown) and a 1000 ms interval.
            pollTimer.start(0, 1000, new CardPollTask(this, tickHolder));
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Both picVer and source fall back to "" when pageData, its param data or the key is
        // absent.
        PageConfig pageConfig = this.pageData;
        String picVerValue = "";

        if (pageConfig != null) {
            JSONObject data = pageConfig.getParamData();
            if (data != null) {
                String value = data.optString("picVer");
                if (value != null) {
                    picVerValue = value;
                }
            }
        }
        this.picVer.setValue(this, props[5], picVerValue);

        PageConfig sourceConfig = this.pageData;
        String sourceValue = "";

        if (sourceConfig != null) {
            JSONObject sourceData = sourceConfig.getParamData();
            if (sourceData != null) {
                String value = sourceData.optString("source");
                if (value != null) {
                    sourceValue = value;
                }
            }
        }
        this.source.setValue(this, props[6], sourceValue);

        // pageRef is handed to CardStatusCallback together with this, which receives the status
        // response.
        final Ref.ObjectRef pageRef = new Ref.ObjectRef();
        pageRef.element = this;
        HttpManager httpTool = HttpManager.instance;
        JSONObject httpBody = new JSONObject();

        CardStatusCallback statusCallback = new CardStatusCallback(this, pageRef);

        // Logged-in users get a signed request to the /v2 path and everyone else a token request
        // to the plain path. Both send the empty body and share one callback.
        int hostType = BaseInfo.companion.getInstance().getHostType();
        String gameId = BaseInfo.companion.getInstance().getGameId();
        String host = httpTool.getHost(hostType);
        if(NativeBridge2.INSTANCE.isLoggedIn()) {
            httpTool.sendSignedRequest(host, "/v2/app/" + gameId + "/getCodmCardDailyStatus", httpBody, statusCallback);
        } else {
            httpTool.requestWithToken(host, "/app/" + gameId + "/getCodmCardDailyStatus", httpBody, statusCallback);
        }
    }

    @Override
    public void registerEvents(ArrayList<String> eventList) {
        super.registerEvents(eventList);
        // Only these two names are added to the parent's list, and handleEvent matches on exactly
        // them.
        eventList.add("entry_status");
        eventList.add("collect_card_status");
    }

    @Override
    public void onServerNotify(JSONObject data){
        String action = data.optString("action");
        NativeBridge2.INSTANCE.log("TorraVoEntry", LogLevel.INFO, "action = " + action);
        // Any other action is only logged. EXIT_ROOM pauses both timers through needStop, and
        // ENTER_ROOM resumes them.
        if(Intrinsics.areEqual((Object)action, (Object) "EXIT_ROOM")) {
            this.needStop.setValue(this, props[4], true);
        }
        if(Intrinsics.areEqual((Object)action, (Object) "ENTER_ROOM")) {
            this.needStop.setValue(this, props[4], false);
        }
    }

    @Override
    public void handleEvent(String eventName, JSONObject eventData) {
        if (Intrinsics.areEqual("entry_status", (Object) eventName)) {
            if (eventData != null) {
                // Without event data, entryStatus keeps its old value, but the check below still
                // runs on it.
                this.entryStatus.setValue(this, props[3], Integer.valueOf(eventData.optInt("entry_status")));
            }
            // Status 0 restarts the countdown from a freshly computed remaining time, because
            // watchTime keeps advancing while the countdown runs only on its own decrements.
            if (getEntryStatus() == 0) {
                stopCountdown();
                setRemainingTime(computeRemainingTime());
                startCountdown();
            }
        }
        if (Intrinsics.areEqual("collect_card_status", (Object) eventName)) {
            String taskId;
            // Null data and a missing taskId both become "", and the check below ignores it.
            if (eventData == null || (taskId = eventData.optString("taskId")) == null) {
                taskId = "";
            }
            if (!Intrinsics.areEqual((Object) taskId, (Object) "")) {
                // Collected is stored as 2 and overrides an earlier 0 or 1. CardPollTask only
                // promotes from 0, so it never lowers this.
                this.cardData.put(taskId, 2);
                sendCardDataToResident();
            }
        }
    }


    public final void sendCardDataToResident() {
        JSONObject json = new JSONObject();
        // The map is nested under the key cardData, so the payload has the form {"cardData":
        // {taskId: status, ...}}.
        json.put("cardData", this.cardData);

        String content = "notifyStatus: " + json;
        NativeBridge2.INSTANCE.log("TorraVoEntry", LogLevel.INFO, content);
        JalderelEventBridge.instance.getModule().sendEvent("card_data_to_resident", json, false);
    }

    public final void openTorraVoPage() {
        JSONObject parameter = new JSONObject();
        // watchTime is sent in milliseconds.
        parameter.put("watchTime", getWatchTime());
        parameter.put("picVer", (Object) (String) this.picVer.getValue(this, props[5]));
        parameter.put("source", (Object) (String) this.source.getValue(this, props[6]));
        JSONObject paramData;
        PageConfig pageConfig = this.pageData;
        if (pageConfig != null) {
            paramData = pageConfig.getParamData();
        } else {
            paramData = null;
        }
        // Defaults to 0 when the page has no param data or the key is absent.
        Integer optInt = paramData != null ? paramData.optInt("isDialogType", 0) : 0;
        parameter.put(
            "isDialogType",
            optInt.intValue()
        );

        String param = parameter.toString();
        // The JSON text is URL-encoded by the native codec module before it goes into the query
        // string. The result is dereferenced, so a null return would throw here.
        Object obj = NativeBridge2.INSTANCE.getCodecModule().callNative(false, "urlEncode", param, null, true);
        String encodeParam = obj.toString();


        // Opens the full page through the schema URL, passing the encoded JSON as pageData.
        NativeBridge2.INSTANCE.routeSchema("tmes_codm://jalderel?page=TorraVo&pageData=" + encodeParam);
    }

    /**
     * Each tick subtracts the real time elapsed since the previous tick from remainingTime. Ticks
     * while needStop is set only move the previous tick's time, so the paused span is not counted.
     */
    public final void startCountdown() {
        // Captured by CountdownTick and kept across ticks, so each tick measures from the previous
        // one.
        final Ref.LongRef lastTick = new Ref.LongRef();
        lastTick.element = NativeBridge2.INSTANCE.getCurrentTimeMillis();

        this.countdownTimer = new CountdownTimer();
        CountdownTimer timer = this.countdownTimer;
        if (timer != null) {
            class CountdownTick extends Lambda implements Function0 {
                public CountdownTick() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    if (!((Boolean) TorraVoEntry.this.needStop.getValue(TorraVoEntry.this, TorraVoEntry.props[4])).booleanValue()) {
                        long now = NativeBridge2.INSTANCE.getCurrentTimeMillis();
                        // For example, with remainingTime 30000, a tick 1000 ms later sets it to
                        // 29000, and countTime is formatted from 29000 with the pattern "mm:ss".
                        long elapsed = now - lastTick.element;

                        TorraVoEntry.this.setRemainingTime(TorraVoEntry.this.getRemainingTime() - elapsed);
                        lastTick.element = now;

                        // Only a negative value stops the countdown, so exactly 0 still updates
                        // countTime. After stopping, countTime keeps its last formatted value.
                        if (TorraVoEntry.this.getRemainingTime() < 0) {
                            TorraVoEntry.this.stopCountdown();
                        } else {
                            long delay = TorraVoEntry.this.getRemainingTime();
                            TorraVoEntry.this.countTime.setValue(
                                TorraVoEntry.this,
                                TorraVoEntry.props[1],
                                NativeBridge2.INSTANCE.formatTime(delay, "mm:ss")
                            );
                        }
                    } else {
                        // While paused, only the reference time moves, so resuming does not
                        // subtract the paused span.
                        lastTick.element = NativeBridge2.INSTANCE.getCurrentTimeMillis();
                    }
                    return Unit.INSTANCE;
                }
            }

            // The same start arguments are used for the poll timer in startWatchTimer.
            int maxTicks = 0;
            int intervalMillis = 1000;
            timer.start(maxTicks, intervalMillis, new CountdownTick());
        }
    }

    /**
     * The entry: the background image, the countdown to the next card and each card's status
     * (0 not reached, 1 reached, 2 collected); a tap reports the click and opens the full page.
     */
    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        return container -> {
            container.addChild(new DivView(), entry -> {
                entry.event(event -> {
                    event.intercepted(click -> {
                        // The click report carries the current entryStatus and is sent before the
                        // full page opens.
                        CardEntryAnalytics.companion.reportCardClick(entryStatusOf(this));
                        openTorraVoPage();
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
                entry.addChild(new ImageView(), image -> {
                    image.attr(attr -> {
                        // The background URL is passed through appendPicVer together with picVer.
                        attr.src(appendPicVer(backgroundCDNUrlOf(this)));
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
                entry.addChild(new TextView(), countdown -> {
                    countdown.attr(attr -> {
                        // Shows countTime, which only the countdown tick updates.
                        attr.text((String) countTime.getValue(this, props[1]));
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
                entry.addChild(new TextView(), cards -> {
                    cards.attr(attr -> {
                        StringBuilder text = new StringBuilder();
                        for (CardItem item : getStatusList()) {
                            // A card shows 2 if cardData holds 2 for it. Otherwise it shows 1 once
                            // watchTime reaches durationSeconds × 1000 (a long product, inclusive
                            // comparison), else 0. For example, with watchTime 45000 and
                            // uncollected durations 30 and 60, the cards show 1 and 0.
                            int status = cardData.optInt(item.taskId) == 2 ? 2 : getWatchTime() >= item.durationSeconds * 1000L ? 1 : 0;
                            // Entries are joined by single spaces as taskId:status, with no
                            // leading space before the first.
                            text.append(text.length() > 0 ? " " : "").append(item.taskId).append(':').append(status);
                        }
                        attr.text(text.toString());
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        };
    }
}
