/*
 * Base page controller that, on creation, reads the night-mode and player-pause flags from page
 * params, subscribes to key-code notifications, registers two key-code filters with the bridge
 * module, joins a shared global-notification listener, and subscribes to the event names a
 * subclass supplies. Global notifications are routed by event name to room-info, network-status
 * and ticket-info holders. Subscription refs are kept in fields so onPageWillDestroy can
 * unregister what onCreate registered. The shared global listener is reference-counted across
 * pagers: the first creation registers it and the destruction that brings the count back to zero
 * removes it.
 */
package app.jalderel.list;

import app.core.util2.CoreUtilsKt;
import app.http.JalderelBridge;
import app.http.LogLevel;
import app.http.PageBridge;
import app.json.JsonArray;
import app.json.JsonObject;
import app.pager.PageHost;
import app.pager.PageState;
import app.pager.PagerBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BasePager extends PagerBase {
    /**
     * Holds the single property reference passed to nightModelProperty's getValue and setValue;
     * index 0 is its only entry.
     */
    public static final KProperty[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BasePager.class), "nightModel", "getNightModel()Ljava/lang/Boolean;"))};
    /**
     * Maps each event name from addEventNames to the ref returned by its registerNotify call, so
     * onPageWillDestroy can unregister it.
     */
    public HashMap<String, String> eventCallbacks = new HashMap<>();
    public final ArrayList<String> eventNames = new ArrayList<>();
    public String keyCodeCallbackRef;
    public String pageId = "";
    /**
     * Night-mode flag, null until onCreate fills it from the isNightMode page param; updateData
     * overwrites it on each data update.
     */
    public final ReadWriteProperty nightModelProperty = CoreUtilsKt.observableProperty(null);
    /**
     * Set in onCreate when the pausePlayer param equals 1; it gates the player-visibility calls on
     * appear and disappear.
     */
    public boolean pausePlayer;

    @Override
    public void onCreate() {
        // Night mode is only seeded from params when nothing has set it yet, so an earlier value
        // is kept.
        if (null == nightModelProperty.getValue(this, $$delegatedProperties[0])) {
            nightModelProperty.setValue(this, $$delegatedProperties[0], pageState.getParams().getBoolean("isNightMode"));
        }
        ((Boolean) nightModelProperty.getValue(this, $$delegatedProperties[0])).booleanValue();
        // The returned ref is what onPageWillDestroy needs to unregister this listener; null
        // payloads are dropped before handleKeyCode.
        keyCodeCallbackRef = Network2.INSTANCE.registerNotify("handleKeyCodeEvent", false, 
            new Function1<JsonObject, Unit>() {
                @Override
                public Unit invoke(JsonObject jsonObject) {
                    if (null != jsonObject) {
                        handleKeyCode(jsonObject);
                    }
                    return Unit.INSTANCE;
                }
            });
        BasePager2 bridgeModule = BasePagerEventCallback.instance.getBridgeModule();
        JsonArray filters = new JsonArray();
        // Both filters go through the defaulting helper with mask 2, so their action becomes -1;
        // the first entry is keyCode 67 with action -1.
        filters.values.add(createKeyCodeInfo$default(this, 67, 0, 2, null));
        filters.values.add(createKeyCodeInfo$default(this, 66, 0, 2, null));
        bridgeModule.registerKeyCodeFilters(filters);
        // 开始监听自定义得通知
        GlobalNotifyManager instance = GlobalNotifyManager.companion.getInstance();
        // The check runs before the increment below, so only the pager that finds the count at
        // zero registers the shared listener. Example: three pagers created in turn see counts 0,
        // 1 and 2, and only the first registers.
        if (instance.refCount == 0) {
            instance.globalNotifyCallbackRef = Network2.INSTANCE.registerNotify("jalderelGlobalNotify", false, new Function1<JsonObject, Unit>() {
                @Override
                public Unit invoke(JsonObject globalNotify) {
                    JalderelBridge.INSTANCE.log("globalNotify", LogLevel.DEBUG, "received global notify");
                    if (globalNotify == null) {
                        return Unit.INSTANCE;
                    }
                    String event = globalNotify.getString("event");
                    JsonObject notifyObj = globalNotify.getJsonObject("data");
                    // A notification without a data object is ignored whatever its event name.
                    if (notifyObj == null) {
                        return Unit.INSTANCE;
                    }
                    switch (event) {
                        // The six panel and tab status events all forward the same data to the
                        // NotifyPageBase singleton's updateRoomInfo.
                        case "hotWordPanelStatusChanged":
                            NotifyPageBase.Companion.getInstance().updateRoomInfo(notifyObj);
                            break;
                        case "badgePanelStatusChanged":
                            NotifyPageBase.Companion.getInstance().updateRoomInfo(notifyObj);
                            break;
                        case "chatTabStatusChanged":
                            NotifyPageBase.Companion.getInstance().updateRoomInfo(notifyObj);
                            break;
                        case "screenStatusChanged":
                            NotifyPageBase.Companion.getInstance().updateRoomInfo(notifyObj);
                            break;
                        case "livePanelStatusChanged":
                            NotifyPageBase.Companion.getInstance().updateRoomInfo(notifyObj);
                            break;
                        case "mainTabStatusChanged":
                            NotifyPageBase.Companion.getInstance().updateRoomInfo(notifyObj);
                            break;
                        case "updateRoomInfo":
                            NetworkType.Companion.getInstance().updateRoomInfo(notifyObj);
                            break;
                        case "networkStatusChanged":
                            GlobalNotifyManager2.companion.getInstance().updateStatus(notifyObj);
                            break;
                        case "updateTicketsInfo":
                            // 修改baseInfo数据
                            BaseInfo info = BaseInfo.companion.getInstance();
                            JsonObject jsonObject = info.info;
                            // Tickets info is stored only when BaseInfo already holds an info
                            // object; otherwise the data is dropped but the log line still runs.
                            if (jsonObject != null) {
                                jsonObject.values.put("ticketsInfo", notifyObj);
                            }
                            JalderelBridge.INSTANCE.log("BaseInfo", LogLevel.DEBUG, "update tickets info");
                            break;
                        default:
                            break;
                    }
                    GlobalNotifyManager.GlobalNotifyListener listener = instance.listener;
                    return Unit.INSTANCE;
                }
            });
        }
        instance.refCount++;
        // 播放控制
        if (pageState != null) {
            JsonObject params = pageState.getParams();
            if (params != null) {
                // Any value other than 1, or a missing key (default 0), leaves the player
                // untouched on appear and disappear.
                pausePlayer = params.optInt("pausePlayer", 0) == 1;
            }
        }
        // 注册自定义自通知
        eventNames.clear();
        ArrayList<String> list = new ArrayList();
        // A subclass adds the names it wants to receive; the base hook adds none, so there are no
        // custom subscriptions by default.
        addEventNames(list);
        if (!list.isEmpty()) {
            eventNames.addAll(list);
        }
        if (eventNames != null) {
            for (String eventName : eventNames) {
                // Each name gets its own listener that passes the name and non-null payload to
                // handleEvent; the ref is stored under the name for later unregistering.
                String callbackRef =
                        Network2
                                .INSTANCE
                                .registerNotify(eventName, false,
                                        new Function1<JsonObject, Unit>() {
                                            @Override public Unit invoke (JsonObject notifyObj) {
                                                if (notifyObj != null) {
                                                    handleEvent(eventName, notifyObj);
                                                }
                                                return Unit.INSTANCE;
                                            }
                                        });
                eventCallbacks.put(eventName, callbackRef);
            }
        }
        JalderelBridge.INSTANCE.log("BasePager", LogLevel.INFO, "created:" + getPageId());
    }

    @Override
    public void onPageDidAppear() {
        super.onPageDidAppear();
        if (pausePlayer) {
            notifyPlayerVisibility (true);
        }
        JalderelBridge.INSTANCE.log("BasePager", LogLevel.INFO, "pageDidAppear:" + getPageId());
    }

    @Override
    public void onPageDidDisappear() {
        super.onPageDidDisappear();
        if (pausePlayer) {
            notifyPlayerVisibility (false);
        }
        JalderelBridge.INSTANCE.log("BasePager", LogLevel.INFO, "pageDidDisappear:" + getPageId());
    }

    @Override
    public void onPageWillDestroy() {
        JalderelBridge.INSTANCE.log("BasePager", LogLevel.INFO, "pageWillDestroy:" + getPageId());
        Network2.INSTANCE.unregisterNotify("handleKeyCodeEvent", keyCodeCallbackRef);
        // 注销自定义通知回调
        GlobalNotifyManager instance = GlobalNotifyManager.companion.getInstance();
        // Mirrors the increment in onCreate. Example: a count going from 2 to 1 keeps the shared
        // listener, and a count going from 1 to 0 removes it.
        instance.refCount--;
        if (instance.refCount == 0) {
            Network2.INSTANCE.unregisterNotify("jalderelGlobalNotify", instance.globalNotifyCallbackRef);
        }
        Map<String, String> callbacks = eventCallbacks;
        if (callbacks != null) {
            for (Map.Entry<String, String> entry : callbacks.entrySet()) {
                // Entries with a blank name or a null ref are skipped rather than passed to
                // unregisterNotify.
                if (entry != null && !StringsKt.isBlank(entry.getKey()) && entry.getValue() != null) {
                    Network2.INSTANCE.unregisterNotify(entry.getKey(), entry.getValue());
                }
            }
        }
        if (eventNames != null) {
            eventNames.clear();
        }
    }

    @Override
    public boolean isOverlayPage() {
        return false;
    }

    /**
     * The host lookup runs only while the cached id is blank. A non-blank result is reused on
     * later calls, and a blank result is retried on the next call.
     */
    public final String getPageId() {
        if (StringsKt.isBlank(pageId)) {
            pageId = PageBridge.INSTANCE.getPageInstanceId(getHost());
        }
        return pageId;
    }

    /**
     * Only an active page changes the player state; a call while the page is inactive has no
     * effect.
     */
    public final void notifyPlayerVisibility(boolean isVisible) {
        if (pageState != null && pageState.active) {
            JalderelBridge.INSTANCE.controlPlayerState(isVisible);
        }
        if (pageState != null) {
            boolean loaded = pageState.loaded;
        }
    }

    /**
     * Empty hook called for each custom event registered in onCreate, with the event name and its
     * non-null payload.
     */
    public void handleEvent(String eventName, JsonObject data) {
        Intrinsics.checkParameterIsNotNull(eventName, "eventName");
    }

    /**
     * Reads the host's active flag, then ignores any key event whose pageInstanceId differs from
     * this page's id, so only the matching page reacts.
     */
    public void handleKeyCode(JsonObject data) {
        Boolean isActive = null;
        PageHost host = getHost();
        if (host != null) {
            PageState pageState = ((PagerBase) host).pageState;
            if (pageState != null) {
                isActive = pageState.active;
            }
        }
        isActive.booleanValue();
        if (!Intrinsics.areEqual(data.getString("pageInstanceId"), getPageId())) {
            return;
        }
        int action = data.getInt("action");
        int keyCode = data.getInt("keyCode");
        // key up of the back key closes the page
        if (1 == action && 4 == keyCode) {
            PageBridge.INSTANCE.closePage(getHost());
        }
    }

    /**
     * Returns "" for a null or blank URL and the URL unchanged when the picVer param is blank;
     * otherwise it appends a query, e.g. "a.png" with picVer "3" gives "a.png?picVer=3".
     */
    public final String appendPicVer(String originUrl) {
        if (null == originUrl || StringsKt.isBlank(originUrl)) {
            return "";
        }
        String picVer = pageState.getParams().getString("picVer");
        if (StringsKt.isBlank(picVer)) {
            return originUrl;
        }
        return originUrl + "?picVer=" + picVer;
    }

    @Override
    public void updateData(JsonObject data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        super.updateData(data);
        // Runs after the base update, so each data object's isNightMode value replaces the flag.
        nightModelProperty.setValue(this, $$delegatedProperties[0], data.getBoolean("isNightMode"));
    }

    /**
     * Empty hook; names added to eventList here are subscribed by onCreate's registration loop.
     */
    public void addEventNames(ArrayList<String> eventList) {
        Intrinsics.checkParameterIsNotNull(eventList, "eventList");
    }

    /**
     * Fills omitted arguments from mask bits: bit 2 means action was omitted and becomes -1,
     * otherwise the passed action is kept. A non-null trailing argument is rejected with an
     * exception.
     */
    public static JsonObject createKeyCodeInfo$default(BasePager pager, int keyCode, int action, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createKeyCodeInfo");
        }
        if ((mask & 2) != 0) {
            action = -1;
        }
        return pager.createKeyCodeInfo(keyCode, action);
    }

    public final JsonObject createKeyCodeInfo(int keyCode, int action) {
        JsonObject info = new JsonObject();
        info.values.put("keyCode", keyCode);
        info.values.put("action", action);
        return info;
    }
}
