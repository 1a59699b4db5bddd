/*
 * Base page that, in onCreate, settles the night-mode flag, registers a handleKeyCodeEvent
 * notification, sends a key-code filter to the bridge module, joins the shared global notify
 * registration and reads pausePlayer from the page parameters. onPageDidAppear and
 * onPageDidDisappear switch the player through updatePlayerState when pausePlayer is set.
 * onPageWillDestroy removes the key-code and event notifications that onCreate added, and gives up
 * this page's share of the global one. GlobalNotifyManager.refCount is shared by all pages, so the
 * first page created registers jalderelGlobalNotify and the page that brings the count back to
 * zero removes it. onCreate must run before onPageWillDestroy, because keyCodeCallbackRef is set
 * only in onCreate.
 */
package app.jalderel.bridge2;

import app.core.util.LazyUtil;
import app.layout3.PageConfig;
import com.tencent.kuikly.core.module.BridgeModule;
import com.tencent.kuikly.core.pager.PagerBase;
import app.json.model.JsonArray;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import app.jalderel.report.LogLevel;
import app.jalderel.report.NativeBridge2;
import app.jalderel.report.PageBridge;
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
     * Property metadata passed to every getValue and setValue call on nightModelDelegate. Index 0
     * is nightModel.
     */
    public static final KProperty[] $$delegatedProperties;

    /**
     * Backing state for nightModel. It starts null until onUpdateData or onCreate sets it.
     */
    public final ReadWriteProperty nightModelDelegate = LazyUtil.observable(null);
    /**
     * Callback id returned by addNotify for handleKeyCodeEvent. onPageWillDestroy throws if it is
     * still null, which happens when onCreate never ran.
     */
    public String keyCodeCallbackRef;
    /**
     * Empty at first. getPageInstanceId fills it from PageBridge the first time it is read while
     * blank.
     */
    public String pageInstanceId = "";
    /**
     * Maps each event name to the callback id from addNotify, so onPageWillDestroy can pass both
     * to removeNotify.
     */
    public HashMap<String, String> eventCallbacks = new HashMap<>();
    /**
     * Event names whose notifications onCreate registers. The list is cleared at the start of
     * onCreate and again at the end of onPageWillDestroy.
     */
    public final ArrayList<String> eventNames = new ArrayList<>();

    static {
        MutablePropertyReference1Impl nightModelProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BasePager.class), "nightModel", "getNightModel()Ljava/lang/Boolean;");
        Reflection.mutableProperty1(nightModelProperty);
        $$delegatedProperties = new KProperty[]{nightModelProperty};
    }

    @Override
    public Map<String, BridgeModule> createExternalModules() {
        HashMap<String, BridgeModule> modules = new HashMap<>();
        // The key must match TMESKRBridgeModule2.getModuleName, because
        // BridgeModules.getKeyCodeModule looks the module up by that string.
        modules.put("TMESKRBridgeModule", new TMESKRBridgeModule2());
        return modules;
    }

    @Override
    public boolean isNightModeDisabled() {
        return false;
    }
    /**
     * Set in onCreate only when the pausePlayer parameter equals 1. For example, 1 gives true,
     * while 0, 2 or a missing value give false.
     */
    public boolean pausePlayer;

    @Override
    public void onCreate() {
        // The isNightMode page parameter is used only if onUpdateData has not already set
        // nightModel.
        if (nightModelDelegate.getValue(this, $$delegatedProperties[0]) == null) {
            Boolean isNightMode = pageData.getParamData().optBoolean("isNightMode");
            nightModelDelegate.setValue(this, $$delegatedProperties[0], isNightMode);
        }
        // Throws if neither onUpdateData nor the page parameter supplied a night mode value.
        Boolean nightModel = (Boolean) nightModelDelegate.getValue(this, $$delegatedProperties[0]);
        if (nightModel == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        nightModel.booleanValue();
        // Closes the page when the back key is released on this page
        final class KeyCodeCallback extends Lambda implements Function1 {

            KeyCodeCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                JSONObject param = (JSONObject) o;

                if (param != null) {
                    BasePager pager = BasePager.this;
                    Boolean nightMode = null;
                    PagerBase nativeView = pager.getPageContext();
                    if (nativeView != null) {
                        PageConfig state = nativeView.pageData;
                        if (state != null) {
                            nightMode = state.nightMode;
                        }
                    }
                    nightMode.booleanValue();
                    // handleKeyCodeEvent notifications are not per page, so a page acts only when
                    // the event's pageInstanceId equals its own.
                    if (Intrinsics.areEqual(param.optString("pageInstanceId"), pager.getPageInstanceId())) {
                        int action = param.optInt("action");
                        int keyCode = param.optInt("keyCode");
                        if (1 == action && 4 == keyCode) {
                            PageBridge.INSTANCE.closePage(pager.getPageContext());
                        }
                    }

                }
                return Unit.INSTANCE;
            }
        }
        // The returned id is kept so that onPageWillDestroy can remove this exact callback.
        this.keyCodeCallbackRef = NotifyBridge.instance.addNotify("handleKeyCodeEvent", false, new KeyCodeCallback());
        TMESKRBridgeModule2 keyCodeModule = BridgeModules.instance.getKeyCodeModule();
        JsonArray jsonArray = new JsonArray();
        // Mask 2 makes the synthetic overload replace the action with -1, so this entry becomes
        // {keyCode: 67, action: -1} and the next one {keyCode: 66, action: -1}.
        jsonArray.values.add(createKeyCodeInfo(this, 67, 0, 2, null));
        jsonArray.values.add(createKeyCodeInfo(this, 66, 0, 2, null));
        keyCodeModule.registerKeyCodeFilter(jsonArray);
        GlobalNotifyManager globalNotifyManager = GlobalNotifyManager.Companion.getInstance();
        // A count of 0 means no live page holds the global registration, so this page creates it.
        // Every page then adds one; for example, two open pages leave refCount at 2.
        if (globalNotifyManager.refCount == 0) {
            globalNotifyManager.notifyCallbackRef = NotifyBridge.instance.addNotify("jalderelGlobalNotify", false, new GlobalNotifyListener(globalNotifyManager));
        }
        globalNotifyManager.refCount++;

        PageConfig viewState = this.pageData;
        if (viewState != null) {
            JSONObject paramsBase = viewState.getParamData();
            if (paramsBase != null) {
                // optInt falls back to 0 here, so a missing parameter leaves pausePlayer false.
                pausePlayer = paramsBase.optInt("pausePlayer", 0) == 1;
            }
        }
        this.eventNames.clear();
        ArrayList<String> eNames = new ArrayList<>();
        if (!eNames.isEmpty()) {
            this.eventNames.addAll(eNames);
        }
        ArrayList<String> arrayList = this.eventNames;
        if (arrayList != null) {
            for (String eventName : arrayList) {
                HashMap<String, String> map = this.eventCallbacks;
                Intrinsics.checkExpressionValueIsNotNull(eventName, "eventName");
                // Each name gets its own EventCallback, which forwards the event to onEvent on
                // this pager, and its callback id is stored for removal.
                String addNotify = NotifyBridge.instance.addNotify(eventName, false, new EventCallback(eventName, this));
                map.put(eventName, addNotify);
            }
        }
        String content = "created:" + getPageInstanceId();
        if (content == null) {
            Intrinsics.checkNotNullParameter(null, "content");
            throw null;
        }
        NativeBridge2.INSTANCE.log("BasePager", LogLevel.INFO, content);
    }

    @Override
    public void onPageDidAppear() {
        super.onPageDidAppear();
        if (pausePlayer) {
            // Appearing sends true and disappearing sends false. updatePlayerState then applies
            // its own nightMode condition.
            updatePlayerState(true);
        }
        String content = "pageDidAppear:" + getPageInstanceId();
        if (content == null) {
            Intrinsics.checkNotNullParameter(null, "content");
            throw null;
        }
        NativeBridge2.INSTANCE.log("BasePager", LogLevel.INFO, content);
    }

    @Override
    public void onPageDidDisappear() {
        super.onPageDidDisappear();
        if (pausePlayer) {
            updatePlayerState(false);
        }
        String content = "pageDidDisappear:" + getPageInstanceId();
        if (content == null) {
            Intrinsics.checkNotNullParameter(null, "content");
            throw null;
        }
        NativeBridge2.INSTANCE.log("BasePager", LogLevel.INFO, content);
    }

    @Override
    public void onPageWillDestroy() {
        String content = "pageWillDestroy:" + getPageInstanceId();
        if (content == null) {
            Intrinsics.checkNotNullParameter(null, "content");
            throw null;
        }
        NativeBridge2.INSTANCE.log("BasePager", LogLevel.INFO, content);
        // keyCodeCallbackRef is only set by onCreate, so destroying a page that was never created
        // throws here.
        String callbackRef = this.keyCodeCallbackRef;
        if (callbackRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("keyCodeCallbackRef");
            throw null;
        }

        NotifyBridge.instance.removeNotify("handleKeyCodeEvent", callbackRef);
        GlobalNotifyManager globalNotifyManager = GlobalNotifyManager.Companion.getInstance();
        // Decrementing before the zero check means the last page destroyed removes the shared
        // registration. For example, a count of 1 drops to 0 and the registration is removed.
        globalNotifyManager.refCount--;
        if (globalNotifyManager.refCount == 0) {
            String notifyCallbackRef = globalNotifyManager.notifyCallbackRef;
            if (notifyCallbackRef == null) {
                Intrinsics.throwUninitializedPropertyAccessException("globalNotifyCallbackRef");
                throw null;
            }
            NotifyBridge.instance.removeNotify("jalderelGlobalNotify", notifyCallbackRef);
        }

        if (this.eventCallbacks != null) {
            for (Map.Entry<String, String> entry : this.eventCallbacks.entrySet()) {
                // Entries with a blank name or a null callback id are skipped and not removed.
                if (entry != null && !StringsKt.isBlank(entry.getKey()) && entry.getValue() != null) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (key == null) {
                        Intrinsics.checkNotNullParameter(null, "eventName");
                        throw null;
                    }
                    if (value == null) {
                        Intrinsics.checkNotNullParameter(null, "callbackRef");
                        throw null;
                    }

                    NotifyBridge.instance.removeNotify(key, value);
                }
            }
        }
        ArrayList<String> arrayList = this.eventNames;
        if (arrayList != null) {
            arrayList.clear();
        }
    }

    public final String getPageInstanceId() {
        // The id is fetched lazily and kept once it is non-blank; a blank result is fetched again
        // on the next call.
        if (StringsKt.isBlank(this.pageInstanceId)) {
            this.pageInstanceId = PageBridge.INSTANCE.getPageInstanceId(getPageContext());
        }
        return this.pageInstanceId;
    }

    /**
     * The player command is sent only while pageData.nightMode is true.
     */
    public final void updatePlayerState(boolean active) {
        PageConfig viewState = this.pageData;
        if (viewState != null && viewState.nightMode) {
            // Called with true from onPageDidAppear and false from onPageDidDisappear, in both
            // cases only when pausePlayer is set.
            NativeBridge2.INSTANCE.controlPlayerState(active);
        }
        PageConfig pauseConfig = this.pageData;
        if (pauseConfig != null) {
            boolean it = pauseConfig.pausePlayer;
        }
    }

    /**
     * A null or blank url gives "", and a blank picVer gives the url unchanged. Otherwise the
     * value is appended as a query; for example, "a.png" with picVer "3" becomes "a.png?picVer=3".
     */
    public final String appendPicVer(String url) {
        if (url == null || StringsKt.isBlank(url)) {
            return "";
        }
        String picVer = this.pageData.getParamData().optString("picVer");
        if (StringsKt.isBlank(picVer)) {
            return url;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        sb.append("?picVer=");
        sb.append(picVer);
        return sb.toString();
    }

    /**
     * Hook that EventCallback calls with the registered event name. The base version only rejects
     * a null name.
     */
    public void onEvent(String eventName) {
        if (eventName == null) {
            Intrinsics.checkNotNullParameter(null, "eventName");
            throw null;
        }
    }

    @Override
    public void onUpdateData(JSONObject data) {
        if (data != null) {
            super.onUpdateData(data);
            Boolean nightMode = data.optBoolean("isNightMode");
            // A value stored here is not null, so onCreate keeps it and skips the isNightMode page
            // parameter.
            nightModelDelegate.setValue(this, $$delegatedProperties[0], nightMode);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "data");
        throw null;
    }

    /**
     * Builds the {keyCode, action} entry that registerKeyCodeFilter sends inside its keyCodeInfos
     * array.
     */
    public final JSONObject createKeyCodeInfo(int keyCode, int action) {
        JSONObject data = new JSONObject();
        data.values.put("keyCode", keyCode);
        data.values.put("action", action);
        return data;
    }

    /**
     * Default-argument overload: bit 2 of the mask means the action was omitted, so it is set to
     * -1. For example, mask 2 with keyCode 66 gives {66, -1}. A non-null marker throws.
     */
    public static /* synthetic */ JSONObject createKeyCodeInfo(BasePager basePager, int keyCode, int action, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createKeyCodeInfo");
        }
        if ((mask & 2) != 0) {
            action = -1;
        }
        return basePager.createKeyCodeInfo(keyCode, action);
    }
}
