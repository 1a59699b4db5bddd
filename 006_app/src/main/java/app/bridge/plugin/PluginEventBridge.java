/*
 * Extends the handler map with a per-event mode flag and a lazily created map of child event
 * targets, and forwards the bind, attach, pause, sync and clear calls to each child. Registration
 * records the mode and registers the event on the native view when one exists. sync registers
 * every known handler again, covering views that appear later. Dispatch tries this node's own
 * handlers first, then the children in map iteration order, and stops at the first one that
 * handles the event.
 */
package app.bridge.plugin;

import com.render.kit.app.bridge.Bools;
import com.render.kit.app.bridge.ViewHandle;
import com.render.kit.app.bridge.Widget;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.Iterator;

public class PluginEventBridge extends EventBridge {
    /**
     * Maps an event name to the int form of its isQuick flag; names missing here are registered
     * with mode 0 in sync.
     */
    public final HashMap<String, Integer> eventOrder = new HashMap<>();

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so the first access is not guarded against
     * concurrent callers.
     */
    public final Lazy pluginEventsMap = Bools.lazy(LazyThreadSafetyMode.NONE, HashMapFactory.INSTANCE);

    public final HashMap<String, EventTarget> getPluginEventsMap() {
        return (HashMap<String, EventTarget>) pluginEventsMap.getValue();
    }

    public final void addPluginEvent(@NotNull String eventName, @NotNull Function1<Object, Unit> eventHandlerFn, boolean isQuick) {
        // super is called so the overriding addEventHandler below is not re-entered, which would
        // recurse without end.
        super.addEventHandler(eventName, eventHandlerFn);

        eventOrder.put(eventName, Bools.toInt(isQuick));

        // With no native view yet, registration with the view waits until sync runs.
        ViewHandle view = getView();

        if (view != null) {
            view.registerEvent(eventName, Bools.toInt(isQuick));
        }
    }

    @Override
    public void addEventHandler(@NotNull String eventName, @NotNull Function1<Object, Unit> eventHandlerFn) {
        super.addEventHandler(eventName, eventHandlerFn);

        // Plain registrations pass isQuick as false, which is stored as mode 0.
        addPluginEvent(eventName, eventHandlerFn, false);
    }

    public void bindView(@NotNull Widget<?, ?> view) {
        if (getPluginEventsMap().isEmpty()) {
            return;
        }

        Iterable eventTargets = getPluginEventsMap().values();

        Iterator targetsIterator = eventTargets.iterator();

        while (targetsIterator.hasNext()) {
            // Each child is cast to PluginEventBridge here, so bindView, attachView, pause and
            // sync need every child to be one; dispatch and clear only need EventTarget.
            Object eventTarget = targetsIterator.next();

            ((PluginEventBridge) eventTarget).bindView(view);
        }
    }

    @Override
    public void clear4() {
        // Own handlers are cleared first, then each child, then the child map is emptied so the
        // cleared children are dropped.
        super.clear4();

        Iterable eventTargets = getPluginEventsMap().values();

        Iterator targetsIterator = eventTargets.iterator();

        while (targetsIterator.hasNext()) {
            Object eventTarget = targetsIterator.next();

            ((EventTarget) eventTarget).clear4();
        }

        getPluginEventsMap().clear();
    }

    public void sync() {
        ViewHandle view = getView();

        if (view != null) {
            Iterable keys = getEventHandlers().keySet();

            Iterator keysIterator = keys.iterator();

            while (keysIterator.hasNext()) {
                String key = (String) keysIterator.next();

                // A name registered without a recorded mode falls back to 0.
                Integer eventType = eventOrder.get(key);

                view.registerEvent(key, eventType != null ? eventType.intValue() : 0);
            }
        }

        // Children sync even when this node has no view, since each child resolves its own view.
        Iterable eventTargets = getPluginEventsMap().values();

        Iterator targetsIterator = eventTargets.iterator();

        while (targetsIterator.hasNext()) {
            Object eventTarget = targetsIterator.next();

            ((PluginEventBridge) eventTarget).sync();
        }
    }

    @Override
    public boolean dispatchEvent(@NotNull String eventName, @Nullable Object eventData) {
        // This node's handler takes priority: if both this node and a child handle the same name,
        // only this node's handler runs.
        if (super.dispatchEvent(eventName, eventData)) {
            return true;
        }

        Iterable eventTargets = getPluginEventsMap().values();

        Iterator targetsIterator = eventTargets.iterator();

        while (targetsIterator.hasNext()) {
            Object eventTarget = targetsIterator.next();

            // The search stops at the first child that handles the event, so later children never
            // see it.
            if (((EventTarget) eventTarget).dispatchEvent(eventName, eventData)) {
                return true;
            }
        }

        return false;
    }

    public void pause() {
        // pause does nothing on this node itself and only forwards the call to the children.
        Iterable eventTargets = getPluginEventsMap().values();

        Iterator targetsIterator = eventTargets.iterator();

        while (targetsIterator.hasNext()) {
            Object eventTarget = targetsIterator.next();

            ((PluginEventBridge) eventTarget).pause();
        }
    }

    public void attachView(@NotNull Widget<?, ?> view) {
        if (getPluginEventsMap().isEmpty()) {
            return;
        }

        Iterable eventTargets = getPluginEventsMap().values();

        Iterator targetsIterator = eventTargets.iterator();

        while (targetsIterator.hasNext()) {
            Object eventTarget = targetsIterator.next();

            ((PluginEventBridge) eventTarget).attachView(view);
        }
    }

    public void onClick(@NotNull Function1<? super ClickParams, Unit> handler) {
        // The handler is wrapped so that raw event data reaches it as ClickParams, and it is
        // registered with mode 0 through addEventHandler.
        addEventHandler(ViewEvent.CLICK.eventName, new ClickHandler(handler));
    }
}
