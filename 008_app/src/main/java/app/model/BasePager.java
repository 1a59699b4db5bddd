/*
 * Base pager whose K sets up back-key handling, the shared global notify listener and per-name
 * event subscriptions through ServerNotifier, and whose T undoes them. R and S, which log
 * pageDidAppear and pageDidDisappear, show and hide the native player when pausePlayer is set.
 * GlobalNotifyManager's pendingCount is shared by all pagers, so every K must be matched by one T
 * to keep the global listener registered only while a pager is live. The night-mode flag lives in
 * a delegated property keyed by delegatedProperties[0], filled by a(data) or else from page data
 * in K.
 */
package app.model;

import app.jalderel.bridge3.JalderelNativeBridge;
import app.jalderel.bridge3.LogLevel;
import app.jalderel.bridge3.PageNavigator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import s.b.a.a.j.t_2;
import kotlin.text.StringsKt;

public abstract class BasePager extends t_2 {
    /**
     * True when the page data's "pausePlayer" value equals 1. R and S read it.
     */
    public boolean pausePlayer;
    /**
     * Reference from registering "handleKeyCodeEvent" in K. T needs it and throws when K never
     * ran.
     */
    public String keyCodeCallbackRef;
    /**
     * Backs the nightModel property. It starts null and is read and written with
     * delegatedProperties[0] as the key.
     */
    public final ReadWriteProperty nightModelDelegate = s.b.a.a.a.i.b((Object) null);
    /**
     * Maps each event name to its registration reference. K fills it and T walks it.
     */
    public HashMap<String, String> eventCallbacks = new HashMap<>();
    public final ArrayList<String> eventNames = new ArrayList<>();
    /**
     * Empty until getPagerId caches a non-blank id.
     */
    public String cachedPagerId = "";

    /**
     * Builds one filter entry holding keyCode and action. K passes -1 as the action for both of
     * its filters.
     */
    public final s.b.a.a.i.b.a.c createKeyCodeInfo(int keyCode, int action) {
        s.b.a.a.i.b.a.c keyCodeInfo = new s.b.a.a.i.b.a.c();
        keyCodeInfo.a_3.put("keyCode", keyCode); // 67 -> backSpace; 66 -> enter
        keyCodeInfo.a_3.put("action", action);
        return keyCodeInfo;
    }

    public final String getPagerId() {
        // While the cache is blank, each call asks PageNavigator again. The first non-blank id is
        // then reused for the life of the pager.
        if (StringsKt.isBlank(this.cachedPagerId)) {
            this.cachedPagerId = PageNavigator.INSTANCE.getPageInstanceId(q());
        }
        return this.cachedPagerId;
    }

    @Override
    public boolean O() {
        return false;
    }

    public final void updatePlayerVisibility(boolean visible) {
        s.b.a.a.j.g pagerData = this.t_3;
        // The native player state changes only when t_3 is non-null and its field g is true.
        if (pagerData != null && pagerData.g) {
            JalderelNativeBridge.INSTANCE.setPlayerState(visible);
        }
        s.b.a.a.j.g pagerData2 = this.t_3;
        if (pagerData2 != null) {
            boolean pagerFlag = pagerData2.f;
        }
    }

    public void validateEventName(String eventName) {
        if (eventName == null) {
            Intrinsics.checkNotNullParameter(null, "eventName");
            throw null;
        }
    }

    @Override
    public void a(s.b.a.a.i.b.a.c data) {
        // super.a runs before the night-mode value is taken from the same data. Null data throws
        // before either step.
        if (data != null) {
            super.a(data);
            this.nightModelDelegate.setValue(this, delegatedProperties[0], data.b("isNightMode"));
        } else {
            Intrinsics.checkNotNullParameter(null, "data");
            throw null;
        }
    }

