/*
 * Lazily created singleton holding a ParamMap that callers replace as a whole through updateInfo.
 * The first getInstance call builds the instance under synchronized initialization. info stays
 * null until updateInfo runs.
 */
package app.list;

import app.flex.core.CoreUtils;
import app.json.value.ParamMap;
import app.jalderel.bridge.DataReporter;
import app.jalderel.bridge.HttpManager2;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class TicketsInfoStore {

    public ParamMap info;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Synchronized lazy creation: the initializer runs at most once, even with concurrent first
     * callers.
     */
    public static final Lazy lazyInstance = CoreUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, TicketsInfoStore.UIInfoInitializer.INSTANCE);

    public TicketsInfoStore() {
    }

    /**
     * Stores the caller's map reference itself, so later changes to that map show through info. A
     * null argument throws before info changes.
     */
    public final void updateInfo(ParamMap data) {
        if (data != null) {
            this.info = data;
            DataReporter.INSTANCE.log("UIInfo", HttpManager2.DEBUG, "update ui info");
            return;
        }
        Intrinsics.throwParameterIsNullException("data");
        throw null;
    }

    public TicketsInfoStore(DefaultConstructorMarker marker) {
    }

    public static final class UIInfoInitializer extends Lambda implements Function0 {

        public static final TicketsInfoStore.UIInfoInitializer INSTANCE = new TicketsInfoStore.UIInfoInitializer();

        public UIInfoInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new TicketsInfoStore((DefaultConstructorMarker) null);
        }
    }

    public static final class Companion {

        // Reflection metadata of the lazily created "instance" property
        public static final KProperty[] delegates;

        static {
            KProperty[] props = new KProperty[1];
            PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/UIInfo;");
            Reflection.property1(instanceProperty);
            props[0] = instanceProperty;
            delegates = props;
        }

        public Companion() {
        }

        /**
         * Returns the single lazily created store; the first call builds it through
         * UIInfoInitializer.
         */
        public final TicketsInfoStore getInstance() {
            Lazy b1 = TicketsInfoStore.lazyInstance;
            KProperty h1 = delegates[0];
            return (TicketsInfoStore) b1.getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
