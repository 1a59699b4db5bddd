/*
 * Gives plugins a per-page context and a name-keyed event table. setPager records which page
 * manager and page the plugin belongs to, the getters resolve the page and its view through that
 * manager, and dispatchEvent runs the handler registered under an event name.
 */
package app.ui.plugins;

import app.core.registry.PageManagers;
import app.pages.PageManager;
import app.pages.PageManagerImpl;
import app.ui.Page;
import app.ui.PageView;
import app.ui.Plugin;
import app.ui.PluginHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public abstract class BasePlugin extends Plugin implements PluginLifecycle, PluginHost {

    public int pageId;
    public String pagerId = "";
    public final HashMap<String, Function1<Object, Unit>> eventHandlers = new HashMap<>();

    /**
     * Must run before getPageManager, getPage or getPageView, which all read pagerId and pageId; a
     * null pagerId ends in an exception.
     */
    public void setPager(String str, int i) {
        if (str == null) {
            Intrinsics.a("pagerId");
            throw null;
        }
        this.pagerId = str;
        this.pageId = i;
    }

    public final HashMap<String, Function1<Object, Unit>> getEventHandlers() {
        return this.eventHandlers;
    }

    public final PageManager getPageManager() {
        return PageManagers.get(this.pagerId);
    }

    public String getPagerId() {
        return this.pagerId;
    }

    public PageView getPageView() {
        // Casts the manager to PageManagerImpl; when no page exists for pageId, the view is null.
        Page page = ((PageManagerImpl) getPageManager()).getPage(this.pageId);
        if (page != null) {
            return page.view;
        }
        return null;
    }

    public Page<?, ?> getPage() {
        return ((PageManagerImpl) getPageManager()).getPage(this.pageId);
    }

    public void addEventHandler(String str, Function1<Object, Unit> bVar) {
        if (str == null) {
            Intrinsics.a("eventName");
            throw null;
        } else if (bVar == null) {
            Intrinsics.a("eventHandlerFn");
            throw null;
        } else {
            // Holds one handler per name, so registering the same name again replaces the earlier
            // handler.
            this.eventHandlers.put(str, bVar);
        }
    }

    @Override
    public boolean dispatchEvent(String str, Object obj) {
        if (str != null) {
            Function1<Object, Unit> handler = this.eventHandlers.get(str);
            if (handler != null) {
                handler.invoke(obj);
            }
            // Reports only whether a handler was found, not what the handler did; an unknown name
            // returns false.
            return handler != null;
        }
        Intrinsics.a("eventName");
        throw null;
    }
}
