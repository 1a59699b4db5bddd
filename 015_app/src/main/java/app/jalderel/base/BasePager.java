/*
 * Abstract base for pages that ties the page lifecycle to native event subscriptions. onCreate
 * resolves the night-mode flag, subscribes to "handleKeyCodeEvent" and sends key-code filters
 * through HostBridgeModule. It then joins the global notify subscription shared through
 * GlobalNotifyManager.refCount, reads "pausePlayer" and subscribes each per-page event name,
 * keeping every callback reference it gets back. onPageWillDestroy hands those references to
 * JalderelEventBridge.getQueryParam and drops the shared count. Subclasses receive subscribed
 * events through handleEvent.
 */
package app.jalderel.base;

import app.jalderel.core.runtime.pager.ModuleRegistry;
import app.jalderel.core.runtime.pager.PageConfig;
import app.jalderel.core.runtime.pager.PageContext;
import app.jalderel.core.runtime.reactive.NightModelDelegate;
import app.json.model.JsonArray;
import app.json.model.JsonObject;
import app.core.util.CommonUtilsKt;
import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.bridge2.NativeBridge3;
import jalderel.exitdetainment.ExitDetainmentPage;

import b.r.c.s;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class BasePager extends ModuleRegistry {
    public static final b.u.h[] delegatedProps;
    /**
     * Taken from the page config key "pausePlayer" in onCreate. It is true only when that integer
     * is 1, and the default is 0 when the key is absent. It decides whether appear and disappear
     * call reportVisibility.
     */
    public boolean pausePlayer;
    public final b.s.a_2 nightModelDelegate = CommonUtilsKt.toPropertyDelegate(null);
    /**
     * Reference that addNotify returns for "handleKeyCodeEvent". onPageWillDestroy reaches throw
     * null (a NullPointerException) if it is still null, so destroy must come after onCreate.
     */
    public String keyCodeCallbackRef;
    /**
     * Maps each name in eventNames to the reference addNotify returned for it. onCreate fills it
     * and onPageWillDestroy walks it.
     */
    public java.util.HashMap<String, String> eventCallbacks = new java.util.HashMap<>();
    public final ArrayList<String> eventNames = new ArrayList<>();
    /**
     * Empty until getPageInstanceId first fetches it.
     */
    public String pageInfoCache = "";

    static {
        b.u.h[] properties = new b.u.h[1];
        b.r.c.k nightModelProperty = new b.r.c.k(s.a(BasePager.class), "nightModel", "getNightModel()Ljava/lang/Boolean;");
        s.a.a(nightModelProperty);
        properties[0] = nightModelProperty;
        delegatedProps = properties;
    }

    @Override
    public void onPageDidAppear() {
        super.onPageDidAppear();
        // With pausePlayer false, appearing only logs.
        if (this.pausePlayer) {
            reportVisibility(true);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("pageDidAppear:");
        sb.append(getPageInstanceId());
        if (sb==null) { b.r.c.h.a("content"); throw null; }
        NativeBridge2.INSTANCE.log("BasePager", LogLevel.INFO, sb.toString());
    }

    @Override
    public void onPageDidDisappear() {
        super.onPageDidDisappear();
        if (this.pausePlayer) {
            reportVisibility(false);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("pageDidDisappear:");
        sb.append(getPageInstanceId());
        if (sb==null) { b.r.c.h.a("content"); throw null; }
        NativeBridge2.INSTANCE.log("BasePager", LogLevel.INFO, sb.toString());
    }

    @Override
    public boolean isNightModeDisabled() {
        return false;
    }

    @Override
    public void onPageWillDestroy() {
        StringBuilder sb = new StringBuilder();
        sb.append("pageWillDestroy:");
        sb.append(getPageInstanceId());
        if (sb==null) { b.r.c.h.a("content"); throw null; }
        NativeBridge2.INSTANCE.log("BasePager", LogLevel.INFO, sb.toString());

        {
            // Hands back the key-code subscription made in onCreate.
            JalderelEventBridge instance = JalderelEventBridge.instance;
            String keyCodeEvent = "handleKeyCodeEvent";
            String callbackRef = this.keyCodeCallbackRef;
            if (callbackRef != null) {
                instance.getQueryParam(keyCodeEvent, callbackRef);
            } else {
                b.r.c.h.b("keyCodeCallbackRef");
                throw null;
            }
        }
        {
            GlobalNotifyManager notifyManager = GlobalNotifyManager.companion.getInstance();
            // Pairs with the increment in onCreate. Example with two pages: creating them takes
            // the count 0→1 (registers) then 1→2. Destroying them takes it 2→1 (nothing happens)
            // then 1→0, which hands globalNotifyCallbackRef to getQueryParam.
            notifyManager.refCount--;
            // the last page to go unregisters the shared global notify callback
            if (notifyManager.refCount == 0) {
                JalderelEventBridge eventBridge = JalderelEventBridge.instance;
                String notifyEvent = "jalderelGlobalNotify";
                String globalCallbackRef = notifyManager.globalNotifyCallbackRef;
                if (globalCallbackRef != null) {
                    eventBridge.getQueryParam(notifyEvent, globalCallbackRef);
                } else {
                    b.r.c.h.b("globalNotifyCallbackRef");
                    throw null;
                }
            }
        }
        HashMap<String, String> callbacks = this.eventCallbacks;
        if (callbacks != null) {
            Iterator it = callbacks.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // Entries with a null entry or value, or a key caught by the b.w.e.b check, are
                // skipped. Every other pair goes to getQueryParam.
                if (!(entry == null || b.w.e.b((CharSequence) entry.getKey())) && entry.getValue() != null) {
                    {
                        JalderelEventBridge eventBridge = JalderelEventBridge.instance;
                        String eventName = (String) entry.getKey();
                        String callbackRef = (String) entry.getValue();
                        if (eventName == null) { b.r.c.h.a("eventName"); throw null; }
                        if (callbackRef == null) { b.r.c.h.a("callbackRef"); throw null; }
                        eventBridge.getQueryParam(eventName, callbackRef);
                    }
                }
            }
        }
        // Only the name list is cleared; eventCallbacks keeps its entries.
        ArrayList<String> names = this.eventNames;
        if (names != null) {
            names.clear();
        }
    }

    /**
     * The default ignores every event, and subclasses override it to act on payloads. A null
     * eventName ends in throw null.
     */
    public void handleEvent(String eventName, JsonObject data) {
        if (eventName == null) { b.r.c.h.a("eventName"); throw null; }
    }

    public final String getPageInstanceId() {
        // The id is fetched from NativeBridge3 with the page context only while the cache fails
        // this check. After that the cached string is returned.
        if (b.w.e.b(this.pageInfoCache)) {
            this.pageInfoCache = NativeBridge3.INSTANCE.getNativeData(getPageContext());
        }
        return this.pageInfoCache;
    }

    public final void reportVisibility(boolean shown) {
        // booleanToInt is called with the visibility flag only when pageConfig exists and its
        // visible flag is set.
        PageConfig config = this.pageConfig;
        if (config != null) {
            if (config.visible) {
                NativeBridge2.INSTANCE.booleanToInt(shown);
            }
        }
        PageConfig config_1 = this.pageConfig;
        if (config_1 != null) {
            boolean active = config_1.active;
        }
    }

    @Override
    public void onCreate() {
        // The config's "isNightMode" seeds the delegate only when nothing is stored yet. If the
        // value is still null when read back, the method throws before any subscription is made.
        if (((NightModelDelegate) nightModelDelegate).a(this, delegatedProps[0]) == null) {
            Boolean configNightMode = this.pageConfig.getConfig().getBoolean("isNightMode");
            ((NightModelDelegate) nightModelDelegate).a(this, delegatedProps[0], configNightMode);
        }
        Boolean nightMode = (Boolean) ((NightModelDelegate) nightModelDelegate).a(this, delegatedProps[0]);

        if (nightMode == null) {
            b.r.c.h.a();
            throw null;
        }
        nightMode.booleanValue();
        // The returned reference is stored so that onPageWillDestroy can hand it back.
        this.keyCodeCallbackRef = JalderelEventBridge.instance.addNotify("handleKeyCodeEvent", false, new KeyCodeCallback());
        // filter the delete (67) and enter (66) key codes
        HostBridgeModule bridgeModule = BridgeModuleProvider.instance.getBridgeModule();
        // Each entry is built by createKeyCodeInfo with action -1. Both entries go out in one
        // asynchronous "registerKeycodeFilterList" call.
        JsonArray keyCodeInfos = new JsonArray();
        JsonObject deleteKeyInfo = createKeyCodeInfo(67, -1);
        keyCodeInfos.values.add(deleteKeyInfo);
        JsonObject enterKeyInfo = createKeyCodeInfo(66, -1);
        keyCodeInfos.values.add(enterKeyInfo);
        bridgeModule.registerKeyCodeFilters(keyCodeInfos);
        GlobalNotifyManager instance = GlobalNotifyManager.companion.getInstance();
        // Only the first live page registers the shared handler. The count is incremented
        // afterwards, so a second page sees 1 and reuses the existing reference.
        if (instance.refCount == 0) {
            instance.globalNotifyCallbackRef = JalderelEventBridge.instance.addNotify("jalderelGlobalNotify", false, new GlobalNotifyHandler(instance));
        }
        instance.refCount++;
        PageConfig config_1 = this.pageConfig;
        JsonObject pageData;
        // If the config or its data is missing, pausePlayer keeps its previous value.
        if (!(config_1 == null || (pageData = config_1.getConfig()) == null)) {
            boolean pause = true;
            if (pageData.getIntOrDefault("pausePlayer", 0) != 1) {
                pause = false;
            }
            this.pausePlayer = pause;
        }
        // Cleared first so that the list holds only the names added in this call.
        this.eventNames.clear();
        ArrayList arrayList = new ArrayList();

        if (this instanceof ExitDetainmentPage) {
            // Only an ExitDetainmentPage listens for this event.
            ExitDetainmentPage page = (ExitDetainmentPage) this;
            arrayList.add("card_data_to_resident");
        }

        if (!arrayList.isEmpty()) {
            this.eventNames.addAll(arrayList);
        }
        ArrayList<String> names = this.eventNames;
        if (names != null) {
            // Each name gets an EventDispatchCallback that forwards payloads to handleEvent. put
            // replaces any earlier reference stored for the same name.
            for (String it : names) {
                {
                    String callbackRef = JalderelEventBridge.instance.addNotify(it, false, new EventDispatchCallback(it, this));
                    this.eventCallbacks.put(it, callbackRef);
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("created:");
        sb.append(getPageInstanceId());
        if (sb==null) { b.r.c.h.a("content"); throw null; }
        NativeBridge2.INSTANCE.log("BasePager", LogLevel.INFO, sb.toString());
    }

    /**
     * Example: (67, -1) gives {"keyCode": 67, "action": -1}.
     */
    public final JsonObject createKeyCodeInfo(int keyCode, int action) {
        JsonObject keyCodeInfo = new JsonObject();
        keyCodeInfo.values.put("keyCode", Integer.valueOf(keyCode));
        keyCodeInfo.values.put("action", Integer.valueOf(action));
        return keyCodeInfo;
    }

    @Override
    public void onUpdateData(JsonObject data) {
        // A null payload ends in throw null. Otherwise the night-mode value is replaced on every
        // update with whatever "isNightMode" reads as.
        if (data==null) { b.r.c.h.a("data"); throw null; }
        super.onUpdateData(data);
        Boolean nightMode = data.getBoolean("isNightMode");
        ((NightModelDelegate) nightModelDelegate).a(this, delegatedProps[0], nightMode);
    }

    /**
     * Handles key payloads from the native side. It acts only when the payload's "pageInstanceId"
     * equals this page's id, so key events meant for other pages are ignored.
     */
    final class KeyCodeCallback extends b.r.c.i implements b.r.b.b_2 {

        @Override
        public Object a(Object obj) {
            JsonObject pageInfo = (JsonObject) obj;
            if (pageInfo != null) {
                {
                    PageContext pageContext = getPageContext();
                    PageConfig pageConfig = (pageContext == null ? null : ((ModuleRegistry) pageContext).pageConfig);
                    Boolean pageVisible = (pageConfig == null ? null : Boolean.valueOf(pageConfig.visible));
                    pageVisible.booleanValue();

                    if (b.r.c.h.a((Object) pageInfo.getString("pageInstanceId"), (Object) getPageInstanceId())) {
                        int action = pageInfo.getInt("action");
                        int keyCode = pageInfo.getInt("keyCode");
                        // back key (4) released (action 1) closes the page
                        if (1 == action && 4 == keyCode) {
                            NativeBridge3.INSTANCE.closePage(getPageContext());
                        }
                    }
                }
            }
            return b.n.a;
        }

        KeyCodeCallback() {
            super(1);
        }
    }
}
