/*
 * Base class for pages that ties each page to native notification channels for its lifetime.
 * onCreate resolves the night-mode flag, subscribes to key-code events, registers two key codes
 * with the flex layer, joins the shared global-notify listener by raising its reference count, and
 * subscribes to each event name a subclass reports through collectEventNames. onDestroy undoes
 * these steps in the same order using the stored callback refs. Appear and disappear log the
 * lifecycle with the page instance id and, when page info asked for it, pass a player state
 * through applyNightMode. onDestroy throws if onCreate never set keyCodeCallbackRef.
 */
package app.base2;

import app.esports.api.DataReporter;
import app.esports.api.NativeBridge;
import app.esports.api.PageInstanceRegistry;
import app.json.JsonArray;
import app.json.JsonObject;
import app.page.PageBase;
import app.page.PageHost;
import app.page.PageState;
import app.text.StringBuilders;
import app.util.AppUtilsKt;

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

public abstract class BasePager extends PageBase {
    /**
     * Holds the property reference for nightModel, passed as the KProperty argument on every
     * getValue and setValue of that delegate.
     */
    public static final KProperty[] delegates;
    /**
     * Ref returned by addNotify for key events; onDestroy needs it to unsubscribe and throws when
     * it is still null.
     */
    public String keyCodeCallbackRef;
    /**
     * Set in onCreate from pageInfo pausePlayer equal to 1; gates the player-state calls made on
     * appear and disappear.
     */
    public boolean pausePlayer;
    /**
     * Filled lazily from PageInstanceRegistry by getPageInstanceId; the empty default marks it as
     * not yet resolved.
     */
    public String pageInstanceId = "";
    /**
     * Nullable Boolean state; null tells onCreate to take the value from page info instead.
     */
    public final ReadWriteProperty nightModel = AppUtilsKt.wrapState(null);
    /**
     * Maps each subscribed event name to its callback ref so onDestroy can remove every
     * subscription.
     */
    public HashMap<String, String> eventCallbacks = new HashMap<>();
    public final ArrayList<String> eventNames = new ArrayList<>();

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl nightModelProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BasePager.class), "nightModel", "getNightModel()Ljava/lang/Boolean;");
        Reflection.mutableProperty1(nightModelProperty);
        properties[0] = nightModelProperty;
        delegates = properties;
    }

    /**
     * Default-argument shim: bit 2 of the mask means the action argument was omitted and becomes
     * -1. The calls in onCreate pass mask 2, so their 0 is replaced and each key info gets action
     * -1.
     */
    public static JsonObject createKeyCodeInfo$default(BasePager basePager, int i, int i2, int i3, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createKeyCodeInfo");
        }
        if ((i3 & 2) != 0) {
            i2 = -1;
        }
        return basePager.createKeyCodeInfo(i, i2);
    }

    /**
     * Builds a plain keyCode and action object; for example createKeyCodeInfo(67, -1) gives
     * keyCode 67 and action -1.
     */
    public final JsonObject createKeyCodeInfo(int i, int i2) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.values.put("keyCode", i);
        jsonObject.values.put("action", i2);
        return jsonObject;
    }

    /**
     * Sends start to the native player state only when the page state exists and is in night mode;
     * with no state nothing is sent.
     */
    public final void applyNightMode(boolean start) {
        PageState pageState = this.state;
        if (pageState != null && pageState.nightMode) {
            NativeBridge.INSTANCE.setPlayerState(start);
        }
        PageState pageState2 = this.state;
        if (pageState2 == null || pageState2.active) {
        }
    }

    /**
     * Appends the page's picVer as a query parameter: input img.png with picVer 3 gives
     * img.png?picVer=3. Null or blank input gives an empty string, and a blank picVer returns the
     * input unchanged. Requires state to be set.
     */
    public final String appendPicVersion(String input) {
        if (input == null || StringsKt.isBlank(input)) {
            return "";
        }
        String picVer = this.state.getPageInfo().getString("picVer");
        if (StringsKt.isBlank(picVer)) {
            return input;
        }
        return input + "?picVer=" + picVer;
    }

    /**
     * Hook for subclasses: each name added to eventList is subscribed in onCreate with an
     * EventCallback built from that name and this page; the base adds none.
     */
    public void collectEventNames(ArrayList<String> eventList) {
        Intrinsics.checkParameterIsNotNull(eventList, "eventList");
    }

    /**
     * Resolves the id from the host once and caches it; if the registry returns a blank id, the
     * lookup repeats on the next call.
     */
    public final String getPageInstanceId() {
        if (StringsKt.isBlank(this.pageInstanceId)) {
            this.pageInstanceId = PageInstanceRegistry.INSTANCE.getInstanceId(getPageHost());
        }
        return this.pageInstanceId;
    }

    @Override
    public boolean getIsNightModeSupported() {
        return false;
    }

    /**
     * Base implementation only checks eventName; subclasses override it to react to their events.
     */
    public void handleEvent(String eventName, JsonObject data) {
        Intrinsics.checkParameterIsNotNull(eventName, "eventName");
    }

    @Override
    public void onAppear() {
        super.onAppear();
        if (this.pausePlayer) {
            applyNightMode(true);
        }
        NativeBridge.INSTANCE.log("BasePager", DataReporter.INFO, StringBuilders.of("pageDidAppear:").append(getPageInstanceId()).toString());
    }

    @Override
    public void onCreate() {
        // A value already set by setData wins; only a null flag is filled from page info.
        if (this.nightModel.getValue(this, delegates[0]) == null) {
            Boolean bool = this.state.getPageInfo().getBoolean("isNightMode");
            this.nightModel.setValue(this, delegates[0], bool);
        }
        Boolean bool2 = (Boolean) this.nightModel.getValue(this, delegates[0]);
        // If the flag is still null after the page-info lookup, onCreate stops here with a
        // NullPointerException, so page info or setData must supply isNightMode.
        if (bool2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        boolean booleanValue = bool2.booleanValue();
        // Receives key events broadcast to every page and acts only on those carrying this page's
        // instance id.
        final class KeyCodeHandler extends Lambda implements Function1<JsonObject, Unit> {
            public KeyCodeHandler() {
                super(1);
            }

            @Override
            public Unit invoke(JsonObject jsonObject) {
                if (jsonObject != null) {
                    BasePager pager = BasePager.this;
                    Boolean hostNightMode = null;
                    PageHost pageHost = pager.getPageHost();
                    if (pageHost != null) {
                        PageState pageState = ((PageBase) pageHost).state;
                        if (pageState != null) {
                            hostNightMode = pageState.nightMode;
                        }
                    }
                    hostNightMode.booleanValue();
                    // only key events addressed to this page instance are handled
                    if (Intrinsics.areEqual(jsonObject.getString("pageInstanceId"), pager.getPageInstanceId())) {
                        int action = jsonObject.getInt("action");
                        int keyCode = jsonObject.getInt("keyCode");
                        // Only the pair action 1 with keyCode 4 asks the registry to handle back
                        // for this host; every other key event passes through without effect here.
                        if (1 == action && 4 == keyCode) {
                            PageInstanceRegistry.INSTANCE.handleBack(pager.getPageHost());
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }

        // The stored ref is what onDestroy uses both to unsubscribe and to detect that onCreate
        // ran.
        this.keyCodeCallbackRef = NotifyBridge.INSTANCE.addNotify("handleKeyCodeEvent", false, new KeyCodeHandler());
        FlexBase flexBase = FlexProvider.INSTANCE.getFlexBase();
        // Registers key codes 67 and 66 with the flex layer, each with action -1 from the default
        // shim.
        JsonArray keyCodes = new JsonArray();
        JsonObject info67 = createKeyCodeInfo$default(this, 67, 0, 2, null);
        keyCodes.items.add(info67);
        JsonObject info66 = createKeyCodeInfo$default(this, 66, 0, 2, null);
        keyCodes.items.add(info66);
        flexBase.register(keyCodes);
        // the global notify listener is shared by all pages and registered by the first one
        GlobalNotifyHost host = GlobalNotifyHost.Companion.getInstance();
        if (host.refCount == 0) {
            host.globalNotifyCallbackRef = NotifyBridge.INSTANCE.addNotify("jalderelGlobalNotify", false, new GlobalNotifyHandler(host));
        }
        // Every page raises refCount here, and onDestroy lowers it and removes the listener when
        // it drops back to 0; a page that never reaches onDestroy keeps the listener alive.
        host.refCount++;
        PageState pageState = this.state;
        if (pageState != null) {
            JsonObject pageInfo = pageState.getPageInfo();
            if (pageInfo != null) {
                // A missing key defaults to 0, so pausePlayer stays false unless page info
                // explicitly gives 1.
                this.pausePlayer = pageInfo.optInt("pausePlayer", 0) == 1;
            }
        }
        // Cleared first so the list holds only the names from this collectEventNames call.
        this.eventNames.clear();
        ArrayList<String> eventList = new ArrayList<>();
        collectEventNames(eventList);
        if (!eventList.isEmpty()) {
            this.eventNames.addAll(eventList);
        }
        ArrayList<String> arrayList = this.eventNames;
        if (arrayList != null) {
            // One subscription per name; a duplicate name overwrites the earlier ref in
            // eventCallbacks, so only the last ref for that name is removed in onDestroy.
            for (String eventName : arrayList) {
                NotifyBridge notifyBridge = NotifyBridge.INSTANCE;
                String addNotify = notifyBridge.addNotify(eventName, false, new EventCallback(eventName, this));
                this.eventCallbacks.put(eventName, addNotify);
            }
        }
        NativeBridge.INSTANCE.log("BasePager", DataReporter.INFO, StringBuilders.of("created:").append(getPageInstanceId()).toString());
    }

    @Override
    public void onDestroy() {
        NativeBridge.INSTANCE.log("BasePager", DataReporter.INFO, StringBuilders.of("pageWillDestroy:").append(getPageInstanceId()).toString());
        NotifyBridge notifyBridge = NotifyBridge.INSTANCE;
        String str = this.keyCodeCallbackRef;
        if (str != null) {
            // Teardown mirrors onCreate: key listener first, then the shared global listener
            // reference, then the per-event subscriptions.
            notifyBridge.removeNotify("handleKeyCodeEvent", str);
            GlobalNotifyHost host = GlobalNotifyHost.Companion.getInstance();
            host.refCount--;
            // The last page out removes the shared listener; the ref stored by the first page is
            // required here, and an uninitialized-property error is thrown without it.
            if (host.refCount == 0) {
                String str2 = host.globalNotifyCallbackRef;
                if (str2 != null) {
                    NotifyBridge.INSTANCE.removeNotify("jalderelGlobalNotify", str2);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("globalNotifyCallbackRef");
                    throw null;
                }
            }
            Map<String, String> map = this.eventCallbacks;
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    // Entries with blank names or null refs are skipped rather than passed to
                    // removeNotify.
                    if (entry != null && !StringsKt.isBlank(entry.getKey()) && entry.getValue() != null) {
                        String key2 = entry.getKey();
                        String value = entry.getValue();
                        NotifyBridge bridge = NotifyBridge.INSTANCE;
                        Intrinsics.checkParameterIsNotNull(key2, "eventName");
                        Intrinsics.checkParameterIsNotNull(value, "callbackRef");
                        bridge.removeNotify(key2, value);
                    }
                }
            }
            ArrayList<String> arrayList = this.eventNames;
            if (arrayList != null) {
                arrayList.clear();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("keyCodeCallbackRef");
            throw null;
        }
    }

    @Override
    public void onDisappear() {
        super.onDisappear();
        // Mirrors onAppear: false is passed when the page leaves, true when it returns.
        if (this.pausePlayer) {
            applyNightMode(false);
        }
        NativeBridge.INSTANCE.log("BasePager", DataReporter.INFO, StringBuilders.of("pageDidDisappear:").append(getPageInstanceId()).toString());
    }

    @Override
    public void setData(JsonObject data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        super.setData(data);
        // Overwrites nightModel on every data update, including with null; onCreate reads page
        // info only when this left it null.
        Boolean bool = data.getBoolean("isNightMode");
        this.nightModel.setValue(this, delegates[0], bool);
    }
}
