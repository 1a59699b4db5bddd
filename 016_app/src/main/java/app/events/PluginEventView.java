/*
 * Extends event routing into a tree. Each view holds named child event views and forwards attach,
 * bind, flag sync, plugin notification and handler clearing down to them. Dispatch tries the
 * view's own handlers before its children and stops at the first that handles the event. Per-event
 * flags are stored locally as well as pushed to the native bridge, so syncEventFlags can resend
 * them once a bridge exists.
 */
package app.events;

import app.core.util2.CoreUtilsKt;
import app.core.util2.NativeEventBridge;
import app.core.util2.StateSink;
import d.m;
import d.p.b.b;
import d.p.c.h;

import java.util.HashMap;

public class PluginEventView extends EventView {
  /**
   * Flag per event name, kept so syncEventFlags can replay it to the bridge later.
   */
  public final HashMap<String, Integer> pluginEventFlags = new HashMap<>();
  // Plugin event views keyed by name, created on first use
  public final d.c_2 pluginEventsDelegate = CoreUtilsKt.lazyWithMode(d.e.NONE, () -> new HashMap<String, EventSink>());

  public final HashMap<String, EventSink> getPluginEvents() {
    return (HashMap<String, EventSink>) pluginEventsDelegate.a();
  }

  public void attachView(StateSink<?, ?> view) {
    if (view == null) {
      h.a("view");
      throw null;
    }
    // Returns early when there are no children. Every child must be a PluginEventView, or the cast
    // in the loop fails.
    if (getPluginEvents().isEmpty()) {
      return;
    }
    Iterable iterable = getPluginEvents().values();
    h.a(iterable, "pluginEventsMap.values");
    for (PluginEventView child : (Iterable<PluginEventView>) iterable) {
      child.attachView(view);
    }
  }

  public void bindView(StateSink<?, ?> view) {
    if (view == null) {
      h.a("view");
      throw null;
    }
    if (getPluginEvents().isEmpty()) {
      return;
    }
    Iterable iterable = getPluginEvents().values();
    h.a(iterable, "pluginEventsMap.values");
    for (PluginEventView child : (Iterable<PluginEventView>) iterable) {
      child.bindView(view);
    }
  }

  @Override
  public void clearHandlers() {
    // Clears this view's handlers first, then each child's. Only after that is the child map
    // emptied, so no dropped child still holds handlers.
    super.clearHandlers();
    Iterable iterable = getPluginEvents().values();
    h.a(iterable, "pluginEventsMap.values");
    for (EventSink child : (Iterable<EventSink>) iterable) {
      child.clearHandlers();
    }
    getPluginEvents().clear();
  }

  public void syncEventFlags() {
    NativeEventBridge bridge = getBridge();
    if (bridge != null) {
      Iterable iterable = getHandlers().keySet();
      h.a(iterable, "eventMap.keys");
      for (String key : (Iterable<String>) iterable) {
        // Handlers added through addHandler alone have no stored flag and are sent as 0. For
        // example, a name added without registerEvent leads to setEventFlag(name, 0).
        Integer flag = pluginEventFlags.get(key);
        int value = 0;
        if (flag != null) {
          value = flag;
        }
        h.a(key, "key");
        bridge.setEventFlag(key, value);
      }
    }
    // Children are synced even when this view has no bridge yet.
    Iterable iterable = getPluginEvents().values();
    h.a(iterable, "pluginEventsMap.values");
    for (PluginEventView child : (Iterable<PluginEventView>) iterable) {
      child.syncEventFlags();
    }
  }

  public void notifyPlugins() {
    // Only forwards to children, so a leaf view does nothing here.
    Iterable iterable = getPluginEvents().values();
    h.a(iterable, "pluginEventsMap.values");
    for (PluginEventView child : (Iterable<PluginEventView>) iterable) {
      child.notifyPlugins();
    }
  }

  @Override
  public boolean dispatchEvent(String eventName, Object payload) {
    if (eventName == null) {
      h.a("eventName");
      throw null;
    }
    if (super.dispatchEvent(eventName, payload)) {
      return true;
    }
    // Children are tried in HashMap order, which is unspecified. If two children handle the same
    // name, either one may win.
    Iterable iterable = getPluginEvents().values();
    h.a(iterable, "pluginEventsMap.values");
    for (EventSink child : (Iterable<EventSink>) iterable) {
      if (child.dispatchEvent(eventName, payload)) {
        return true;
      }
    }
    return false;
  }

  public void setClickHandler(b<? super ViewEvent, m> handler) {
	  if (handler == null) {
      h.a("handler");
      throw null;
	  }
	  String eventName = EventType.CLICK.eventName;
	  // Casts each payload to ViewEvent before passing it on. A payload of another type raises
	  // ClassCastException.
	  b<Object, m> clickHandler = it -> {
      handler.a((ViewEvent) it);
      return m.a;
    };
    if (eventName == null) {
      h.a("eventName");
      throw null;
    }
    super.addHandler(eventName, clickHandler);
    // registerEvent stores the same handler again under the same name and records the click flag
    // from false.
    registerEvent(eventName, clickHandler, false);
  }

  public final void registerEvent(String eventName, b<Object, m> handler, boolean enabled) {
    if (eventName == null) {
      h.a("eventName");
      throw null;
    }
    if (handler == null) {
      h.a("eventHandlerFn");
      throw null;
    }
    super.addHandler(eventName, handler);
    // The flag is stored before the bridge check, so a view with no bridge yet keeps it for a
    // later syncEventFlags.
    pluginEventFlags.put(eventName, CoreUtilsKt.toInt(enabled));
    NativeEventBridge bridge = getBridge();
    if (bridge != null) {
      bridge.setEventFlag(eventName, CoreUtilsKt.toInt(enabled));
    }
  }
}