    @Override
    public void K() {
        // If a(data) left the night mode unset, it is read from page data here. A value still null
        // afterwards throws, so K needs one of the two sources to supply it.
        if (((Boolean) this.nightModelDelegate.getValue(this, delegatedProperties[0])) == null) {
            this.nightModelDelegate.setValue(this, delegatedProperties[0], this.t_3.c().b("isNightMode"));
        }
        Boolean nightMode = (Boolean) this.nightModelDelegate.getValue(this, delegatedProperties[0]);
        if (nightMode == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        nightMode.booleanValue();
        // The reference is kept for T, which unregisters with it and throws when it is missing.
        this.keyCodeCallbackRef = ServerNotifier.instance.registerNotify("handleKeyCodeEvent", false, new KeyCodeEventCallback());
        BridgeModule bridgeModule = BridgeModuleHolder.INSTANCE.getBridgeModule();
        s.b.a.a.i.b.a.a keyCodeInfos = new s.b.a.a.i.b.a.a();
        // Both filters go to the bridge module in one call, after the key-code callback is already
        // registered.
        keyCodeInfos.a_3.add(createKeyCodeInfo(67, -1));
        keyCodeInfos.a_3.add(createKeyCodeInfo(66, -1));
        bridgeModule.registerKeyCodeFilters(keyCodeInfos);
        GlobalNotifyManager notifyManager = GlobalNotifyManager.Companion.getInstance();
        // the first pager registers the shared global notify listener
        if (notifyManager.pendingCount == 0) {
            notifyManager.globalNotifyCallbackRef = ServerNotifier.instance.registerNotify("jalderelGlobalNotify", false, new GlobalNotifyHandler(notifyManager));
        }
        // For example, with two pagers the first K registers at count 0 and leaves 1, and the
        // second leaves 2. T on the first drops the count to 1 and keeps the listener. T on the
        // second drops it to 0 and unregisters.
        notifyManager.pendingCount++;
        s.b.a.a.j.g pagerData = this.t_3;
        if (pagerData != null) {
            s.b.a.a.i.b.a.c pageData = pagerData.c();
            if (pageData != null) {
                this.pausePlayer = pageData.a("pausePlayer", 0) == 1;
            }
        }
        // Clearing first keeps a repeated K from registering a name twice. eventCallbacks then
        // overwrites the earlier reference for each name.
        this.eventNames.clear();
        ArrayList arrayList = new ArrayList();
        if (!arrayList.isEmpty()) {
            this.eventNames.addAll(arrayList);
        }
        ArrayList<String> names = this.eventNames;
        if (names != null) {
            Iterator it = names.iterator();
            while (it.hasNext()) {
                String eventName = (String) it.next();
                HashMap<String, String> hashMap = this.eventCallbacks;
                ServerNotifier notifier = ServerNotifier.instance;
                Intrinsics.checkNotNullExpressionValue((Object) eventName, "eventName");
                // Each name gets its own PagerEventCallback, and the returned reference is stored
                // under that name for T.
                hashMap.put(eventName, notifier.addNotify(eventName, false, new PagerEventCallback(eventName, this)));
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("created:");
        // Calling getPagerId here may fill cachedPagerId for the later stages.
        sb.append(getPagerId());
        String content = sb.toString();
        if (content != null) {
            JalderelNativeBridge.INSTANCE.log("BasePager", LogLevel.INFO, content);
        } else {
            Intrinsics.checkNotNullParameter(null, "content");
            throw null;
        }
    }

    @Override
    public void R() {
        // super.R runs first. The player is shown only for pages that set pausePlayer.
        super.R();
        if (this.pausePlayer) {
            updatePlayerVisibility(true);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("pageDidAppear:");
        sb.append(getPagerId());
        String content = sb.toString();
        if (content != null) {
            JalderelNativeBridge.INSTANCE.log("BasePager", LogLevel.INFO, content);
        } else {
            Intrinsics.checkNotNullParameter(null, "content");
            throw null;
        }
    }

    @Override
    public void S() {
        // super.S runs first. The player is hidden only for pages that set pausePlayer.
        super.S();
        if (this.pausePlayer) {
            updatePlayerVisibility(false);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("pageDidDisappear:");
        sb.append(getPagerId());
        String content = sb.toString();
        if (content != null) {
            JalderelNativeBridge.INSTANCE.log("BasePager", LogLevel.INFO, content);
        } else {
            Intrinsics.checkNotNullParameter(null, "content");
            throw null;
        }
    }

    @Override
    public void T() {
        StringBuilder sb = new StringBuilder();
        sb.append("pageWillDestroy:");
        sb.append(getPagerId());
        String content = sb.toString();
        if (content != null) {
            JalderelNativeBridge.INSTANCE.log("BasePager", LogLevel.INFO, content);
            // Teardown mirrors K: first the key-code callback, then the shared count, then the
            // per-name registrations.
            ServerNotifier serverNotifier = ServerNotifier.instance;
            // A T without a matching K throws here, before pendingCount is touched, so such a call
            // leaves the shared count unchanged.
            String callbackRef = this.keyCodeCallbackRef;
            if (callbackRef != null) {
                serverNotifier.unregisterNotify("handleKeyCodeEvent", callbackRef);
                GlobalNotifyManager notifyManager = GlobalNotifyManager.Companion.getInstance();
                notifyManager.pendingCount--;
                // the last pager removes the shared global notify listener
                if (notifyManager.pendingCount == 0) {
                    ServerNotifier globalNotifier = ServerNotifier.instance;
                    String globalCallbackRef = notifyManager.globalNotifyCallbackRef;
                    // globalNotifyCallbackRef is set only by the K that saw a count of 0, so
                    // reaching 0 without that K throws.
                    if (globalCallbackRef != null) {
                        globalNotifier.unregisterNotify("jalderelGlobalNotify", globalCallbackRef);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("globalNotifyCallbackRef");
                        throw null;
                    }
                }
                Map<String, String> map = this.eventCallbacks;
                if (map != null) {
                    for (Map.Entry entry : map.entrySet()) {
                        if (entry != null) {
                            CharSequence charSequence = (String) entry.getKey();
                            // Blank names and null references are skipped. eventCallbacks itself
                            // is kept, and the next K overwrites its entries by name.
                            if (!StringsKt.isBlank(charSequence) && entry.getValue() != null) {
                                ServerNotifier.instance.removeNotify((String) entry.getKey(), (String) entry.getValue());
                            }
                        }
                    }
                }
                ArrayList<String> names = this.eventNames;
                if (names != null) {
                    names.clear();
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("keyCodeCallbackRef");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "content");
            throw null;
        }
    }

    /**
     * Holds one mutable property reference, nightModel, used as the key for every get and set on
     * nightModelDelegate.
     */
    public static final KProperty[] delegatedProperties;

    static {
        MutablePropertyReference1Impl nightModelProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BasePager.class), "nightModel", "getNightModel()Ljava/lang/Boolean;");
        Reflection.mutableProperty1(nightModelProperty);
        delegatedProperties = new KProperty[]{nightModelProperty};
    }

    /**
     * Registered by K on "handleKeyCodeEvent". Null events are ignored and every path returns
     * Unit.
     */
    public final class KeyCodeEventCallback extends Lambda implements Function1 {
        public KeyCodeEventCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            s.b.a.a.i.b.a.c event = (s.b.a.a.i.b.a.c) obj;
            if (event != null) {
                BasePager basePager = BasePager.this;
                s.b.a.a.j.b pager = basePager.q();
                Boolean bool = null;
                if (pager != null) {
                    s.b.a.a.j.g pagerData = ((t_2) pager).t_3;
                    if (pagerData != null) {
                        bool = pagerData.g;
                    }
                }
                bool.booleanValue();
                // Only the pager whose id equals the event's "pageInstanceId" reacts, so other
                // live pagers ignore the same event.
                if (Intrinsics.areEqual((Object) event.h("pageInstanceId"), (Object) basePager.getPagerId())) {
                    int action = event.d("action");
                    int keyCode = event.d("keyCode");
                    // back key released: close this page
                    if (1 == action && 4 == keyCode) {
                        PageNavigator.INSTANCE.closePage(basePager.q());
                    }
                }
            }
            return Unit.INSTANCE;
        }
    }
}
