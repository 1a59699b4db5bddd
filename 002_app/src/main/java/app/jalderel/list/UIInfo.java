/*
 * Keeps the latest UI data object on a single UIInfo reached through Companion.getInstance and
 * built by UIInfoFactory. updateUIInfo stores the given object by reference, replacing any earlier
 * one, and logs the update. A null argument throws before anything changes.
 */
package app.jalderel.list;

import app.core.util2.CoreUtilsKt;
import app.http.JalderelBridge;
import app.http.LogLevel;
import app.json.JsonObject;
import d.r.c.r;

public final class UIInfo {

    public static final Companion Companion = new Companion(null);
    public static final d.c_2 instanceLazy = CoreUtilsKt.LazyWithMode(d.e.SYNCHRONIZED, UIInfoFactory.INSTANCE);
    /**
     * Stays null until updateUIInfo is first called.
     */
    public JsonObject data;

    public UIInfo() {
    }

    public final void updateUIInfo(JsonObject jsonObject) {
        if (jsonObject != null) {
            data = jsonObject;
            JalderelBridge.INSTANCE.log("UIInfo", LogLevel.DEBUG, "update ui info");
        } else {
            d.r.c.h.a("data");
            throw null;
        }
    }

    /**
     * Marker constructor that UIInfoFactory calls with null. The argument is ignored.
     */
    public UIInfo(d.r.c.e marker) {
    }

    public static final class Companion {
        public static final d.u.h[] properties;

        static {
            d.r.c.n reference = new d.r.c.n(r.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/UIInfo;");
            r.a.a(reference);
            properties = new d.u.h[]{reference};
        }

        public Companion() {
        }

        public Companion(d.r.c.e marker) {
            this();
        }

        public final UIInfo getInstance() {
            d.c_2 lazy = UIInfo.instanceLazy;
            d.u.h property = properties[0];
            return (UIInfo) lazy.a();
        }
    }
}
