/*
 * Base page that wires each page into native notifications for its lifetime. onCreate seeds the
 * night mode flag from page params and subscribes a key code handler. It then registers key code
 * filters through the bridge module and joins the shared global notify listener through
 * GlobalNotifyManager's reference count. Last, it reads the pausePlayer option and subscribes an
 * EventCallback for each registered event name. onShow and onHide call updatePlayer when
 * pausePlayer is set. onDestroy removes the same subscriptions, so onCreate must run before
 * onDestroy. The page instance id is fetched from the native bridge and cached for logging and for
 * matching key events.
 */
package app.list;

import app.jalderel.bridge.DataReporter;
import app.jalderel.bridge.JalderelNativeBridge;
import com.vendor.app.common.bridge.LogLevel;
import com.vendor.ui.core.base.Lazies;
import app.json.value.JsonArray;
import app.json.value.ParamMap;
import com.vendor.ui.core.pager.NativeView;
import com.vendor.ui.core.pager.PageState;
import com.vendor.ui.core.pager.ViewManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BasePager extends ViewManager {
    /**
     * Reflection handle for the nightModel property; every get and set on nightModelDelegate
     * passes index 0 of this array.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * Backing store for the nightModel Boolean; it starts null until setData or onCreate assigns
     * it.
     */
    public final ReadWriteProperty nightModelDelegate = Lazies.property(null);
    public boolean pausePlayer;
    /**
     * NotifyCenter token for the key code subscription. onDestroy needs it to unsubscribe and
     * treats its presence as proof that this page joined the global listener count.
     */
    public String keyCodeCallbackRef;
    /**
     * Maps each subscribed event name to its NotifyCenter token so onDestroy can remove each one.
     */
    public HashMap<String, String> eventCallbackRefs = new HashMap<>();
    public final ArrayList<String> registeredEvents = new ArrayList<>();
    /**
     * Empty until the first getPageInstanceId call; a blank value makes the next call ask the
     * native bridge again.
     */
    public String pageInstanceIdCache = "";

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BasePager.class), "nightModel", "getNightModel()Ljava/lang/Boolean;");
        Reflection.mutableProperty1(reference);
        properties[0] = reference;
        $$delegatedProperties = properties;
    }

    @Override
    public boolean isCustomBack() {
        return false;
    }

    /**
     * Called by EventCallback with the subscribed event name; the base version only rejects null,
     * so subclasses override it to react.
     */
    public void onEvent(String eventName) {
        if (eventName == null) {
            Intrinsics.throwParameterIsNullException("eventName");
            throw null;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        if (this.pausePlayer) {
            updatePlayer(true);
        }
        StringBuilder message = new StringBuilder("pageDidAppear:");
        message.append(getPageInstanceId());
        DataReporter.INSTANCE.log("BasePager", LogLevel.INFO, message.toString());
    }

    @Override
    public void onHide() {
        super.onHide();
        if (this.pausePlayer) {
            updatePlayer(false);
        }
        StringBuilder message = new StringBuilder("pageDidDisappear:");
        message.append(getPageInstanceId());
        DataReporter.INSTANCE.log("BasePager", LogLevel.INFO, message.toString());
    }

    public final String getPageInstanceId() {
        // Only a blank cache triggers a bridge call. Once a non-blank id is stored it is returned
        // directly; a blank answer from the bridge is retried on the next call.
        if (StringsKt.isBlank(this.pageInstanceIdCache)) {
            this.pageInstanceIdCache = JalderelNativeBridge.INSTANCE.getPageInstanceId(getNativeView());
        }
        return this.pageInstanceIdCache;
    }

    @Override
    public void onCreate() {
        // A value set earlier through setData wins; the "isNightMode" page param fills the slot
        // only when nothing set it yet.
        if (this.nightModelDelegate.getValue(this, $$delegatedProperties[0]) == null) {
            Boolean initialNightMode = this.pageState.getParams().getBoolean("isNightMode");
            this.nightModelDelegate.setValue(this, $$delegatedProperties[0], initialNightMode);
        }
        // Throws when neither setData nor the page params supplied a non-null night mode value.
        Boolean nightModel = (Boolean) this.nightModelDelegate.getValue(this, $$delegatedProperties[0]);
        if (nightModel == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        nightModel.booleanValue();

        // Forwards a back key release that targets this page to the native side.
        final class KeyCodeHandler extends Lambda implements Function1 {
            public KeyCodeHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object data) {
                ParamMap event = (ParamMap) data;
                if (event != null) {
                    BasePager pager = BasePager.this;
                    Boolean nightMode = null;
                    NativeView nativeView = pager.getNativeView();
                    if (nativeView != null) {
                        PageState state = ((ViewManager) nativeView).pageState;
                        if (state != null) {
                            nightMode = state.nightMode;
                        }
                    }
                    nightMode.booleanValue();
                    // Every page subscribes its own handler to the same event name, so this id
                    // check keeps one page from acting on another page's key event.
                    if (Intrinsics.areEqual((Object) event.getString("pageInstanceId"), (Object) pager.getPageInstanceId())) {
                        int action = event.getInt("action");
                        int keyCode = event.getInt("keyCode");
                        if (1 == action && 4 == keyCode) {
                            JalderelNativeBridge.INSTANCE.handleBack(pager.getNativeView());
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
        // Token kept so onDestroy can remove this exact subscription.
        this.keyCodeCallbackRef = NotifyCenter.INSTANCE.addNotify("handleKeyCodeEvent", false, new KeyCodeHandler());
        AppBridgeModule bridgeModule = BridgeModuleProvider.instance.getBridgeModule();
        JsonArray jsonArray = new JsonArray();
        // Mask 2 tells createKeyCodeInfo$default that action was omitted, so it becomes -1 and
        // this entry is {keyCode: 67, action: -1}; the next one is {keyCode: 66, action: -1}.
        jsonArray.list.add(createKeyCodeInfo$default(this, 67, 0, 2, null));
        jsonArray.list.add(createKeyCodeInfo$default(this, 66, 0, 2, null));
        bridgeModule.registerKeyCodeFilters(jsonArray);
        // The global notify listener is shared by all pages and registered only once.
        GlobalNotifyManager notifyManager = GlobalNotifyManager.Companion.getInstance();
        // Only the first page, seeing a count of 0, subscribes; later pages just raise the count.
        // With two pages open the count goes 0→1 with one subscription, then 1→2 with none added.
        if (notifyManager.refCount == 0) {
            notifyManager.globalNotifyCallbackRef = NotifyCenter.INSTANCE.addNotify("jalderelGlobalNotify", false, new GlobalNotifyListener(notifyManager));
        }
        notifyManager.refCount++;
        PageState pageState3 = this.pageState;
        if (pageState3 != null) {
            ParamMap params2 = pageState3.getParams();
            if (params2 != null) {
                // True only when the param equals 1; a missing param falls back to 0 and leaves
                // pausePlayer false.
                this.pausePlayer = params2.getInt("pausePlayer", 0) == 1;
            }
        }
        this.registeredEvents.clear();
        ArrayList<String> extraEvents = new ArrayList<>();
        if (!extraEvents.isEmpty()) {
            this.registeredEvents.addAll(extraEvents);
        }
        ArrayList<String> events = this.registeredEvents;
        if (events != null) {
            // Each name gets its own EventCallback, and its token replaces any earlier entry for
            // that name in eventCallbackRefs.
            for (String eventName : events) {
                Intrinsics.checkExpressionValueIsNotNull(eventName, "eventName");
                String callbackRef = NotifyCenter.INSTANCE.addNotify(eventName, false, new EventCallback(eventName, this));
                this.eventCallbackRefs.put(eventName, callbackRef);
            }
        }
        StringBuilder message = new StringBuilder("created:");
        message.append(getPageInstanceId());
        DataReporter.INSTANCE.log("BasePager", LogLevel.INFO, message.toString());
    }

    @Override
    public void onDestroy() {
        StringBuilder message = new StringBuilder("pageWillDestroy:");
        message.append(getPageInstanceId());
        DataReporter.INSTANCE.log("BasePager", LogLevel.INFO, message.toString());
        NotifyCenter notifyCenter = NotifyCenter.INSTANCE;
        String keyCodeRef = this.keyCodeCallbackRef;
        // A null token means this page never subscribed in onCreate, and the method throws instead
        // of lowering the shared count.
        if (keyCodeRef != null) {
            notifyCenter.removeNotify("handleKeyCodeEvent", keyCodeRef);
            GlobalNotifyManager notifyManager = GlobalNotifyManager.Companion.getInstance();
            // Mirrors the increment in onCreate; only the last page out removes the global
            // subscription. With two pages, the first destroy leaves 1 and keeps it, and the
            // second reaches 0 and removes it.
            notifyManager.refCount--;
            if (notifyManager.refCount == 0) {
                String globalRef = notifyManager.globalNotifyCallbackRef;
                if (globalRef != null) {
                    NotifyCenter.INSTANCE.removeNotify("jalderelGlobalNotify", globalRef);
                } else {
                    // A count of zero with no stored token means the count and the token disagree,
                    // so the method throws.
                    Intrinsics.throwUninitializedPropertyAccessException("globalNotifyCallbackRef");
                    throw null;
                }
            }
            HashMap<String, String> callbackRefs = this.eventCallbackRefs;
            if (callbackRefs != null) {
                for (Map.Entry<String, String> entry : callbackRefs.entrySet()) {
                    // Entries with a blank name or a null token are skipped rather than passed to
                    // removeNotify.
                    if (!(entry == null || StringsKt.isBlank((CharSequence) entry.getKey()) || entry.getValue() == null)) {
                        NotifyCenter.INSTANCE.removeNotify((String) entry.getKey(), (String) entry.getValue());
                    }
                }
            }
            ArrayList<String> events = this.registeredEvents;
            if (events != null) {
                events.clear();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("keyCodeCallbackRef");
            throw null;
        }
    }

    /**
     * Forwards the active flag to native player control only while the page state reports night
     * mode; onShow passes true and onHide false.
     */
    public final void updatePlayer(boolean active) {
        PageState pageState = this.pageState;
        if (pageState != null && pageState.nightMode) {
            DataReporter.INSTANCE.controlPlayerState(active);
        }
        PageState pageState2 = this.pageState;
        if (pageState2 != null) {
            boolean visible = pageState2.visible;
        }
    }

    @Override
    public void setData(ParamMap data) {
        if (data == null) {
            Intrinsics.throwParameterIsNullException("data");
            throw null;
        }
        super.setData(data);
        // Overwrites nightModel, so a later onCreate keeps this value instead of reading the page
        // params.
        this.nightModelDelegate.setValue(this, $$delegatedProperties[0], data.getBoolean("isNightMode"));
    }

    /**
     * Default-argument entry point: bit 2 of mask means the caller left out action, which then
     * becomes -1. A non-null marker is rejected with UnsupportedOperationException.
     */
    public static ParamMap createKeyCodeInfo$default(BasePager basePager, int keyCode, int action, int mask, Object marker) {
        if (marker == null) {
            if ((mask & 2) != 0) {
                action = -1;
            }
            return basePager.createKeyCodeInfo(keyCode, action);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createKeyCodeInfo");
    }

    /**
     * Builds one {keyCode, action} entry for the filter array sent by registerKeyCodeFilters.
     */
    public final ParamMap createKeyCodeInfo(int keyCode, int action) {
        ParamMap paramMap = new ParamMap();
        paramMap.map.put("keyCode", keyCode);
        paramMap.map.put("action", action);
        return paramMap;
    }
}
