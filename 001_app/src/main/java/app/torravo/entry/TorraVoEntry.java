package app.torravo.entry;

import app.bridge2.CardStatusStore;
import app.bridge2.HttpManager;
import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.jalderel.base.BaseInfo;
import app.jalderel.base.JalderelEventBridge;
import app.jalderel.base.NotifyPage;
import app.jalderel.base.RoomInfo;
import app.jalderel.base.StatisticalTime;
import com.tencent.kuikly.core.reactive.collection.ObservableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class TorraVoEntry extends NotifyPage {
    public final b.s.a_2 remainingTime;
    public final b.s.a_2 countTime;
    public final b.s.a_2 watchTime;
    public final b.s.a_2 entryStatus;
    public final b.s.a_2 needStop;
    public final b.s.a_2 picVer;
    public final b.s.a_2 source;
    public final b.s.a_2 statusList;
    public final b.s.a_2 backgroundCDNUrl;
    public a.b.a.a.k.b_2 countdownTimer;
    public a.b.a.a.k.b_2 cardPollTimer;
    public a.b.a.a.h.b.a.c cardData;

    /**
     * Accessors look properties up by index here (0 remainingTime through 8 backgroundCDNUrl), so
     * reordering or inserting entries breaks every getter and setter.
     */
    public static final b.u.h[] props = {
        new b.r.c.k(b.r.c.r.a(TorraVoEntry.class), "remainingTime", "getRemainingTime()J"),
        new b.r.c.k(b.r.c.r.a(TorraVoEntry.class), "countTime", "getCountTime()Ljava/lang/String;"),
        new b.r.c.k(b.r.c.r.a(TorraVoEntry.class), "watchTime", "getWatchTime()J"),
        new b.r.c.k(b.r.c.r.a(TorraVoEntry.class), "entryStatus", "getEntryStatus()I"),
        new b.r.c.k(b.r.c.r.a(TorraVoEntry.class), "needStop", "getNeedStop()Z"),
        new b.r.c.k(b.r.c.r.a(TorraVoEntry.class), "picVer", "getPicVer()Ljava/lang/String;"),
        new b.r.c.k(b.r.c.r.a(TorraVoEntry.class), "source", "getSource()Ljava/lang/String;"),
        new b.r.c.k(b.r.c.r.a(TorraVoEntry.class), "statusList", "getStatusList()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;"),
        new b.r.c.k(b.r.c.r.a(TorraVoEntry.class), "backgroundCDNUrl", "getBackgroundCDNUrl()Ljava/lang/String;")
    };

    static {
        // register each property reference with the reflection factory
        for (b.u.h property : props) {
            b.r.c.r.a.a((b.r.c.k) property);
        }
    }

    /**
     * Every property starts empty: zero times, status 0, needStop false and empty strings, until
     * onCreate, the timers or events fill them.
     */
    public TorraVoEntry() {
        this.remainingTime = a.b.a.a.a.j.b(0L);
        this.countTime = a.b.a.a.a.j.b("");
        this.watchTime = a.b.a.a.a.j.b(0L);
        this.entryStatus = a.b.a.a.a.j.b(Integer.valueOf(0));
        this.needStop = a.b.a.a.a.j.b(Boolean.valueOf(false));
        this.picVer = a.b.a.a.a.j.b("");
        this.source = a.b.a.a.a.j.b("");
        this.statusList = a.b.a.a.j.c.j.a();
        this.backgroundCDNUrl = a.b.a.a.a.j.b("");
        this.cardData = new a.b.a.a.h.b.a.c();
    }

    // Static accessors used by the page's callbacks
    public static final String backgroundCDNUrlOf(TorraVoEntry page) {
        return (String) page.backgroundCDNUrl.a(page, props[8]);
    }

    public static final int entryStatusOf(TorraVoEntry page) {
        return page.getEntryStatus();
    }

    public static final boolean needStopOf(TorraVoEntry page) {
        return (Boolean) page.needStop.a(page, props[4]);
    }

    public static final long remainingTimeOf(TorraVoEntry page) {
        return ((Number) page.remainingTime.a(page, props[0])).longValue();
    }

    public static final ObservableList<CardItem> statusListOf(TorraVoEntry page) {
        return page.getStatusList();
    }

    public static final void startWatchTimerFor(TorraVoEntry page) {
        page.startWatchTimer();
    }

    public final long getRemainingTime() {
        return ((Number) this.remainingTime.a(this, props[0])).longValue();
    }

    public final void setRemainingTime(long t) {
        this.remainingTime.a(this, props[0], Long.valueOf(t));
    }

    public final long getWatchTime() {
        return ((Number) this.watchTime.a(this, props[2])).longValue();
    }

    public final void setWatchTime(long t) {
        this.watchTime.a(this, props[2], Long.valueOf(t));
    }

    public final int getEntryStatus() {
        return ((Number) this.entryStatus.a(this, props[3])).intValue();
    }

    public final ObservableList<CardItem> getStatusList() {
        return (ObservableList) this.statusList.a(this, props[7]);
    }
    @Override
    public void isKeyInterceptEnabled(){
        super.isKeyInterceptEnabled();
        NativeBridge2.Companion.log("TorraVoEntry", LogLevel.INFO, "pageDidAppear_" + RoomInfo.Listener.getInstance().getRoomId());
        CardStatusStore.Companion.reportAndThrow("pageDidAppear_" + RoomInfo.Listener.getInstance().getRoomId());
    }

    /**
     * Stops both timers and drops their references, so no tick runs against the page after it
     * disappears.
     */
    @Override
    public void onPageDidDisappear() {
        super.onPageDidDisappear();
        NativeBridge2.Companion.log("TorraVoEntry", LogLevel.INFO, "pageDidDisappear_" + RoomInfo.Listener.getInstance().getRoomId());
        CardStatusStore.Companion.reportAndThrow("pageDidDisappear_" + RoomInfo.Listener.getInstance().getRoomId());
        onPageDidDisappear2();
        a.b.a.a.k.b_2 activityLauncher = this.cardPollTimer;
        if (activityLauncher != null) {
            activityLauncher.a();
        }
        this.cardPollTimer = null;
    }

    @Override
    public void onPageWillDestroy() {
        super.onPageWillDestroy();
        NativeBridge2.Companion.log("TorraVoEntry", LogLevel.INFO, "pageWillDestroy_" + RoomInfo.Listener.getInstance().getRoomId());
        CardStatusStore.Companion.reportAndThrow("pageWillDestroy_" + RoomInfo.Listener.getInstance().getRoomId());

    }

    /**
     * Rebuilds every card's state. Collected (2) stays 2. Otherwise a card becomes 1 only when
     * watch time strictly exceeds its duration. For example, 60 s needs more than 60000 ms. The
     * whole map is sent once after the loop.
     */
    public static final void refreshCardStatuses(TorraVoEntry page) {
        for (CardItem item : page.getStatusList()) {
            int status = item.status;
            if (status == 2) {
                page.cardData.b(item.taskId, status);
            } else if (page.getWatchTime() > item.durationSeconds * 1000) {
                page.cardData.b(item.taskId, 1);
            } else {
                page.cardData.b(item.taskId, 0);
            }
        }
        page.sendCardDataToResident();
    }


    /**
     * Only flags the countdown timer off and forgets it; startCountdown creates a fresh timer, so
     * call this first to avoid two countdowns running.
     */
    public final void onPageDidDisappear2() {
        a.b.a.a.k.b_2 activityLauncher = this.countdownTimer;
        if (activityLauncher != null) {
            activityLauncher.a_4 = false;
        }
        this.countdownTimer = null;
    }

    /**
     * Returns milliseconds until the first uncollected card, in list order, whose target is still
     * ahead, or 0 if none. For example, durations 60 s and 300 s with watch time 90000 give 300000
     * - 90000 = 210000. It is the first match, not the smallest gap.
     */
    public final long onPageWillDestroy2() {
        ArrayList arrayList = new ArrayList();
        for (Object obj : getStatusList()) {
            if (((CardItem) obj).status != 2) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(a.b.a.a.a.j.a(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            // durationSeconds * 1000 is int arithmetic, valid for durations up to 2147483 s.
            arrayList2.add(Integer.valueOf(((CardItem) it.next()).durationSeconds * 1000));
        }
        long result = 0L;
        Iterator it2 = arrayList2.iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            } else {
                int targetMillis = ((Number) it2.next()).intValue();
                if (targetMillis > getWatchTime()) {
                    result = targetMillis - getWatchTime();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * The clock value is scaled by 1000 so watch time is in milliseconds, the unit every card
     * threshold uses.
     */
    public final void startWatchTimer() {
        long initialWatchMillis = StatisticalTime.Companion.getServerClock().getTime(this.pageConfig.g) * 1000L;
        this.watchTime.a(this, props[2], Long.valueOf(initialWatchMillis));

        ObservableList<CardItem> statuses = getStatusList();
        // an uncollected card whose watch time is already reached needs no countdown
        boolean hasReachedTask = false;

        if (!(statuses instanceof Collection) || !statuses.isEmpty()) {
            for (CardItem item : statuses) {
                if (item.status != 2) {
                    int targetMillis = item.durationSeconds * 1000;
                    if (targetMillis <= getWatchTime()) {
                        hasReachedTask = true;
                        break;
                    }
                }
            }
        }

        // A reached but uncollected card means nothing to count down to, so remaining time is 0
        // instead of the gap to the next card.
        setRemainingTime(hasReachedTask ? 0L : onPageWillDestroy2());
        startCountdown();

        // Holds the previous tick's time so watch time grows by real elapsed milliseconds, not a
        // fixed 1000 per tick.
        final b.r.c.p tickHolder = new b.r.c.p();
        tickHolder.c = NativeBridge2.Companion.getCurrentTimeMillis();
        this.cardPollTimer = new a.b.a.a.k.b_2();
        a.b.a.a.k.b_2 timerLauncher = this.cardPollTimer;
        if (timerLauncher != null) {
            timerLauncher.a(0, 1000, new CardPollTask(this, tickHolder));
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        a.b.a.a.i.g pageConfig = this.pageConfig;
        String picVerValue = "";

        // picVer falls back to "" when the config, its data or the key is missing; source below
        // follows the same rule.
        if (pageConfig != null) {
            a.b.a.a.h.b.a.c data = pageConfig.c();
            if (data != null) {
                String value = data.g("picVer");
                if (value != null) {
                    picVerValue = value;
                }
            }
        }
        this.picVer.a(this, props[5], picVerValue);

        a.b.a.a.i.g pageConfig2 = this.pageConfig;
        String sourceValue = "";

        if (pageConfig2 != null) {
            a.b.a.a.h.b.a.c data2 = pageConfig2.c();
            if (data2 != null) {
                String value = data2.g("source");
                if (value != null) {
                    sourceValue = value;
                }
            }
        }
        this.source.a(this, props[6], sourceValue);

        // The callback gets the page through this holder.
        final b.r.c.q pageRef = new b.r.c.q();
        pageRef.c = this;
        HttpManager httpTool = HttpManager.INSTANCE;
        a.b.a.a.h.b.a.c httpBody = new a.b.a.a.h.b.a.c();

        CardStatusCallback statusCallback = new CardStatusCallback(this, pageRef);

        int hostType = BaseInfo.Companion.getInstance().getHostType();
        String gameId = BaseInfo.Companion.getInstance().getGameId();
        String host = httpTool.getHost(hostType);
        // Logged-in users use the signed /v2 path; others use the token request on the older path.
        if(NativeBridge2.Companion.isLoggedIn()) {
            httpTool.sendSignedRequest(host, "/v2/app/" + gameId + "/getCodmCardDailyStatus", httpBody, statusCallback);
        } else {
            httpTool.requestWithToken(host, "/app/" + gameId + "/getCodmCardDailyStatus", httpBody, statusCallback);
        }
    }

    @Override
    public void registerEvents(ArrayList<String> eventList) {
        super.registerEvents(eventList);
        // These names must match the ones handleEvent compares against, or the events are never
        // delivered.
        eventList.add("entry_status");
        eventList.add("collect_card_status");
    }

    @Override
    public void onServerNotify(a.b.a.a.h.b.a.c data){
        String action = data.g("action");
        NativeBridge2.Companion.log("TorraVoEntry", LogLevel.INFO, "action = " + action);
        // EXIT_ROOM pauses both timers' ticks and ENTER_ROOM resumes them; any other action leaves
        // needStop unchanged.
        if(b.r.c.h.a((Object)action, (Object) "EXIT_ROOM")) {
            this.needStop.a(this, props[4], true);
        }
        if(b.r.c.h.a((Object)action, (Object) "ENTER_ROOM")) {
            this.needStop.a(this, props[4], false);
        }
    }

    @Override
    public void handleEvent(String eventName, a.b.a.a.h.b.a.c eventData) {
        // A null payload leaves entryStatus as it was, but the status-0 check below still runs.
        if (b.r.c.h.a("entry_status", (Object) eventName)) {
            if (eventData != null) {
                this.entryStatus.a(this, props[3], Integer.valueOf(eventData.d("entry_status")));
            }
            // Status 0 restarts the countdown: stop the old timer, recompute the gap, then start a
            // new one.
            if (getEntryStatus() == 0) {
                onPageDidDisappear2();
                setRemainingTime(onPageWillDestroy2());
                startCountdown();
            }
        }
        if (b.r.c.h.a("collect_card_status", (Object) eventName)) {
            String taskId;
            // A missing taskId becomes "", and an empty id is ignored rather than marked
            // collected.
            if (eventData == null || (taskId = eventData.g("taskId")) == null) {
                taskId = "";
            }
            if (!b.r.c.h.a((Object) taskId, (Object) "")) {
                this.cardData.b(taskId, 2);
                sendCardDataToResident();
            }
        }
    }


    /**
     * Sends the full card map under "cardData", not just the card that changed.
     */
    public final void sendCardDataToResident() {
        a.b.a.a.h.b.a.c json = new a.b.a.a.h.b.a.c();
        json.a("cardData", this.cardData);

        String content = "notifyStatus: " + json;
        NativeBridge2.Companion.log("TorraVoEntry", LogLevel.INFO, content);
        JalderelEventBridge.Companion.getModule().sendEvent("card_data_to_resident", json, false);
    }

    public final void openTorraVoPage() {
        a.b.a.a.h.b.a.c parameter = new a.b.a.a.h.b.a.c();
        parameter.a("watchTime", getWatchTime());
        parameter.a("picVer", (Object) (String) this.picVer.a(this, props[5]));
        parameter.a("source", (Object) (String) this.source.a(this, props[6]));
        a.b.a.a.h.b.a.c paramData;
        a.b.a.a.i.g pageConfig = this.pageConfig;
        if (pageConfig != null) {
            paramData = pageConfig.c();
        } else {
            paramData = null;
        }
        // isDialogType defaults to 0 when the config data lacks the key.
        Integer optInt = paramData != null ? paramData.a("isDialogType", 0) : null;
        parameter.b(
            "isDialogType",
            optInt.intValue()
        );

        String param = parameter.toString();
        // The JSON is URL-encoded so it stays a single pageData query value in the route below.
        Object obj = NativeBridge2.Companion.getCodecModule().a(false, "urlEncode", param, null, true);
        String encodeParam = obj.toString();


        NativeBridge2.Companion.routeSchema("tmes_codm://jalderel?page=TorraVo&pageData=" + encodeParam);
    }

    /**
     * Each tick subtracts the real time elapsed since the previous tick from remainingTime. Ticks
     * do nothing while needStop is set.
     */
    public final void startCountdown() {
        final b.r.c.p lastTick = new b.r.c.p();
        lastTick.c = NativeBridge2.Companion.getCurrentTimeMillis();

        this.countdownTimer = new a.b.a.a.k.b_2();
        a.b.a.a.k.b_2 timer = this.countdownTimer;
        if (timer != null) {
            class CountdownTick extends b.r.c.i implements b.r.b.a_2 {
                public CountdownTick() {
                    super(0);
                }

                @Override
                public Object a() {
                    if (!((Boolean) TorraVoEntry.this.needStop.a(TorraVoEntry.this, TorraVoEntry.props[4])).booleanValue()) {
                        long now = NativeBridge2.Companion.getCurrentTimeMillis();
                        long elapsed = now - lastTick.c;

                        TorraVoEntry.this.setRemainingTime(TorraVoEntry.this.getRemainingTime() - elapsed);
                        lastTick.c = now;

                        // The timer stops only once the value goes below zero. On that tick
                        // countTime is not refreshed, so the last shown value stays.
                        if (TorraVoEntry.this.getRemainingTime() < 0) {
                            TorraVoEntry.this.onPageDidDisappear2();
                        } else {
                            long delay = TorraVoEntry.this.getRemainingTime();
                            TorraVoEntry.this.countTime.a(
                                TorraVoEntry.this,
                                TorraVoEntry.props[1],
                                NativeBridge2.Companion.formatTime(delay, "mm:ss")
                            );
                        }
                    }
                    return b.n.a;
                }
            }

            int maxTicks = 0;
            // One tick per 1000 ms matches the mm:ss display resolution.
            int intervalMillis = 1000;
            timer.a(maxTicks, intervalMillis, new CountdownTick());
        }
    }
}
