/*
 * Abstract base page that ties a page's lifecycle to native notification channels. onCreate fills
 * nightModel from the page params if it is still unset, subscribes to "handleKeyCodeEvent", and
 * registers key code filters through JalderelBridgeModule. It then joins the shared
 * "jalderelGlobalNotify" subscription counted in GlobalNotifyManager and subscribes one
 * EventCallback per entry in eventNames. onPageWillDestroy undoes these subscriptions using the
 * refs saved in onCreate. Appear and disappear forward visibility to the player only when the
 * pausePlayer param is 1.
 */
package app.base.bridge;

import app.api.LogLevel;
import app.api.NativeBridge2;
import app.api.PageHelper;
import app.core.util.LazyUtil;
import app.json.model.JsonArray;
import app.layout3.PageConfig;

import com.tencent.kuikly.core.module.BridgeModule;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BasePager extends PagerBase {
    /**
     * Backing store for nightModel; it starts as null, so onCreate can tell that no value has been
     * set yet.
     */
    public final ReadWriteProperty nightModelDelegate$delegate;
    /**
     * True only when the page param "pausePlayer" is exactly 1; it gates updateVisibility in
     * onPageDidAppear and onPageDidDisappear.
     */
    public boolean pausePlayer;
    public static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BasePager.class), "nightModel", "getNightModel()Ljava/lang/Boolean;"))};
    /**
     * Event name to the callback ref returned by addNotify; onPageWillDestroy needs these refs to
     * unsubscribe.
     */
    public HashMap<String, String> eventCallbacks;
    public final ArrayList<String> eventNames;
    /**
     * Ref from the "handleKeyCodeEvent" subscription; removeNotify must receive this same value on
     * destroy.
     */
    public String keyCodeCallbackRef;


    /**
     * Starts as "" and is filled lazily by getPageInstanceId.
     */
    public String pageInstanceId;


    @Override
    public Map<String, BridgeModule> createExternalModules() {
        HashMap<String, BridgeModule> modules = new HashMap<>();
        // This key must match JalderelBridgeModule.getModuleName and the name BridgeModuleProvider
        // looks up, or the cast there fails.
        modules.put("TMESKRBridgeModule", new JalderelBridgeModule());
        return modules;
    }

    public boolean isKeepAlive() {
        return false;
    }

    @Override
    public void onCreate() {
        // Params set nightModel only while it is null, so a value already stored, for example by
        // onUpdateData, is kept.
        if (this.nightModelDelegate$delegate.getValue(this, $$delegatedProperties[0]) == null) {
            this.nightModelDelegate$delegate.setValue(this, $$delegatedProperties[0], this.pageData
                    .getParamData().optBoolean("isNightMode"));
        }
        Boolean nightModel = (Boolean) this.nightModelDelegate$delegate.getValue(this, $$delegatedProperties[0]);
        nightModel.booleanValue();

        KeyCodeCallback keyCodeCallback = new KeyCodeCallback();
        this.keyCodeCallbackRef = NotifyBridge.instance.addNotify("handleKeyCodeEvent", false, keyCodeCallback);

        JalderelBridgeModule bridgeModule = BridgeModuleProvider.instance.getBridgeModule();
        JsonArray keyCodeInfo = new JsonArray();
        // Mask 2 marks the action as omitted, so each filter is sent with action -1; for example,
        // 67 becomes {"keyCode":67,"action":-1}.
        keyCodeInfo.values.add(buildKeyCodeInfo$default(this, 67, 0, 2, null));
        keyCodeInfo.values.add(buildKeyCodeInfo$default(this, 66, 0, 2, null));
        bridgeModule.registerKeyCodeFilters(keyCodeInfo);

        GlobalNotifyManager globalNotifyManager = GlobalNotifyManager.companion.getInstance();
        // Only the first live pager registers the shared handler. For example, two pagers give
        // refCount 2; destroying one leaves 1 and keeps the handler, and destroying the other
        // reaches 0 and removes it.
        if (globalNotifyManager.refCount == 0) {
            globalNotifyManager.globalNotifyCallbackRef = NotifyBridge.instance.addNotify(
                    "jalderelGlobalNotify", false, new GlobalNotifyHandler(globalNotifyManager));
        }
        globalNotifyManager.refCount++;

        PageConfig pageContext = this.pageData;
        if (pageContext != null) {
            JSONObject pageData = pageContext.getParamData();
            if (pageData != null) {
                // A missing value counts as 0, so only an explicit 1 turns pausing on.
                this.pausePlayer = pageData.optInt("pausePlayer", 0)
                        == 1;
            }
        }

        // Clearing first keeps a repeated onCreate from subscribing the same names twice.
        this.eventNames.clear();
        ArrayList<String> subscribedEvents = new ArrayList<>();
        if (!subscribedEvents.isEmpty()) {
            this.eventNames.addAll(subscribedEvents);
        }

        for (String eventName : this.eventNames) {
            NotifyBridge notifyBridge = NotifyBridge.instance;

            // Each name gets its own EventCallback, and the returned ref is stored under that name
            // for removal on destroy.
            String result = notifyBridge.addNotify(eventName, false, new EventCallback(eventName, this));
            this.eventCallbacks.put(eventName, result);
        }
        NativeBridge2.INSTANCE.log("BasePager", LogLevel.INFO
                , "created:" + getPageInstanceId());
    }


    @Override
    public void onPageDidAppear() {
        super.onPageDidAppear();


        if (pausePlayer) {
            updateVisibility(true);
        }

        NativeBridge2.INSTANCE.log("BasePager", LogLevel.INFO, "pageDidAppear:" +
                getPageInstanceId());

    }


    @Override
    public void onPageDidDisappear() {
        super.onPageDidDisappear();


        if (pausePlayer) {
            updateVisibility(false);
        }

        NativeBridge2.INSTANCE.log("BasePager", LogLevel.INFO, "pageDidDisappear:" +
                getPageInstanceId());

    }


    @Override
    public void onPageWillDestroy() {
        NativeBridge2.INSTANCE.log("BasePager", LogLevel.INFO, "pageWillDestroy:" +
                getPageInstanceId());

        NotifyBridge notifyBridge = NotifyBridge.instance;
        // Unsubscribing in the reverse of onCreate's order, and the shared channel is released
        // only when the last pager leaves.
        notifyBridge.removeNotify("handleKeyCodeEvent", this.keyCodeCallbackRef);

        GlobalNotifyManager globalNotifyManager = GlobalNotifyManager.companion.getInstance();
        globalNotifyManager.refCount--;
        if (globalNotifyManager.refCount == 0) {
            NotifyBridge.instance.removeNotify("jalderelGlobalNotify", globalNotifyManager.globalNotifyCallbackRef);
        }

        for (Map.Entry<String, String> entry : this.eventCallbacks.entrySet()) {
            // Entries with a blank name or a null ref are skipped instead of being sent to
            // removeNotify.
            if (entry != null && !StringsKt.isBlank(entry.getKey()) && entry.getValue() != null) {
                String eventName = entry.getKey();
                String callbackRef = entry.getValue();
                NotifyBridge.instance.removeNotify(eventName, callbackRef);

            }
        }
        this.eventNames.clear();
    }

    public final String getPageInstanceId() {
        // The id is fetched from PageHelper until it is non-blank and then reused; a blank result
        // is retried on the next call.
        if (StringsKt.isBlank(this.pageInstanceId)) {
            this.pageInstanceId = PageHelper.INSTANCE.getPageInstanceId(getPageContext());
        }
        return this.pageInstanceId;
    }

    public final void updateVisibility(boolean visible) {
        PageConfig pageContext = this.pageData;
        // The native player state changes only when the page config's nightMode flag is set.
        if (pageContext != null && pageContext.nightMode) {
            NativeBridge2.INSTANCE.controlPlayerState(visible);
        }

        PageConfig pauseConfig = this.pageData;
        if (pauseConfig != null) {
            boolean active = pauseConfig.pausePlayer;
        }
    }

    public void onKeyCode(JSONObject data) {
        Boolean simpleList = null;
        PagerBase pageView = getPageContext();
        if (pageView != null) {
            PageConfig pageContext = pageView.pageData;
            if (pageContext != null) {
                simpleList = pageContext.nightMode;
            }
        }
        simpleList.booleanValue();

        // Key events carry the target page's instance id, so events meant for other pages are
        // ignored here.
        if (!Intrinsics.areEqual(data.optString("pageInstanceId"), this.getPageInstanceId())) {
            return;
        }

        int action = data.optInt("action");
        int keyCode = data.optInt("keyCode");

        // Only action 1 combined with key code 4 closes the page; every other pair is ignored.
        if (1 == action && 4 == keyCode) {
            PageHelper.INSTANCE.closePage(getPageContext());
        }
    }

    public BasePager() {
        ReadWriteProperty delegate = LazyUtil.observable(null);
        this.nightModelDelegate$delegate = delegate;
        this.eventCallbacks = new HashMap<>();
        this.eventNames = new ArrayList<>();
        this.pageInstanceId = "";
    }

    // hook for subscribed events; does nothing by default
    public void onEvent(String eventName) {
    }

    @Override
    public void onUpdateData(JSONObject data) {
        super.onUpdateData(data);
        // Each data update overwrites nightModel with the update's "isNightMode" value, whatever
        // was set in onCreate.
        Boolean nightMode = data.optBoolean("isNightMode");
        this.nightModelDelegate$delegate.setValue(this, $$delegatedProperties[0], nightMode);
    }

    /**
     * Applies default arguments: when bit 2 of the mask is set the action becomes -1; otherwise
     * the passed action is used. A non-null marker throws.
     */
    public static JSONObject buildKeyCodeInfo$default(BasePager pager, int keyCode, int action, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createKeyCodeInfo");
        }
        return pager.buildKeyCodeInfo(keyCode, (mask & 2) != 0 ? -1 : action);
    }

    public final JSONObject buildKeyCodeInfo(int keyCode, int action) {
        JSONObject keyCodeInfo = new JSONObject();

        keyCodeInfo.values.put("keyCode", keyCode);
        keyCodeInfo.values.put("action", action);

        return keyCodeInfo;
    }

    /**
     * Handler for "handleKeyCodeEvent" that forwards non-null payloads to the enclosing pager's
     * onKeyCode.
     */
    private final class KeyCodeCallback extends Lambda implements Function1 {

        @Override
        public Object invoke(Object o) {
            JSONObject data = (JSONObject) o;
            if (data != null) {
                BasePager.this.onKeyCode(data);
            }

            return Unit.INSTANCE;
        }

        KeyCodeCallback() {
            super(1);
        }
    }
}
