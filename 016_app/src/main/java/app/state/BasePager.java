/*
 * Abstract page base that ties a page to native notifications across its lifecycle. created
 * resolves night mode, subscribes to key-code events, registers key filters and joins the shared
 * global notify subscription counted in GlobalNotifyManager. It also reads the pausePlayer flag
 * and subscribes named events; pageWillDestroy removes each of these subscriptions. Appear and
 * disappear toggle the native player when pausePlayer is set, and every lifecycle step logs the
 * page instance id. created must run before pageWillDestroy, because the key-code reference it
 * stores is required there.
 */
package app.state;

import app.core.util2.CoreUtilsKt;
import app.http2.DataReporter;
import app.http2.NativeBridge2;
import app.http2.PageBridge;
import app.json.JsonArray;
import app.json.JsonObject;
import app.jalderel.page.PageHost;
import app.jalderel.page.PageState;
import app.jalderel.page.PagerBase;
import d.p.c.r;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BasePager extends PagerBase {
    public static final d.s.h[] properties;
    /**
     * Maps each event name to the reference returned by addNotify, so that pageWillDestroy can
     * remove it.
     */
    public HashMap<String, String> eventCallbackRefs;
    /**
     * Backs the nightModel property, keyed by properties[0]; it starts null and is set from page
     * info in created or from updatePageData.
     */
    public final d.q.a nightModeDelegate = CoreUtilsKt.delegateOf(null);
    public final ArrayList<String> eventNames;
    /**
     * Set in created; pageWillDestroy throws if it is still null.
     */
    public String keyCodeCallbackRef;
    /**
     * Empty until first requested; getPageInstanceId then fetches it from PageBridge.
     */
    public String pageInstanceId;
    public boolean pausePlayer;

    /**
     * Closes this page when a key event for it arrives with action 1 and keyCode 4. The
     * pageInstanceId check is needed because every BasePager subscribes under the same
     * handleKeyCodeEvent name.
     */
    private final class KeyCodeListener extends d.p.c.i implements d.p.b.b {
        @Override
        public Object a(Object obj) {
            JsonObject jsonObject = (JsonObject) obj;
            if (jsonObject != null) {
                BasePager basePager = BasePager.this;
                Boolean simpleMode = null;
                PageHost pageHost = basePager.getPageHost();
                if (pageHost != null) {
                    PageState pageState = ((PagerBase) pageHost).pageState;
                    if (pageState != null) {
                        simpleMode = pageState.simpleMode;
                    }
                }
                simpleMode.booleanValue();
                if (d.p.c.h.a((Object) jsonObject.getString("pageInstanceId"), (Object) basePager.getPageInstanceId())) {
                    int i2 = jsonObject.getInt("action");
                    int i3 = jsonObject.getInt("keyCode");
                    if (1 == i2 && 4 == i3) {
                        PageBridge.instance.closePage(basePager.getPageHost());
                    }
                }
            }
            return d.m.a;
        }

        public KeyCodeListener() {
            super(1);
        }
    }

    static {
        // properties[0] describes the nightModel property and serves as the key for every
        // nightModeDelegate access.
        d.s.h[] hVarArr = new d.s.h[1];
        d.p.c.k kVar = new d.p.c.k(r.a(BasePager.class), "nightModel", "getNightModel()Ljava/lang/Boolean;");
        r.a.a(kVar);
        hVarArr[0] = kVar;
        properties = hVarArr;
    }

    @Override
    public boolean isCustomPage() {
        return false;
    }

    public BasePager() {
        this.eventCallbackRefs = new HashMap<>();
        this.eventNames = new ArrayList<>();
        this.pageInstanceId = "";
    }

    /**
     * Fetches lazily and caches the result; a blank answer is stored and requested again on the
     * next call.
     */
    public final String getPageInstanceId() {
        if (d.u.e.b(this.pageInstanceId)) {
            this.pageInstanceId = PageBridge.instance.getPageInstanceId(getPageHost());
        }
        return this.pageInstanceId;
    }

    @Override
    public void created() {
        // Page info supplies night mode only if no value was set earlier, for example by
        // updatePageData.
        if ((Boolean) this.nightModeDelegate.a(this, properties[0]) == null) {
            Boolean bool = this.pageState.getPageInfo().getBoolean("isNightMode");
            this.nightModeDelegate.a(this, properties[0], bool);
        }
        Boolean bool3 = (Boolean) this.nightModeDelegate.a(this, properties[0]);
        // If night mode is still null at this point, the else branch throws and no subscriptions
        // are made.
        if (bool3 != null) {
            bool3.booleanValue();
            this.keyCodeCallbackRef = NotifyBridge.instance.addNotify("handleKeyCodeEvent", false, new KeyCodeListener());
            TmesBridgeModule bridgeModule = BridgeModuleProvider.instance.getBridgeModule();
            JsonArray jsonArray = new JsonArray();
            // Filters for key codes 67 and 66, each given the default action -1 by the helper.
            JsonObject createKeyCodeInfo$default = createKeyCodeInfo$default(this, 67, 0, 2, (Object) null);
            jsonArray.values.add(createKeyCodeInfo$default);
            JsonObject createKeyCodeInfo$default2 = createKeyCodeInfo$default(this, 66, 0, 2, (Object) null);
            jsonArray.values.add(createKeyCodeInfo$default2);
            bridgeModule.registerKeyCodeFilters(jsonArray);
            GlobalNotifyManager globalNotifyManager = GlobalNotifyManager.companion.getInstance();
            // The first page creates the shared subscription, and refCount counts pages so that it
            // is removed along with the last one.
            if (globalNotifyManager.refCount == 0) {
                globalNotifyManager.globalNotifyCallbackRef = NotifyBridge.instance.addNotify("jalderelGlobalNotify", false, new GlobalNotifyHandler(globalNotifyManager));
            }
            globalNotifyManager.refCount++;
            PageState pageState = this.pageState;
            if (pageState != null) {
                JsonObject pageInfo = pageState.getPageInfo();
                if (pageInfo != null) {
                    // A missing key reads as 0, so pausePlayer stays false.
                    this.pausePlayer = pageInfo.getInt("pausePlayer", 0) == 1;
                }
            }
            this.eventNames.clear();
            ArrayList<String> arrayList = new ArrayList<>();
            if (!arrayList.isEmpty()) {
                this.eventNames.addAll(arrayList);
            }
            ArrayList<String> arrayList2 = this.eventNames;
            if (arrayList2 != null) {
                // Each name gets its own subscription, stored in eventCallbackRefs under that
                // name.
                for (String next : arrayList2) {
                    NotifyBridge notifyBridge = NotifyBridge.instance;
                    this.eventCallbackRefs.put(next, notifyBridge.addNotify(next, false, new EventCallback(next, this)));
                }
            }
            StringBuilder a2 = new StringBuilder("created:");
            a2.append(getPageInstanceId());
            String sb = a2.toString();
            if (sb != null) {
                NativeBridge2.instance.log("BasePager", DataReporter.INFO, sb);
            } else {
                d.p.c.h.a("content");
                throw null;
            }
        } else {
            d.p.c.h.a();
            throw null;
        }
    }

    @Override
    public void pageDidAppear() {
        super.pageDidAppear();
        // Showing the page shows the player; setPlayerVisible acts only in simple mode.
        if (this.pausePlayer) {
            setPlayerVisible(true);
        }
        StringBuilder a2 = new StringBuilder("pageDidAppear:");
        a2.append(getPageInstanceId());
        String sb = a2.toString();
        if (sb != null) {
            NativeBridge2.instance.log("BasePager", DataReporter.INFO, sb);
        } else {
            d.p.c.h.a("content");
            throw null;
        }
    }

    @Override
    public void pageDidDisappear() {
        super.pageDidDisappear();
        if (this.pausePlayer) {
            setPlayerVisible(false);
        }
        StringBuilder a2 = new StringBuilder("pageDidDisappear:");
        a2.append(getPageInstanceId());
        String sb = a2.toString();
        if (sb != null) {
            NativeBridge2.instance.log("BasePager", DataReporter.INFO, sb);
        } else {
            d.p.c.h.a("content");
            throw null;
        }
    }

    @Override
    public void pageWillDestroy() {
        StringBuilder a2 = new StringBuilder("pageWillDestroy:");
        a2.append(getPageInstanceId());
        String sb = a2.toString();
        if (sb != null) {
            NativeBridge2.instance.log("BasePager", DataReporter.INFO, sb);
            NotifyBridge notifyBridge = NotifyBridge.instance;
            String str = this.keyCodeCallbackRef;
            // A null reference, as when created never ran, ends in a throw before any cleanup.
            if (str != null) {
                notifyBridge.removeNotify("handleKeyCodeEvent", str);
                GlobalNotifyManager globalNotifyManager = GlobalNotifyManager.companion.getInstance();
                globalNotifyManager.refCount--;
                // Example: with two pages open refCount is 2; destroying one leaves 1 and keeps
                // the subscription, and destroying the other reaches 0 and removes it.
                if (globalNotifyManager.refCount == 0) {
                    String str2 = globalNotifyManager.globalNotifyCallbackRef;
                    if (str2 != null) {
                        NotifyBridge.instance.removeNotify("jalderelGlobalNotify", str2);
                    } else {
                        d.p.c.h.b("globalNotifyCallbackRef");
                        throw null;
                    }
                }
                Map<String, String> map = this.eventCallbackRefs;
                if (map != null) {
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        // Entries with blank names or null references are skipped.
                        if (!(entry == null || d.u.e.b((CharSequence) entry.getKey()) || entry.getValue() == null)) {
                            NotifyBridge.instance.removeNotify(entry.getKey(), entry.getValue());
                        }
                    }
                }
                ArrayList<String> arrayList = this.eventNames;
                if (arrayList != null) {
                    arrayList.clear();
                    return;
                }
                return;
            }
            d.p.c.h.b("keyCodeCallbackRef");
            throw null;
        }
        d.p.c.h.a("content");
        throw null;
    }

    public final void setPlayerVisible(boolean z) {
        PageState pageState = this.pageState;
        if (pageState != null && pageState.simpleMode) {
            NativeBridge2.instance.setPlayerState(z);
        }
    }

    /**
     * Hook for subclasses; the base only rejects a null event name.
     */
    public void onEvent(String str) {
        if (str == null) {
            d.p.c.h.a("eventName");
            throw null;
        }
    }

    /**
     * Example: "a.png" with picVer "3" gives "a.png?picVer=3"; a blank picVer returns the URL
     * unchanged, and a null or blank URL gives "".
     */
    public final String appendPicVer(String str) {
        String string;
        if (str == null || d.u.e.b(str)) {
            return "";
        }
        String picVer = this.pageState.getPageInfo().getString("picVer");
        if (d.u.e.b(picVer)) {
            string = str;
        } else {
            string = str + "?picVer=" + picVer;
        }
        return string;
    }

    /**
     * Passes the data to the superclass, then replaces night mode with its isNightMode value; null
     * data ends in a throw.
     */
    @Override
    public void updatePageData(JsonObject jsonObject) {
        if (jsonObject != null) {
            super.updatePageData(jsonObject);
            this.nightModeDelegate.a(this, properties[0], jsonObject.getBoolean("isNightMode"));
            return;
        }
        d.p.c.h.a("data");
        throw null;
    }

    public final JsonObject createKeyCodeInfo(int i2, int i3) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.values.put("keyCode", Integer.valueOf(i2));
        jsonObject.values.put("action", Integer.valueOf(i3));
        return jsonObject;
    }

    /**
     * Default-argument helper: mask bit 2 replaces the action with -1; a non-null last argument
     * throws UnsupportedOperationException.
     */
    public static JsonObject createKeyCodeInfo$default(BasePager basePager, int i2, int i3, int i4, Object obj) {
        if (obj == null) {
            if ((i4 & 2) != 0) {
                i3 = -1;
            }
            return basePager.createKeyCodeInfo(i2, i3);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createKeyCodeInfo");
    }
}
