/*
 * Keeps a name-to-handler map for a view and routes each dispatched event to the handler stored
 * under its name, one handler per name. The view reaches its native bridge in steps: it finds the
 * page host in the module registry by key, then the page entry by viewId. Both fields must be set
 * before getBridge is called.
 */
package app.events;

import app.core.util2.EventTarget;
import app.core.util2.ModuleBase;
import app.core.util2.NativeEventBridge;
import app.ui.framework.core.base.PageEntry;
import app.ui.framework.core.page.PageHost;
import app.ui.framework.core.page.PagerBase;
import app.ui.framework.core.registry.ModuleRegistry;
import d.m;
import d.p.b.b;
import d.p.c.h;

import java.util.HashMap;

public abstract class EventView extends ModuleBase implements EventSink, EventTarget {
  public String key = "";
  public int viewId;

  public final HashMap<String, b<Object, m>> handlers = new HashMap<>();

  public void addHandler(String eventName, b<Object, m> handler) {
    if (eventName == null) {
      h.a("eventName");
      throw null;
    }
    if (handler == null) {
      h.a("eventHandlerFn");
      throw null;
    }
    // Adding a second handler under the same name replaces the first.
    handlers.put(eventName, handler);
  }

  @Override
  public void clearHandlers() {
    handlers.clear();
  }

  public final PageHost getPageHost() {
    return ModuleRegistry.registry.find(key);
  }

  public final HashMap<String, b<Object, m>> getHandlers() {
    return this.handlers;
  }

  public NativeEventBridge getBridge() {
    // Requires the host found for key to be a PagerBase. A missing page gives null rather than an
    // error.
    PageEntry page = ((PagerBase) getPageHost()).getPage(this.viewId);
    if (page != null) {
      return page.bridge;
    }
    return null;
  }

  @Override
  public boolean dispatchEvent(String eventName, Object payload) {
    if (eventName == null) {
      h.a("eventName");
      throw null;
    }
    b<Object, m> handler = handlers.get(eventName);
    if (handler != null) {
      handler.a(payload);
    } else {
      handler = null;
    }
    // True only when a handler existed for the name and was handed the payload. Subclasses use
    // this result to decide whether to keep searching.
    return handler != null;
  }
}
