/*
 * Base page that ties each page into shared notifications across its lifecycle. onCreate seeds the
 * night-mode value, listens for key-code events, registers key-code filters with the bridge
 * module, takes a reference on the global notifier and reads the pausePlayer flag. onDestroy
 * removes those listeners and drops the global reference. onAppear and onDisappear toggle player
 * pause when pausePlayer is set, and onEvent keeps the night-mode value in step with incoming
 * events. The count on GlobalNotifyManager.Companion.getInstance() goes up in onCreate and down in
 * onDestroy, so the two calls must come in pairs.
 */
package app.pager.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.framework.core.NodeHelpers;
import app.framework.delegate.PropertyDelegate;
import app.framework.json.JsonArray;
import app.framework.json.JsonObject;
import app.framework.pager.IPager;
import app.framework.pager.PageData;
import app.framework.pager.Pager;
import app.pager.support.AppLogger;
import app.pager.support.LogLevel;
import app.pager.support.PageIdHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public abstract class BasePager extends Pager {
    public static final KProperty[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BasePager.class), "nightModel", "getNightModel()Ljava/lang/Boolean;"))};
    /**
     * Maps each event name to the reference returned by subscribe; onDestroy passes each pair to
     * removeCallback.
     */
    public HashMap<String, String> eventCallbacks = new HashMap<>();
    public final ArrayList<String> eventNames = new ArrayList<>();
    /**
     * Reference returned by addNotify for "handleKeyCodeEvent", which onDestroy needs to remove
     * this page's listener and no other.
     */
    public String keyCodeCallbackRef;
    /**
     * Empty until getPageInstanceId first resolves an ID.
     */
    public String cachedPageId = "";
    /**
     * True when the page params hold pausePlayer equal to 1; set in onCreate and read on appear
     * and disappear.
     */
    public boolean pausePlayer;
    /**
     * Starts as null, which onCreate treats as not yet set and replaces with the isNightMode page
     * parameter.
     */
    public final ReadWriteProperty nightModelDelegate = NodeHelpers.propertyOf(null);

    /**
     * Gets the ID from PageIdHelper once and caches it. A blank result is not kept, so the lookup
     * runs again on the next call.
     */
    public final String getPageInstanceId() {
        if (StringsKt.isBlank(this.cachedPageId)) {
            this.cachedPageId = PageIdHelper.INSTANCE.getPageInstanceId(getPager());
        }
        return this.cachedPageId;
    }

    @Override
    public boolean isNightModeSupported() {
        return false;
    }

    @Override
    public void onAppear() {
        super.onAppear();
        // Only pages opened with pausePlayer=1 touch playback, and appearing passes true to
        // updatePlaybackState.
        if (this.pausePlayer) {
            updatePlaybackState(true);
        }
        StringBuilder message = new StringBuilder("pageDidAppear:");
        message.append(getPageInstanceId());
        AppLogger.INSTANCE.log("BasePager", LogLevel.INFO, message.toString());
    }

    @Override
    public void onCreate() {
        ReadWriteProperty delegate = this.nightModelDelegate;
        KProperty property = $$delegatedProperties[0];
        // Seeding only when the value is null keeps an already-set value from being overwritten by
        // the launch parameter.
        if (((Boolean) ((PropertyDelegate) delegate).getValue(this, property)) == null) {
            ((PropertyDelegate) delegate).setValue(this, property, this.pageData.getParams().optBoolean("isNightMode"));
        }
        // Unboxing fails when the night mode is still unset
        ((Boolean) ((PropertyDelegate) delegate).getValue(this, property)).booleanValue();
        // Closes the page when the back key is released on this page
        final class OnKeyCode extends Lambda implements Function1<JsonObject, Unit> {
            OnKeyCode() {
                super(1);
            }

            @Override
            public Unit invoke(JsonObject event) {
                if (event != null) {
                    BasePager pager = BasePager.this;
                    Boolean isAndroid = null;
                    IPager owner = pager.getPager();
                    if (owner != null) {
                        PageData data = ((Pager) owner).pageData;
                        if (data != null) {
                            isAndroid = data.isAndroid;
                        }
                    }
                    isAndroid.booleanValue();
                    // Each BasePager registers its own listener under the same notification name,
                    // so comparing pageInstanceId ties the event to this page.
                    if (Intrinsics.areEqual((Object) event.optString("pageInstanceId"), (Object) pager.getPageInstanceId())) {
                        int action = event.getInt("action");
                        int keyCode = event.getInt("keyCode");
                        // Action 1 with keyCode 4 is the only pair acted on; any other pair is
                        // ignored.
                        if (1 == action && 4 == keyCode) {
                            PageIdHelper.INSTANCE.closePage(pager.getPager());
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
        this.keyCodeCallbackRef = ServerNotify.INSTANCE.addNotify("handleKeyCodeEvent", false, new OnKeyCode());
        BridgeModuleProvider bridgeModuleProvider = BridgeModuleProvider.INSTANCE;
        TmesKrBridgeModule bridgeModule = bridgeModuleProvider.getBridgeModule();
        JsonArray keyCodeInfos = new JsonArray();
        // Mask 2 marks action as omitted, so both filters carry action -1: 67 becomes {keyCode:67,
        // action:-1}, and 66 is built the same way.
        keyCodeInfos.list.add(createKeyCodeInfo$default(this, 67, 0, 2, null));
        keyCodeInfos.list.add(createKeyCodeInfo$default(this, 66, 0, 2, null));
        bridgeModule.registerKeyCodeFilters(keyCodeInfos);
        GlobalNotifyManager instance = GlobalNotifyManager.Companion.getInstance();
        // Reference count: only the first live page subscribes to "jalderelGlobalNotify", and
        // later pages just raise the count. onDestroy removes the subscription when the count
        // drops back to 0.
        if (instance.count == 0) {
            instance.globalNotifyCallbackRef = ServerNotify.INSTANCE.addNotify("jalderelGlobalNotify", false, new GlobalNotifyHandler(instance));
        }
        instance.count++;
        PageData data = this.pageData;
        if (data != null) {
            JsonObject params = data.getParams();
            if (params != null) {
                // With 0 as the fallback, only a value of exactly 1 sets pausePlayer.
                this.pausePlayer = params.optInt("pausePlayer", 0) == 1;
            }
        }
        this.eventNames.clear();
        ArrayList initialNames = new ArrayList();
        if (!initialNames.isEmpty()) {
            this.eventNames.addAll(initialNames);
        }
        // Subscribes each listed name and stores the returned reference under that name so
        // onDestroy can remove it.
        ArrayList<String> names = this.eventNames;
        if (names != null) {
            Iterator it = names.iterator();
            while (it.hasNext()) {
                String eventName = (String) it.next();
                ServerNotify serverNotify = ServerNotify.INSTANCE;
                this.eventCallbacks.put(eventName, serverNotify.subscribe(eventName, false, new BasePagerEventCallback(eventName, this)));
            }
        }
        StringBuilder message = new StringBuilder("created:");
        message.append(getPageInstanceId());
        AppLogger.INSTANCE.log("BasePager", LogLevel.INFO, message.toString());
    }

    @Override
    public void onDestroy() {
        StringBuilder message = new StringBuilder("pageWillDestroy:");
        message.append(getPageInstanceId());
        AppLogger.INSTANCE.log("BasePager", LogLevel.INFO, message.toString());
        ServerNotify serverNotify = ServerNotify.INSTANCE;
        // Removes only the listener this page added, identified by keyCodeCallbackRef.
        serverNotify.removeNotify("handleKeyCodeEvent", this.keyCodeCallbackRef);
        GlobalNotifyManager instance = GlobalNotifyManager.Companion.getInstance();
        // Mirrors the increment in onCreate. With two pages the count is 2: the first destroy
        // leaves 1 and keeps the global listener, and the second reaches 0 and removes it.
        int remaining = instance.count - 1;
        instance.count = remaining;
        if (remaining == 0) {
            ServerNotify.INSTANCE.removeNotify("jalderelGlobalNotify", instance.globalNotifyCallbackRef);
        }
        Map<String, String> map = this.eventCallbacks;
        if (map != null) {
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // Entries that are null, or have a blank name or a null reference, are skipped and
                // never passed to removeCallback.
                if (!(entry == null || StringsKt.isBlank((CharSequence) entry.getKey()) || entry.getValue() == null)) {
                    ServerNotify.INSTANCE.removeCallback((String) entry.getKey(), (String) entry.getValue());
                }
            }
        }
        ArrayList<String> names = this.eventNames;
        if (names != null) {
            names.clear();
        }
    }

    @Override
    public void onDisappear() {
        super.onDisappear();
        // Mirrors onAppear, passing false, for pages opened with pausePlayer=1.
        if (this.pausePlayer) {
            updatePlaybackState(false);
        }
        StringBuilder message = new StringBuilder("pageDidDisappear:");
        message.append(getPageInstanceId());
        AppLogger.INSTANCE.log("BasePager", LogLevel.INFO, message.toString());
    }

    @Override
    public void onEvent(JsonObject jsonObject) {
        super.onEvent(jsonObject);
        // Every event overwrites the night-mode value with the event's isNightMode field.
        Boolean nightMode = jsonObject.optBoolean("isNightMode");
        ReadWriteProperty delegate = this.nightModelDelegate;
        ((PropertyDelegate) delegate).setValue(this, $$delegatedProperties[0], nightMode);
    }

    /**
     * Only pages whose pageData marks them as Android forward the flag to
     * AppLogger.setPlayerPaused; otherwise nothing changes.
     */
    public final void updatePlaybackState(boolean paused) {
        PageData data = this.pageData;
        if (data != null && data.isAndroid) {
            AppLogger.INSTANCE.setPlayerPaused(paused);
        }
        PageData current = this.pageData;
        if (current != null) {
            boolean isIos = current.isIos;
        }
    }

    /**
     * Entry point for default arguments: bit 2 of mask means action was omitted and is replaced by
     * -1, and a non-null marker throws UnsupportedOperationException. For (67, 0, 2, null), 2 & 2
     * is non-zero, so createKeyCodeInfo(67, -1) runs.
     */
    public static JsonObject createKeyCodeInfo$default(BasePager basePager, int keyCode, int action, int mask, Object marker) {
        if (marker == null) {
            if ((mask & 2) != 0) {
                action = -1;
            }
            return basePager.createKeyCodeInfo(keyCode, action);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createKeyCodeInfo");
    }

    /**
     * Builds the per-key entry that registerKeyCodeFilters sends inside keyCodeInfos.
     */
    public final JsonObject createKeyCodeInfo(int keyCode, int action) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.map.put("keyCode", keyCode);
        jsonObject.map.put("action", action);
        return jsonObject;
    }
}
