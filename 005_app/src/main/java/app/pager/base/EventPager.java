/*
 * Base view that subscribes to named events and to "serverNotify" when created and releases them
 * on unload. created registers one callback per name in eventNames, plus a forwarder that hands
 * every non-null server notification to the abstract onEvent. viewDidUnload passes each stored
 * name and reference to JalderelEventBridge.getQueryParam, then does the same for the serverNotify
 * reference. Separately, addPicVersion tags image URLs with the page's picVer parameter.
 */
package app.pager.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.jalderel.base.JalderelEventBridge;
import com.tencent.kuikly.core.base.ComposeAttr;
import com.tencent.kuikly.core.base.ComposeEvent;
import com.tencent.kuikly.core.base.ComposeView;
import com.tencent.kuikly.core.manager.PagerManager;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public abstract class EventPager<A extends ComposeAttr, E extends ComposeEvent> extends ComposeView<A, E> {
    /**
     * Maps each event name to the reference that subscribe returned, so viewDidUnload can remove
     * exactly those callbacks.
     */
    public HashMap<String, String> eventCallbacks = new HashMap<>();
    /**
     * Reference from the "serverNotify" addNotify call; null until created runs.
     */
    public String eventCallbackRef;
    public final ArrayList<String> eventNames = new ArrayList<>();

    @Override
    public void created() {
        // Clearing first means a repeated created() does not subscribe the same names twice.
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
                JalderelEventBridge serverNotify = JalderelEventBridge.instance;
                // The reference returned here is what viewDidUnload later hands back together with
                // the same name.
                this.eventCallbacks.put(eventName, serverNotify.addNotify(eventName, false, new EventPagerCallback(eventName, this)));
            }
        }
        // Forwards each server notification to onEvent
        final class OnNotify extends Lambda<Unit> implements Function1<JSONObject, Unit> {
            OnNotify() {
                super(1);
            }

            @Override
            public Unit invoke(JSONObject data) {
                if (data != null) {
                    EventPager.this.onEvent(data);
                }
                return Unit.INSTANCE;
            }
        }
        // The returned reference is kept so viewDidUnload can remove this exact notifier and not
        // another view's.
        this.eventCallbackRef = JalderelEventBridge.instance.addNotify("serverNotify", false, new OnNotify());
    }

    @Override
    public void viewDidUnload() {
        Map<String, String> map = this.eventCallbacks;
        if (map != null) {
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // Entries that are null, or have a blank name or a null reference, are skipped.
                if (!(entry == null || StringsKt.isBlank((CharSequence) entry.getKey()) || entry.getValue() == null)) {
                    JalderelEventBridge.instance.getQueryParam((String) entry.getKey(), (String) entry.getValue());
                }
            }
        }
        ArrayList<String> names = this.eventNames;
        if (names != null) {
            names.clear();
        }
        JalderelEventBridge.instance.getQueryParam("serverNotify", this.eventCallbackRef);
    }

    public abstract void onEvent(JSONObject jsonObject);

    // Called when a subscribed event arrives; subclasses may override
    public void requireEventName(String eventName) {
    }

    /**
     * A null or blank url gives "", and a blank picVer returns the url unchanged. Otherwise the
     * parameter is appended, so "a.png" with picVer "7" becomes "a.png?picVer=7". picVer is read
     * from the pager found by this view's pagerId.
     */
    public final String addPicVersion(String url) {
        if (url == null || StringsKt.isBlank(url)) {
            return "";
        }
        String picVer = PagerManager.getPager(this.pagerId).pageData.getParamData().optString("picVer");
        if (StringsKt.isBlank(picVer)) {
            return url;
        }
        return url + "?picVer=" + picVer;
    }
}
