/*
 * Keeps the latest UI info JSON pushed in through updateUiInfo, shared through one instance from
 * Companion.getInstance, made by UiInfoCreator.
 */
package app.state;

import app.core.util2.CoreUtilsKt;
import app.http2.DataReporter;
import app.http2.NativeBridge2;
import app.json.JsonObject;
import d.p.c.r;

public final class UiInfo {
    public static final Companion Companion = new Companion(null);
    public static final d.c_2 lazyInstance = CoreUtilsKt.lazyWithMode(d.e.SYNCHRONIZED, UiInfoCreator.INSTANCE);
    /**
     * Replaced as a whole on each update; the object is kept by reference.
     */
    public JsonObject uiInfo;

    public UiInfo() {
    }

    public static final class Companion {
        public static final d.s.h[] $$delegatedProperties;

        static {
            d.s.h[] properties = new d.s.h[1];
            d.p.c.n instanceProperty = new d.p.c.n(r.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/UIInfo;");
            r.a.a(instanceProperty);
            properties[0] = instanceProperty;
            $$delegatedProperties = properties;
        }

        public Companion() {
        }

        public final UiInfo getInstance() {
            d.c_2 lazy = lazyInstance;
            d.s.h property = $$delegatedProperties[0];
            return (UiInfo) lazy.a();
        }

        public Companion(d.p.c.e marker) {
        }
    }

    public UiInfo(d.p.c.e marker) {
    }

    /**
     * A null argument ends in an exception and leaves the stored info unchanged. The caller's
     * object is stored itself, not copied, so later edits to it show through. The log line records
     * only that an update happened.
     */
    public final void updateUiInfo(JsonObject jsonObject) {
        if (jsonObject == null) {
            d.p.c.h.a("data");
            throw null;
        }
        this.uiInfo = jsonObject;
        NativeBridge2.instance.log("UIInfo", DataReporter.DEBUG, "update ui info");
    }
}
