/*
 * Process-wide holder of a ParamMap. Companion.getInstance returns one instance, built on first
 * access by RoomInfoInitializer under synchronized lazy initialization, so concurrent first
 * callers all get the same object.
 */
package app.list;

import app.flex.core.CoreUtils;
import app.json.value.ParamMap;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class NotifyComponent {

    public ParamMap info;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * SYNCHRONIZED mode runs the initializer at most once even when several threads ask at the
     * same time.
     */
    public static final Lazy lazyInstance = CoreUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, NotifyComponent.RoomInfoInitializer.INSTANCE);

    public NotifyComponent() {
    }

    public NotifyComponent(DefaultConstructorMarker marker) {
    }

    public static final class RoomInfoInitializer extends Lambda implements Function0 {

        public static final NotifyComponent.RoomInfoInitializer INSTANCE = new RoomInfoInitializer();

        public RoomInfoInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Uses the marker constructor, which does the same as the no-argument one.
            return new NotifyComponent((DefaultConstructorMarker) null);
        }
    }

    public static final class Companion {

        // Reflection metadata of the lazily created "instance" property
        public static final KProperty[] properties;

        static {
            KProperty[] props = new KProperty[1];
            PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/RoomInfo;");
            Reflection.property1(instanceProperty);
            props[0] = instanceProperty;
            properties = props;
        }

        public Companion() {
        }

        /**
         * The returned object comes solely from lazyInstance.getValue(); the first call creates
         * it.
         */
        public final NotifyComponent getInstance() {
            Lazy b1 = NotifyComponent.lazyInstance;
            KProperty h1 = properties[0];
            return (NotifyComponent) b1.getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
