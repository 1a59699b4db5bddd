/*
 * Base for business pages that connects a page to native key, global and per-page notifications
 * over its lifetime. onCreate resolves night mode and registers the key code callback and key
 * filters. If it is the first live page, it also registers the shared global notify callback, and
 * then it registers the events a subclass names in collectEventNames. onDestroy removes the key
 * code callback and the per-page registrations. The shared GlobalNotifyManager2 counts live pages
 * in generation, so only the first created page registers the global callback and only the last
 * destroyed page removes it. Appear and disappear pause and resume the player when page data asks
 * for it.
 */
package app.jalderel.list;

import app.core.util2.CoreUtilsKt;
import app.http.JalderelBridge;
import app.http.LogLevel;
import app.http.PageBridge;
import app.json.JsonArray;
import app.json.JsonObject;
import app.page.PageHost;
import app.page.PageState;
import app.page.PagerBase;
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

/**
 * 业务Page基类
 */
public abstract class BasePager2 extends PagerBase {

    public static final KProperty[] $$delegatedProperties = {Reflection.mutableProperty1(
            new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BasePager2.class), "nightModel",
                    "getNightModel()Ljava/lang/Boolean;"))
    };

    /**
     * 日夜间模式
     */
    public final ReadWriteProperty nightModel$delegate = CoreUtilsKt.delegateOf(null);

    /**
     * Reference returned by addNotify; onDestroy needs it to remove the key code callback.
     */
    public String keyCodeCallbackRef;


    /**
     * 对各类事件的监听，事件名称在collectEventNames赋值
     */
    public HashMap<String, String> eventCallbacks = new HashMap<>();

    /**
     * 当前实例需监听的事件列表
     */
    public final ArrayList<String> eventNames = new ArrayList<>();

    @Override
    public boolean shouldInterceptBack() {
        return false;
    }

    /**
     * Set in onCreate when page data has pausePlayer equal to 1; it drives pausing on appear and
     * resuming on disappear.
     */
    public boolean pausePlayer;

    /**
     * Empty until getPageInstanceId fetches it from the page bridge on first use.
     */
    public String pageInstanceId = "";

    /**
     * 注册页面KeyCode事件以及全局事件管理
     */
    @Override
    public void onCreate() {
        // Page data is read only when night mode has no value yet, so a value set earlier, for
        // example by updateData, is kept.
        if (nightModel$delegate.getValue(this, $$delegatedProperties[0]) == null) {
            Boolean isNightModel = pageState.getPageData().getBoolean("isNightMode");
            nightModel$delegate.setValue(this, $$delegatedProperties[0], isNightModel);
        }
        Boolean nightModel = (Boolean) nightModel$delegate.getValue(this, $$delegatedProperties[0]);
        // If night mode is still null here, onCreate throws a NullPointerException before any
        // notification is registered.
        if (nightModel != null) {
            boolean nightMode = nightModel.booleanValue();

        } else {
            Intrinsics.throwNpe();
            throw null;
        }
        // Key events reach onKeyEvent only with a non-null payload; the returned reference is kept
        // for removal in onDestroy.
        keyCodeCallbackRef = NetworkType.INSTANCE.addNotify("handleKeyCodeEvent", false,
                new Function1<JsonObject, Unit>() {
            @Override
            public Unit invoke(JsonObject data) {
                if (data != null) {
                    onKeyEvent(data);
                }
                return Unit.INSTANCE;
            }
        });
        GlobalNotifyManager globalNotifyModule = BridgeModuleAccessor.INSTANCE.getBridgeModule();
        JsonArray keyCodeInfos = new JsonArray();
        // 67: 删除键
        JsonObject createKeyCodeInfo = createKeyCodeInfo$default(this, 67, 0, 2, null);
        // Passing mask 2 makes the helper replace the action with -1, so this entry becomes
        // keyCode 67 with action -1, and the next one keyCode 66 with action -1.
        keyCodeInfos.list.add(createKeyCodeInfo);
        // 66: 回车键
        JsonObject createKeyCodeInfo2 = createKeyCodeInfo$default(this, 66, 0, 2, null);
        keyCodeInfos.list.add(createKeyCodeInfo2);
        // The filter list is sent asynchronously through the bridge module of the current page.
        globalNotifyModule.registerKeyCodeFilters(keyCodeInfos);
        GlobalNotifyManager2 manager = GlobalNotifyManager2.Companion.getInstance();

        // 第一个页面创建时注册全局通知
        if (manager.generation == 0) {
            // The callback is registered only while no page is live. This check must come before
            // the increment below; otherwise no page would ever register it.
            manager.globalNotifyCallbackRef =
                    NetworkType.INSTANCE.addNotify("jalderelGlobalNotify", false, value -> {
                        JalderelBridge.INSTANCE.log("globalNotify", LogLevel.DEBUG, "received global notify");
                        JsonObject notify = (JsonObject) value;
                        if (notify != null) {
                            final String event = notify.getString("event");
                            final JsonObject data = notify.getJsonObject("data");
                            if (data != null) {
                                // Each event is routed to the singleton that owns that state.
                                // Notifications without a data object are ignored, and unknown
                                // events fall through to default.
                                switch (event) {
                                    case "networkStatusChanged":
                                        Network2.companion.getInstance().updateStatus(data);
                                        break;
                                    case "updateTicketsInfo": {
                                        // Tickets info is stored only if base info was already
                                        // parsed; otherwise nothing is written.
                                        JsonObject cachedInfo = BaseInfo2.companion.getInstance().cachedInfo;
                                        if (cachedInfo != null) {
                                            cachedInfo.map.put("ticketsInfo", data);
                                        }
                                        JalderelBridge.INSTANCE.log("BaseInfo", LogLevel.DEBUG, "update tickets info");
                                        break;
                                    }
                                    case "updateRoomInfo":
                                        NotifyPageBase.Companion.getInstance().updateRoomInfo(data);
                                        break;
                                    case "chatTabStatusChanged":
                                    case "screenStatusChanged":
                                    case "livePanelStatusChanged":
                                    case "badgePanelStatusChanged":
                                    case "hotWordPanelStatusChanged":
                                    case "mainTabStatusChanged":
                                        TicketsInfo.Companion.getInfo().updateUIInfo(data);
                                        break;
                                    default:
                                        break;
                                }
                            }
                            GlobalNotifyManager2.GlobalNotifyCallback callback = manager.listener;
                        }
                        return Unit.INSTANCE;
                    });
        }
        // Counts this page as live. onDestroy decrements the count, so the count holds only when
        // every create is paired with a destroy.
        manager.generation = manager.generation + 1;

        PageState pageState = this.pageState;
        if (pageState != null) {
            JsonObject pageData = pageState.getPageData();
            if (pageData != null) {
                // optInt defaults to 0, so the flag is set only when pausePlayer is exactly 1.
                pausePlayer = pageData.optInt("pausePlayer", 0) == 1;
            }
        }
        eventNames.clear();
        ArrayList<String> eventList = new ArrayList<>();
        // Subclasses add names to this list, and eventNames is cleared first so it holds only the
        // names from this call.
        collectEventNames(eventList);
        if (!eventList.isEmpty()) {
            eventNames.addAll(eventList);
        }

        eventNames.forEach(eventName -> {

            // Each registration reference is stored by name so onDestroy can unregister it;
            // payloads reach onEventData together with the event name.
            String handleRef = NetworkType.INSTANCE.registerNotify(eventName, false, (obj) -> {
                JsonObject data = (JsonObject) obj;
                if (data != null) {
                    onEventData(eventName, data);
                }
                return Unit.INSTANCE;
            });
            eventCallbacks.put(eventName, handleRef);
        });
        JalderelBridge.INSTANCE.log("BasePager", LogLevel.INFO, "created:" + getPageInstanceId());
    }

    @Override
    public void onAppear() {
        super.onAppear();
        if (pausePlayer) {
            // Pausing goes through setPlayerPaused, so it takes effect only when the page state
            // allows control.
            setPlayerPaused(true);
        }
        JalderelBridge.INSTANCE.log("BasePager", LogLevel.INFO, "pageDidAppear:" + getPageInstanceId());
    }

    @Override
    public void onDisappear() {
        super.onDisappear();
        if (pausePlayer) {
            setPlayerPaused(false);
        }
        JalderelBridge.INSTANCE.log("BasePager", LogLevel.INFO, "pageDidDisappear:" + getPageInstanceId());
    }

    @Override
    public void onDestroy() {
        JalderelBridge.INSTANCE.log("BasePager", LogLevel.INFO, "pageWillDestroy:" + getPageInstanceId());
        NetworkType.INSTANCE.removeNotify("handleKeyCodeEvent", keyCodeCallbackRef);
        GlobalNotifyManager2 manager = GlobalNotifyManager2.Companion.getInstance();
        // The decrement mirrors the increment in onCreate. At zero this was the last live page, so
        // the shared global callback is removed.
        manager.generation--;
        // 最后一个页面销毁时注销全局通知
        if (manager.generation == 0) {
            NetworkType.INSTANCE.removeNotify("jalderelGlobalNotify", manager.globalNotifyCallbackRef);
        }
        if (eventCallbacks != null) {
            for (Map.Entry<String, String> entry : eventCallbacks.entrySet()) {
                // Blank names and null references are skipped.
                if (entry != null && !StringsKt.isBlank(entry.getKey()) && entry.getValue() != null) {
                    NetworkType.INSTANCE.unregisterNotify(entry.getKey(), entry.getValue());
                }
            }
        }
        if (eventNames != null) {
            eventNames.clear();
        }
    }

    public final String getPageInstanceId() {
        // The ID is fetched once from the page bridge and cached; a blank result leads to another
        // fetch on the next call.
        if (StringsKt.isBlank(pageInstanceId)) {
            pageInstanceId = PageBridge.INSTANCE.getPageInstanceId(getPager());
        }
        return pageInstanceId;
    }


    public final void setPlayerPaused(boolean paused) {
        PageState pageState = this.pageState;
        // Player control is sent only when page state exists and controlEnabled is set; otherwise
        // nothing is sent to the player.
        if (pageState != null && pageState.controlEnabled) {
            JalderelBridge.INSTANCE.controlPlayerState(paused);
        }
        PageState state = this.pageState;
        if (state != null) {
            boolean logEnabled = state.logEnabled;
        }
    }

    /**
     * 按键事件处理，返回键抬起时关闭当前页面
     */
    public void onKeyEvent(JsonObject data) {
        Boolean controlEnabled = null;
        PageHost pageHost = getPager();
        if (pageHost != null) {
            PageState pageState = ((PagerBase) pageHost).pageState;
            if (pageState != null) {
                controlEnabled = pageState.controlEnabled;
            }
        }
        controlEnabled.booleanValue();
        // Every page registers under the same event name, so events that carry another page's
        // instance ID are ignored.
        String pageInstanceId = data.getString("pageInstanceId");
        if (!Intrinsics.areEqual(pageInstanceId, getPageInstanceId())) {
            return;
        }
        int action = data.getInt("action");
        int keyCode = data.getInt("keyCode");
        // Any other action or key code combination is ignored.
        if (1 == action && 4 == keyCode) {
            PageBridge.INSTANCE.closePage(getPager());
        }
    }

    public final String appendPicVersion(String url) {
        // Null or blank URLs become an empty string, and a blank picVer leaves the URL unchanged.
        // For example, url a.png with picVer 3 gives a.png?picVer=3.
        if (url == null || StringsKt.isBlank(url)) {
            return "";
        }
        String picVer = pageState.getPageData().getString("picVer");
        if (StringsKt.isBlank(picVer)) {
            return url;
        }
        return url + "?picVer=" + picVer;
    }

    @Override
    public void updateData(JsonObject data) {
        // The superclass handles the data first, then night mode is replaced by the new value,
        // which may be null.
        super.updateData(data);
        Boolean isNightMode = data.getBoolean("isNightMode");
        nightModel$delegate.setValue(this, $$delegatedProperties[0], isNightMode);
    }

    /**
     * 配置监听的事件名，读取时机在BasePage的onCreate
     */
    public void collectEventNames(ArrayList<String> eventList) {
    }

    /**
     * 当前Page自己监听的事件的数据回调，必须为collectEventNames赋值，才会收到回调
     */
    public void onEventData(String eventName, JsonObject data) {
    }

    /**
     * Default-argument helper: bit 2 of mask means the caller left out action, which then becomes
     * -1, and a non-null marker throws. For example, arguments 67, 0, 2, null call
     * createKeyCodeInfo(67, -1).
     */
    public static JsonObject createKeyCodeInfo$default(BasePager2 pager, int keyCode, int action, int mask,
            Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: createKeyCodeInfo");
        }
        return pager.createKeyCodeInfo(keyCode, (mask & 2) != 0 ? -1 : action);
    }

    /**
     * Builds a filter entry that holds keyCode and action fields.
     */
    public final JsonObject createKeyCodeInfo(int keyCode, int action) {
        JsonObject info = new JsonObject();
        info.map.put("keyCode", keyCode);
        info.map.put("action", action);
        return info;
    }
}
