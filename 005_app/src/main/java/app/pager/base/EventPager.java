package app.pager.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.framework.core.ComponentEvent;
import app.framework.core.ComponentView;
import app.framework.core.ShapeScope;
import app.framework.json.JsonObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Base view that subscribes to named server events on create and releases each of those
 * subscriptions on unload.
 */
public abstract class EventPager<A extends ShapeScope, E extends ComponentEvent> extends ComponentView<A, E> {
    /**
     * Maps each event name to the reference that subscribe returned, so onUnload can remove
     * exactly those callbacks.
     */
    public HashMap<String, String> eventCallbacks = new HashMap<>();
    public String eventCallbackRef;
    public final ArrayList<String> eventNames = new ArrayList<>();

    @Override
    public void onCreate() {
        // Clearing first means a repeated onCreate does not subscribe the same names twice.
        this.eventNames.clear();
        ArrayList initialNames = new ArrayList();
        if (!initialNames.isEmpty()) {
            this.eventNames.addAll(initialNames);
        }
        ArrayList<String> names = this.eventNames;
        if (names != null) {
            Iterator it = names.iterator();
            while (it.hasNext()) {
                String eventName = (String) it.next();
                ServerNotify serverNotify = ServerNotify.INSTANCE;
                this.eventCallbacks.put(eventName, serverNotify.subscribe(eventName, false, new EventPagerCallback(eventName, this)));
            }
        }
        // Forwards each server notification to onEvent
        final class OnNotify extends Lambda implements Function1<JsonObject, Unit> {
            OnNotify() {
                super(1);
            }

            @Override
            public Unit invoke(JsonObject data) {
                if (data != null) {
                    EventPager.this.onEvent(data);
                }
                return Unit.INSTANCE;
            }
        }
        // The returned reference is kept so onUnload can remove this exact notifier and not
        // another view's.
        this.eventCallbackRef = ServerNotify.addNotify$default(ServerNotify.INSTANCE, false, new OnNotify(), 1);
    }

    @Override
    public void onUnload() {
        Map<String, String> map = this.eventCallbacks;
        if (map != null) {
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // Entries with a blank name or no reference are skipped and never passed to
                // removeCallback.
                if (!(entry == null || StringsKt.isBlank((CharSequence) entry.getKey()) || entry.getValue() == null)) {
                    ServerNotify.INSTANCE.removeCallback((String) entry.getKey(), (String) entry.getValue());
                }
            }
        }
        ArrayList<String> names = this.eventNames;
        if (names != null) {
            names.clear();
        }
        ServerNotify serverNotify = ServerNotify.INSTANCE;
        serverNotify.removeNotify("serverNotify", this.eventCallbackRef);
    }

    public abstract void onEvent(JsonObject jsonObject);

    // Called when a subscribed event arrives; subclasses may override
    public void requireEventName(String eventName) {
    }

    /**
     * Returns an empty string for a null or blank url and the url unchanged when picVer is blank.
     * Otherwise it appends picVer, so a.png with picVer 3 becomes a.png?picVer=3.
     */
    public final String addPicVersion(String url) {
        if (url == null || StringsKt.isBlank(url)) {
            return "";
        }
        String picVer = getPageData().getParams().optString("picVer");
        if (StringsKt.isBlank(picVer)) {
            return url;
        }
        return url + "?picVer=" + picVer;
    }
}
