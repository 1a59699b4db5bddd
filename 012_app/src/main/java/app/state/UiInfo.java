/*
 * Lazily created shared holder for the latest UI information object. updateUiInfo replaces uiInfo
 * with the given object and logs. Companion.getInstance returns the shared instance built by
 * UiInfoFactory.
 */
package app.state;

import app.core.util2.CoreUtilsKt;
import app.http2.DataReporter2;
import app.http2.HttpManager;
import app.json.JsonObject;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class UiInfo {



    public static final Companion Companion = new Companion(null);
    /**
     * Initializer is UiInfoFactory, in LazyThreadSafetyMode.SYNCHRONIZED.
     */
    public static final Lazy lazyInstance = CoreUtilsKt.lazyWithMode(LazyThreadSafetyMode.SYNCHRONIZED, UiInfoFactory.instance);

    /**
     * Null until the first updateUiInfo; afterwards the last object passed, held by reference.
     */
    public JsonObject uiInfo;

    public UiInfo() {
    }

    public UiInfo(DefaultConstructorMarker marker) {
    }

    /**
     * 更新UI信息
     * @param data UI信息数据
     */
    public final void updateUiInfo(JsonObject data) {
        // Null input throws through Intrinsics and leaves uiInfo unchanged.
        if (data == null) {
            Intrinsics.throwParameterIsNullException("data");
            throw null;
        }
        this.uiInfo = data;
        DataReporter2.instance.log("UIInfo", HttpManager.DEBUG, "update ui info");
    }

    public static final class Companion {
        public static final KProperty[] delegatedProperties;

        static {
            PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/UIInfo;");
            Reflection.factory.property1(property);
            delegatedProperties = new KProperty[]{property};
        }

        public Companion() {
        }

        /**
         * Returns the value of lazyInstance, built on first access by UiInfoFactory.
         */
        public final UiInfo getInstance() {
            Lazy lazy = UiInfo.lazyInstance;
            KProperty property = delegatedProperties[0];
            return (UiInfo) lazy.getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
