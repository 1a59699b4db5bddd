package app.info;

import app.bridge.JalderelBridge;
import app.bridge.LogLevel;
import app.bridge.PageCloseRouter;
import core.base.KuiklyUtils;
import core.json.JsonArray;
import core.json.JsonObject;
import core.pager.PageBase;
import core.pager.PageState;
import core.pager.Pager;
import core.property.ObservableDelegate;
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
 * Base page that ties lifecycle events to the notify bridge and keeps the shared global-notify
 * listener counted across pages.
 */
public abstract class BasePager extends PageBase {
    public boolean pausePlayer;
    public final ReadWriteProperty nightModeDelegate = KuiklyUtils.observable(null);
    public String keyCodeCallbackRef;
    public HashMap<String, String> callbackRefs = new HashMap<>();
    public final ArrayList<String> eventNames = new ArrayList<>();
    public String pageInstanceIdCache = "";

    public static final KProperty[] properties;

    static {
        MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BasePager.class), "nightModel", "getNightModel()Ljava/lang/Boolean;");
        Reflection.mutableProperty1(reference);
        properties = new KProperty[]{reference};
    }

    @Override
    public boolean needsRetain() {
        return false;
    }

    @Override
    public void onDisappear() {
        super.onDisappear();
        // Player visibility is reported only when the base info asked for pausePlayer.
        if (this.pausePlayer) {
            this.reportVisibility(false);
        }

        String content = "pageDidDisappear:" + this.getPageInstanceId();
        JalderelBridge.INSTANCE.log("BasePager", LogLevel.INFO, content);
    }

    @Override
    public void onAppear() {
        super.onAppear();
        if (this.pausePlayer) {
            this.reportVisibility(true);
        }

        String content = "pageDidAppear:" + this.getPageInstanceId();
        JalderelBridge.INSTANCE.log("BasePager", LogLevel.INFO, content);
    }

    @Override
    public void onDestroy() {
        String content = "pageWillDestroy:" + this.getPageInstanceId();
        JalderelBridge.INSTANCE.log("BasePager", LogLevel.INFO, content);

        // Must run before the pager count drops so this page's key-code listener is gone
        // regardless of the global listener.
        JalderelNotifyBridge.instance.removeNotify("handleKeyCodeEvent", this.keyCodeCallbackRef);

        GlobalNotifyManager instance = GlobalNotifyManager.Companion.getInstance();
        // The global listener is removed only when the last counted page is destroyed; onCreate
        // and onDestroy must stay paired or the count drifts.
        instance.pagerCount--;
        if (instance.pagerCount == 0) {
            JalderelNotifyBridge.instance.removeNotify("jalderelGlobalNotify", instance.notifyCallbackRef);
        }
        HashMap<String, String> map = this.callbackRefs;
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry != null && !StringsKt.isBlank(entry.getKey()) && entry.getValue() != null) {
                    String eventName = entry.getKey();
                    String callbackRef = entry.getValue();
                    JalderelNotifyBridge notify = JalderelNotifyBridge.instance;
                    notify.removeNotify(eventName, callbackRef);
                }
            }
        }
        ArrayList<String> arrayList = this.eventNames;
        if (arrayList != null) {
            arrayList.clear();
        }
    }

    @Override
    public void updateData(JsonObject data) {
        super.updateData(data);
        // A missing flag sets the observable to whatever getBoolean returns, which may be null.
        Boolean nightMode = data.getBoolean("isNightMode");
        ((ObservableDelegate) this.nightModeDelegate).setValue(this, properties[0], nightMode);
    }

    @Override
    public void onCreate() {
        // Data from updateData takes priority; base info is used only when night mode is still
        // unset.
        if (((ObservableDelegate) this.nightModeDelegate).getValue(this, properties[0]) == null) {
            Boolean nightMode = this.pageState.getBaseInfo().getBoolean("isNightMode");
            ((ObservableDelegate) this.nightModeDelegate).setValue(this, properties[0], nightMode);
        }

        Boolean nightModel = (Boolean) ((ObservableDelegate) this.nightModeDelegate).getValue(this, properties[0]);
        // Night mode must be known by now; a missing value in both sources fails creation here.
        if (nightModel == null) {
            throw new NullPointerException();
        }
        nightModel.booleanValue();

        this.keyCodeCallbackRef = JalderelNotifyBridge.instance.addNotify("handleKeyCodeEvent", false, new Function1() {
            @Override
            public Object invoke(Object o) {
                JsonObject it = (JsonObject) o;
                if (it != null) {
                    BasePager.this.onKeyCodeEvent(it);
                }

                return Unit.INSTANCE;
            }
        });

        BridgeModule bridgeModule = BridgeModuleProvider.instance.getBridgeModule();
        JsonArray keyCodeInfos = new JsonArray();
        // 67 = delete key, 66 = enter key
        keyCodeInfos.list.add(createKeyCodeInfo$default(this, 67, 0, 2, null));
        keyCodeInfos.list.add(createKeyCodeInfo$default(this, 66, 0, 2, null));
        bridgeModule.registerKeyCodeFilters(keyCodeInfos);

        GlobalNotifyManager instance = GlobalNotifyManager.Companion.getInstance();
        // Only the first page registers the global listener; later pages just raise the count.
        if (instance.pagerCount == 0) {
            instance.notifyCallbackRef = JalderelNotifyBridge.instance.addNotify("jalderelGlobalNotify", false, new GlobalNotifyHandler(instance));
        }

        instance.pagerCount = instance.pagerCount + 1;
        PageState state = this.pageState;
        if (state != null) {
            JsonObject info = state.getBaseInfo();
            if (info != null) {
                // Only the exact value 1 enables pausePlayer; absent values default to 0.
                this.pausePlayer = info.getInt("pausePlayer", 0) == 1;
            }
        }

        // The list is rebuilt from an empty source, so no per-event listeners are added here.
        this.eventNames.clear();
        ArrayList<String> events = new ArrayList<>();
        if (!events.isEmpty()) {
            this.eventNames.addAll(events);
        }

        ArrayList<String> names = this.eventNames;
        if (names != null) {
            for (String eventName : names) {
                JalderelNotifyBridge notify = JalderelNotifyBridge.instance;
                String ref = notify.addNotify(eventName, false, new PagerEventCallback(eventName, this));
                this.callbackRefs.put(eventName, ref);
            }
        }

        String content = "created:" + this.getPageInstanceId();
        JalderelBridge.INSTANCE.log("BasePager", LogLevel.INFO, content);
    }

    public void onEventNotified(String eventName) {
    }

    public final String getPageInstanceId() {
        // Computed once from the router and reused; a blank result is retried on the next call.
        if (StringsKt.isBlank(this.pageInstanceIdCache)) {
            this.pageInstanceIdCache = PageCloseRouter.INSTANCE.getPageInstanceId(this.getPager());
        }

        return this.pageInstanceIdCache;
    }

    public void onKeyCodeEvent(JsonObject data) {
        Boolean nightMode = null;
        Pager pager = this.getPager();
        if (pager != null) {
            PageState state = ((PageBase) pager).pageState;
            if (state != null) {
                nightMode = state.nightMode;
            }
        }
        // Throws when there is no pager or page state, before the page-id check runs.
        nightMode.booleanValue();
        // Key events are broadcast to all pages; each page ignores events for other page ids.
        if (!Intrinsics.areEqual(data.getString("pageInstanceId"), this.getPageInstanceId())) {
            return;
        }

        int action = data.getInt("action");
        int keyCode = data.getInt("keyCode");
        // back key released
        if (1 == action && 4 == keyCode) {
            PageCloseRouter.INSTANCE.closePage(this.getPager());
        }
    }

    public final String getPicUrl(String src) {
        if (src == null || StringsKt.isBlank(src)) {
            return "";
        } else {
            String url = src;
            String picVer = this.pageState.getBaseInfo().getString("picVer");
            // Appends picVer as a query so a changed version gives a new URL; a src that already
            // has a query gets a second "?".
            if (!StringsKt.isBlank(picVer)) {
                url = src + "?picVer=" + picVer;
            }

            return url;
        }
    }

    public final void reportVisibility(boolean visible) {
        PageState state = this.pageState;
        // Player state is sent only when the page state reports night mode.
        if (state != null && state.nightMode) {
            JalderelBridge.INSTANCE.controlPlayerState(visible);
        }

        PageState currentState = this.pageState;
        if (currentState != null) {
            boolean active = currentState.active;
        }
    }

    // Bit 2 of the mask means the action was not given and defaults to -1
    public static JsonObject createKeyCodeInfo$default(BasePager pager, int keyCode, int action, int mask, Object marker) {
        // A non-null marker means a super call with defaults, which is rejected.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createKeyCodeInfo");
        } else {
            if ((mask & 2) != 0) {
                action = -1;
            }

            return pager.createKeyCodeInfo(keyCode, action);
        }
    }

    public final JsonObject createKeyCodeInfo(int keyCode, int action) {
        JsonObject info = new JsonObject();
        info.map.put("keyCode", keyCode);
        info.map.put("action", action);
        return info;
    }
}
