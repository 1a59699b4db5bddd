/*
 * Base for compose views that subscribe through JalderelEventBridge when created and undo that in
 * viewDidUnload. created registers one callback per entry in eventNames, keeping each reference in
 * eventCallbacks by name. It also stores the "serverNotify" reference in eventCallbackRef.
 * viewDidUnload walks the same map, clears the names and then uses the stored reference. Payloads
 * on "serverNotify" reach the subclass through handleEvent, while payloads on each named event go
 * to validateEventName.
 */
package app.model;

import app.jalderel.base.JalderelEventBridge;
import com.tencent.kuikly.core.base.ComposeAttr;
import com.tencent.kuikly.core.base.ComposeEvent;
import com.tencent.kuikly.core.base.ComposeView;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public abstract class BaseEventPager<A extends ComposeAttr, E extends ComposeEvent> extends ComposeView<A, E> {
    @Override
    public void created() {
        // Clearing first keeps a repeated created from registering the same event names twice.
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
                Intrinsics.checkNotNullExpressionValue((Object) eventName, "eventName");
                // Keeps each event's notify reference under its name so viewDidUnload can remove exactly that
                // registration.
                this.eventCallbacks.put(eventName, JalderelEventBridge.instance.addNotify(eventName, false, new EventNameCallback(eventName, this)));
            }
        }
        // eventCallbackRef must be set here before viewDidUnload runs, or it throws on the null reference.
        this.eventCallbackRef = JalderelEventBridge.instance.addNotify("serverNotify", false, new ServerNotifyCallback());
    }

    @Override
    public void viewDidUnload() {
        // Entries with a blank name or a null reference are skipped. The map itself is not cleared
        // here, so its entries stay until a later created overwrites them by name.
        Map<String, String> map = this.eventCallbacks;
        if (map != null) {
            for (Map.Entry entry : map.entrySet()) {
                if (entry != null) {
                    if (!StringsKt.isBlank((String) entry.getKey()) && entry.getValue() != null) {
                        JalderelEventBridge.instance.getQueryParam((String) entry.getKey(), (String) entry.getValue());
                    }
                }
            }
        }
        // Clearing the names leaves the list empty for the next created, which clears it again
        // anyway.
        ArrayList<String> names = this.eventNames;
        if (names != null) {
            names.clear();
        }
        String callbackRef = this.eventCallbackRef;
        if (callbackRef != null) {
            // Unregisters the server notify listener added in created; viewDidUnload without a prior created
            // throws.
            JalderelEventBridge.instance.getQueryParam("serverNotify", callbackRef);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("eventCallbackRef");
            throw null;
        }
    }

    /**
     * Called by ServerNotifyCallback with non-null payloads only.
     */
    public abstract void handleEvent(JSONObject data);

    /**
     * The default throws on a null name and otherwise does nothing. EventNameCallback calls it for
     * each non-null payload on a named event.
     */
    public void validateEventName(String eventName) {
        if (eventName == null) {
            Intrinsics.checkNotNullParameter(null, "eventName");
            throw null;
        }
    }

    /**
     * Holds the reference returned by addNotify for each event name. A name listed twice in
     * eventNames keeps only its last reference.
     */
    public HashMap<String, String> eventCallbacks = new HashMap<>();
    /**
     * Null until created assigns it.
     */
    public String eventCallbackRef;
    public final ArrayList<String> eventNames = new ArrayList<>();

    /**
     * Registered on "serverNotify" by created. A null payload is ignored, and every path returns
     * Unit.
     */
    public final class ServerNotifyCallback extends Lambda implements Function1 {
        public ServerNotifyCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            JSONObject data = (JSONObject) obj;
            if (data != null) {
                BaseEventPager.this.handleEvent(data);
            }
            return Unit.INSTANCE;
        }
    }
}
