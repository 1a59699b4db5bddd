// Stand-in for the page framework's page base (com.tencent.kuikly core), written from its callers
// (the pages' BasePager, their views and modules): a page is the root container of its views,
// holds its page data, its views by id and its modules, and has the lifecycle
// onCreate -> body -> onPageDidAppear / onPageDidDisappear -> onPageWillDestroy.
package com.tencent.kuikly.core.pager;

import app.cache.CallbackRegistry;
import app.layout3.PageConfig;
import app.layout3.SetNeedLayoutTask;

import com.tencent.kuikly.core.base.AnimationManager;
import com.tencent.kuikly.core.base.ContainerNode;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.manager.PagerManager;
import com.tencent.kuikly.core.module.BridgeModule;
import com.tencent.kuikly.core.module.CalendarModule;
import com.tencent.kuikly.core.module.CodecModule;
import com.tencent.kuikly.core.module.NetworkModule;
import com.tencent.kuikly.core.module.NotifyModule;
import com.tencent.kuikly.core.module.RouterModule;
import app.bridge.storage.SharedPreferencesModule;
import com.tencent.kuikly.core.nvi.NativeBridge;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.views.DivView;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class PagerBase extends DivView {
    /** The parent id under which the host shows a page's root view. */
    public static final int ROOT_PARENT_ID = -1;

    public static final class Config {
        public boolean shadowWrapEnabled;
    }

    public PageConfig pageData;
    public final HashMap<Integer, ContainerNode<?, ?>> views = new HashMap<>();
    public AnimationManager flexBase;
    public final Config config = new Config();
    private final HashMap<String, BridgeModule> modules = new HashMap<>();
    private int lastViewId;
    private boolean appeared;

    /** The page's views, built into the page itself. */
    public abstract Function1<ViewContainer<?, ?>, Unit> body();

    /** Modules of the host beyond the framework's own, by name. */
    public Map<String, BridgeModule> createExternalModules() {
        return null;
    }

    public boolean isNightModeDisabled() {
        return false;
    }

    public void onCreate() {
    }

    /** The page's views are built and on the host. */
    public void viewDidLoad() {
    }

    public void onPageDidAppear() {
    }

    public void onPageDidDisappear() {
    }

    public void onPageWillDestroy() {
    }

    public void onUpdateData(JSONObject data) {
    }

    public PagerBase getPageContext() {
        return this;
    }

    public ContainerNode<?, ?> findView(int viewId) {
        return views.get(viewId);
    }

    public int nextViewId() {
        return ++lastViewId;
    }

    public void requestLayout() {
        new SetNeedLayoutTask(this).invoke();
    }

    public BridgeModule getModule(String name) {
        BridgeModule module = modules.get(name);
        if (module == null) {
            switch (name) {
                case "KRNotifyModule": module = new NotifyModule(); break;
                case "KRCalendarModule": module = new CalendarModule(); break;
                case "KRCodecModule": module = new CodecModule(); break;
                case "KRSharedPreferencesModule": module = new SharedPreferencesModule(); break;
                case "KRNetworkModule": module = new NetworkModule(); break;
                case "KRRouterModule": module = new RouterModule(); break;
                default:
                    Map<String, BridgeModule> external = createExternalModules();
                    module = external == null ? null : external.get(name);
            }
            if (module != null) {
                module.pagerId = pagerId;
                module.moduleName = name;
                modules.put(name, module);
            }
        }
        return module;
    }

    /** Creates the page: its data, onCreate, its views on the host. */
    public void onCreatePager(String pagerId, String pageName, String pageDataJson) {
        this.pagerId = pagerId;
        this.viewId = nextViewId();
        PagerManager.putPager(pagerId, this);
        PageConfig data = new PageConfig();
        data.pageKey = pageName;
        data.rawPageData = pageDataJson == null || pageDataJson.isEmpty() ? new JSONObject() : new JSONObject(pageDataJson);
        data.isAndroid = data.rawPageData.optBoolean("isAndroid");
        data.nightMode = data.getParamData().optBoolean("isNightMode");
        data.pausePlayer = data.getParamData().optInt("pausePlayer") == 1;
        pageData = data;
        register();
        onCreate();
        body().invoke(this);
        mount();
        NativeBridge.insertSubView(pagerId, ROOT_PARENT_ID, viewId, 0);
        viewDidLoad();
    }

    public void dispatchAppear(boolean visible) {
        if (visible != appeared) {
            appeared = visible;
            if (visible) {
                onPageDidAppear();
            } else {
                onPageDidDisappear();
            }
        }
    }

    public void onDestroyPager() {
        dispatchAppear(false);
        onPageWillDestroy();
        unregister();
        CallbackRegistry.INSTANCE.removePager(pagerId);
        PagerManager.removePager(pagerId);
    }
}
