/*
 * Base for the app's pages. It wires each page into the host's notify channel and unhooks it again
 * when the page goes away. onCreate reads night mode and pausePlayer from the page parameters,
 * subscribes to key-code events, registers DEL and ENTER as filtered key codes, joins the shared
 * global notify subscription and subscribes to the events a subclass names in registerEvents.
 * onPageWillDestroy undoes those subscriptions using the refs kept in keyCodeCallbackRef,
 * GlobalNotifyManager and eventCallbacks, so it relies on onCreate having run first.
 */
package app.jalderel.base;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.pager.PagerBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import android.view.KeyEvent;

import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.bridge2.NativeBridge3;
import app.core.util.LazyUtil;
import app.jalderel.bridge2.TMESKRBridgeModule2;
import app.json.model.JsonArray;
import app.layout3.PageConfig;
import com.tencent.kuikly.core.module.BridgeModule;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BasePager
        extends PagerBase {

    public static final KProperty[] delegatedProps;

    static {
        MutablePropertyReference1Impl nightModelRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BasePager.class), "nightModel", "getNightModel()Ljava/lang/Boolean;");
        Reflection.mutableProperty1(nightModelRef);
        delegatedProps = new KProperty[]{nightModelRef};
    }

    /**
     * Set in onCreate from the "pausePlayer" parameter. When true, the appear and disappear
     * callbacks call reportVisibility.
     */
    public boolean pausePlayer;
    /**
     * Ref returned by addNotify for "handleKeyCodeEvent". onPageWillDestroy passes it back to
     * remove that subscription.
     */
    public String keyCodeCallbackRef;
    public final ReadWriteProperty nightModelDelegate = LazyUtil.observable(null);
    /**
     * Maps each event name to the ref addNotify returned for it. Filled in onCreate and walked in
     * onPageWillDestroy to remove each subscription.
     */
    public HashMap<String, String> eventCallbacks = new HashMap();
    /**
     * Names given by registerEvents during the latest onCreate; cleared on destroy.
     */
    public final ArrayList<String> eventNames = new ArrayList<String>();
    /**
     * Blank until getPageInstanceId receives a non-blank id from the host.
     */
    public String pageInfoCache = "";

    @Override
    public Map<String, BridgeModule> createExternalModules() {
        HashMap<String, BridgeModule> modules = new HashMap<>();
        // BridgeModuleProvider.getBridgeModule looks the module up by this same key.
        modules.put("TMESKRBridgeModule", new TMESKRBridgeModule2());
        return modules;
    }

    @Override
    public boolean isNightModeDisabled() {
        return false;
    }

    /**
     * Hook for subclasses to add the event names they want. onCreate calls it once with an empty
     * list, and the base adds nothing.
     */
    public void registerEvents(ArrayList<String> eventList) {
        if (eventList == null) {
            Intrinsics.throwNpe("eventList");
            throw null;
        }
    }

    /**
     * Hook for subclasses; the base body only rejects a null name.
     */
    public void handleEvent(String eventName, JSONObject data) {
        if (eventName == null) {
            Intrinsics.throwNpe("eventName");
            throw null;
        }
    }

    @Override
    public void onPageDidAppear() {
        super.onPageDidAppear();
        if (pausePlayer) {
            boolean visible = true;
            reportVisibility(visible);
        }
        String content = new StringBuilder("pageDidAppear:").append(getPageInstanceId()).toString();

        NativeBridge2.INSTANCE.log("BasePager", LogLevel.INFO, content);
    }

    @Override
    public void onPageDidDisappear() {
        super.onPageDidDisappear();
        if (pausePlayer) {
            boolean visible = false;
            reportVisibility(visible);
        }
        String content = new StringBuilder("pageDidDisappear:").append(getPageInstanceId()).toString();

        NativeBridge2.INSTANCE.log("BasePager", LogLevel.INFO, content);
    }

    @Override
    public void onPageWillDestroy() {

        String content = new StringBuilder("pageWillDestroy:").append(getPageInstanceId()).toString();

        NativeBridge2.INSTANCE.log("BasePager", LogLevel.INFO, content);

        // Removes the key-code subscription made in onCreate. getQueryParam sends removeNotify for
        // this ref.
        JalderelEventBridge.instance.getQueryParam("handleKeyCodeEvent", keyCodeCallbackRef);

        {
            GlobalNotifyManager manager =
                    GlobalNotifyManager.companion.getInstance();

            // Pages share one global notify subscription: each onCreate increments refCount, and
            // only the page that brings it back to 0 removes it. With two pages open the count is
            // 2. Closing the first leaves 1 and keeps the subscription; closing the second reaches
            // 0 and removes it.
            if (--manager.refCount == 0) {
                JalderelEventBridge.instance.getQueryParam("jalderelGlobalNotify", manager.globalNotifyCallbackRef);
            }
        }

        if (eventCallbacks != null) {
            {
                for (Map.Entry<String, String> eventEntry : eventCallbacks.entrySet()) {
                    if (eventEntry != null) {
                        String eventName = eventEntry.getKey();
                        String eventCallbackRef = eventEntry.getValue();
                        // Entries with a blank name or no ref are skipped, because there is
                        // nothing to remove for them.
                        if (!StringsKt.isBlank(eventName) && eventCallbackRef != null) {
                            JalderelEventBridge.instance.getQueryParam(eventName, eventCallbackRef);
                        }
                    }
                }
            }
        }

        if (eventNames != null) {
            eventNames.clear();
        }
    }

    public final String getPageInstanceId() {
        // Blank means the id is not yet known. The host is asked again on each call until it
        // returns a non-blank id, which is then kept.
        if (StringsKt.isBlank(pageInfoCache)) {
            pageInfoCache = NativeBridge3.INSTANCE.getNativeData(getPageContext());
        }
        return pageInfoCache;
    }

    public final void reportVisibility(boolean visible) {
        if (pageData != null && pageData.nightMode) {
            NativeBridge2.INSTANCE.booleanToInt(visible);
        }
        if (pageData != null) {
            boolean auto = pageData.pausePlayer;
        }
    }

    public final String appendPicVer(String path) {
        // Null and blank both count as empty.
        boolean isEmpty = (path != null && !StringsKt.isBlank(path)) ? false : true;

        if (isEmpty) {
            return "";
        }
        String picVer = pageData.getParamData().optString("picVer");
        if (StringsKt.isBlank(picVer)) {
            return path;
        }
        // Example: path "a.png" with picVer "3" gives "a.png?picVer=3". A blank picVer leaves the
        // path unchanged.
        return path + "?picVer=" + picVer;
    }

    @Override
    public void onCreate() {
        JSONObject config;
        JSONObject keyCodeInfoExclude;

        // Night mode is read from the "isNightMode" parameter only when nothing has set it yet, so
        // a value set before onCreate wins.
        Boolean nightModel = (Boolean) nightModelDelegate.getValue(this, delegatedProps[0]);
        if (nightModel == null) {
            config = pageData.getParamData();

            nightModel = config.optBoolean("isNightMode");
            nightModelDelegate.setValue(this, delegatedProps[0], nightModel);
        }

        nightModel = (Boolean) nightModelDelegate.getValue(this, delegatedProps[0]);
        if (nightModel == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // Key events from the host arrive through KeyCodeCallback and reach onKeyEvent. The ref is
        // kept so destroy can remove this subscription.
        keyCodeCallbackRef = JalderelEventBridge.instance.addNotify("handleKeyCodeEvent", false, new KeyCodeCallback());

        {
            BridgeModuleProvider bridgeProvider =
                    BridgeModuleProvider.instance;

            TMESKRBridgeModule2 tmesBridgeModule = bridgeProvider.getBridgeModule();

            JsonArray keyCodeFilter =
                    new JsonArray();

            // With mask bit 2 set, the action becomes -1, so the DEL entry is
            // {"keyCode":67,"action":-1}. The ENTER entry below gives keyCode 66 with the same
            // action.
            keyCodeInfoExclude =
                    createKeyCodeInfoDefault(this, KeyEvent.KEYCODE_DEL, 0, 2, null);

            keyCodeFilter.values.add(keyCodeInfoExclude);
            keyCodeFilter.values.add(createKeyCodeInfoDefault(this, KeyEvent.KEYCODE_ENTER, 0, 2, null));

            // The module is looked up on the current pager, which is not necessarily this one.
            tmesBridgeModule.registerKeyCodeFilter(keyCodeFilter);
        }

        {
            GlobalNotifyManager globalNotifyManager =
                    GlobalNotifyManager.companion.getInstance();

            // Only the first page registers the shared handler; later pages just raise the count.
            if (globalNotifyManager.refCount == 0) {
                globalNotifyManager.globalNotifyCallbackRef = JalderelEventBridge.instance.addNotify("jalderelGlobalNotify", false, new GlobalNotifyHandler(globalNotifyManager));
            }

            ++globalNotifyManager.refCount;
        }

        if (pageData != null && (config = pageData.getParamData()) != null) {
            // Only the value 1 turns pausePlayer on; a missing key reads as 0.
            int pausePlayerInt = config.optInt("pausePlayer", 0);
            pausePlayer = pausePlayerInt == 1;
        }

        // Clearing first keeps names from an earlier onCreate out of the subscribe loop below.
        eventNames.clear();
        ArrayList<String> eventList = new ArrayList<String>();

        this.registerEvents(eventList);

        {
            if (!eventList.isEmpty()) {
                eventNames.addAll(eventList);
            }
        }

        if (eventNames != null) {
            {
                for (String eventName : eventNames) {
                    JalderelEventBridge eventBridge = JalderelEventBridge.instance;

                    Intrinsics.checkNotNullExpressionValue(eventName, "eventName");

                    // Each name gets its own subscription, and the returned ref is stored under
                    // that name. If a name appears twice, eventCallbacks keeps only the last ref.
                    final String callback =
                            eventBridge.addNotify(eventName,
                                    false, new EventDispatchCallback(eventName, this));

                    eventCallbacks.put(eventName, callback);
                }
            }
        }

        String content = new StringBuilder("created:").append(getPageInstanceId()).toString();

        NativeBridge2.INSTANCE.log("BasePager", LogLevel.INFO, content);

    }

    @Override
    public void onUpdateData(JSONObject data) {
        if (data == null) {
            Intrinsics.throwNpe("data");
            throw null;
        }
        super.onUpdateData(data);

        // Night mode follows every data update, not only the parameters seen in onCreate.
        Boolean nightModel = data.optBoolean("isNightMode");

        nightModelDelegate.setValue(this, delegatedProps[0], nightModel);
    }

    public static JSONObject createKeyCodeInfoDefault(BasePager pager, int keyCode, int action, int defaultsMask,
                                                      Object obj) {
        // Only null is accepted for the last argument; any other value throws.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createKeyCodeInfo");
        }
        // mask bit 2 marks the action as omitted, which then defaults to -1
        if ((defaultsMask & 2) != 0) {
            action = -1;
        }
        return pager.createKeyCodeInfo(keyCode, action);
    }

    /**
     * Builds one filter entry holding the key code and the action it applies to.
     */
    public final JSONObject createKeyCodeInfo(int keyCode, int action) {
        JSONObject infoIns = new JSONObject();
        infoIns.values.put("keyCode", keyCode);
        infoIns.values.put("action", action);
        return infoIns;
    }

    /**
     * A key event of the host; the release of BACK on this page instance closes the page.
     */
    public void onKeyEvent(JSONObject data) {
        BasePager pager = this;
        Boolean nightModel = null;
        PagerBase pageContext = pager.getPageContext();
        if (pageContext != null) {
            PageConfig config = pageContext.pageData;
            if (config != null) {
                nightModel = config.nightMode;
            }
        }

        boolean isNightMode = nightModel;
        String pageInstanceId = data.optString("pageInstanceId");
        // Each page has its own key-code subscription, so an event that names another page
        // instance is ignored here.
        if (!Intrinsics.areEqual((Object) pageInstanceId, (Object) pager.getPageInstanceId())) {
            return;
        }
        int action = data.optInt("action");
        int keyCode = data.optInt("keyCode");
        // Pressing BACK (ACTION_DOWN) and every other key are ignored.
        if (KeyEvent.ACTION_UP == action && KeyEvent.KEYCODE_BACK == keyCode) {
            NativeBridge3.INSTANCE.handleBackPress(pager.getPageContext());
        }
    }

    private final class KeyCodeCallback extends Lambda implements Function1 {
        public KeyCodeCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            JSONObject param = (JSONObject) obj;
            // Null params are dropped, and the callback always returns Unit.
            if (param != null) {
                BasePager.this.onKeyEvent(param);
            }
            return Unit.INSTANCE;
        }
    }
}
