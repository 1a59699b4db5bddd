/*
 * Process-wide holder for the latest UI status object, created lazily and reached through
 * Companion.getInstance. GlobalNotifyHandler calls setInfo for each screen, panel and tab status
 * event, and each call replaces info whole and logs it. info stays null until the first such
 * event.
 */
package app.base2;

import app.esports.api.DataReporter;
import app.esports.api.NativeBridge;
import app.json.JsonObject;
import app.util.AppUtilsKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class UIInfo {
    public JsonObject info;
    public static final Companion Companion = new Companion(null);
    public static final Lazy instanceLazy = AppUtilsKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, UIInfoFactory.INSTANCE);

    public UIInfo() {
    }

    public UIInfo(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public static final class Companion {
        public static final KProperty[] instanceProperties;

        static {
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/UIInfo;");
            Reflection.property1(property);
            properties[0] = property;
            instanceProperties = properties;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * All callers share the instance that UIInfoFactory builds on first access.
         */
        public final UIInfo getInstance() {
            Lazy lazyHolder = UIInfo.instanceLazy;
            KProperty property = instanceProperties[0];
            return (UIInfo) lazyHolder.getValue();
        }
    }

    /**
     * Replaces rather than merges, so fields from an earlier event of another kind are lost when a
     * new one arrives.
     */
    public final void setInfo(JsonObject data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.info = data;
        NativeBridge.INSTANCE.log("UIInfo", DataReporter.DEBUG, "update ui info");
    }
}
