/*
 * Lazily created singleton caching tickets info read from the native side. getTicketsInfo fetches
 * "ticketsInfo" through DataReporter.getNativeData on first need, parses it as JSON and keeps it
 * in info. getTmesStoken reads "tmesStoken" from that map. DataReporter.hasStoken and
 * LogLevel.report use these to pick and sign the report request.
 */
package app.list;

import app.flex.core.CoreUtils;
import app.json.value.JsonException;
import app.json.value.ParamMap;
import app.jalderel.bridge.DataReporter;
import app.jalderel.bridge.HttpManager2;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class RoomInfoStore {

    /**
     * Null until a parse succeeds. Once set, getTicketsInfo returns it without asking native
     * again.
     */
    public ParamMap info;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Synchronized lazy creation, so concurrent first callers of getInstance share one store.
     */
    public static final Lazy lazyInstance = CoreUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, RoomInfoStore.TicketsInfoInitializer.INSTANCE);

    public RoomInfoStore() {
    }

    public RoomInfoStore(DefaultConstructorMarker marker) {
    }

    public static final class TicketsInfoInitializer extends Lambda implements Function0 {

        public static final RoomInfoStore.TicketsInfoInitializer INSTANCE = new TicketsInfoInitializer();

        public TicketsInfoInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new RoomInfoStore((DefaultConstructorMarker) null);
        }
    }

    public final ParamMap getTicketsInfo() {
        ParamMap ticketsInfo = this.info;
        if (ticketsInfo == null) {
            String cached = DataReporter.INSTANCE.getNativeData("ticketsInfo");
            // Blank or unparseable data returns a new empty map without caching it, so the next
            // call queries native again. Only a successful load is logged.
            if (!StringsKt.isBlank(cached)) {
                try {
                    ticketsInfo = new ParamMap(cached);
                    this.info = ticketsInfo;
                    DataReporter.INSTANCE.log("TicketsInfo", HttpManager2.DEBUG, "tickets info loaded");
                } catch (JsonException e) {
                    return new ParamMap();
                }
            } else {
                return new ParamMap();
            }
        }
        return ticketsInfo;
    }

    public final String getTmesStoken() {
        // Goes through getTicketsInfo, so the first call may trigger the native fetch and parse.
        return getTicketsInfo().optString("tmesStoken");
    }

    public static final class Companion {

        // Reflection metadata of the lazily created "instance" property
        public static final KProperty[] delegates;

        static {
            KProperty[] props = new KProperty[1];
            PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/TicketsInfo;");
            Reflection.property1(instanceProperty);
            props[0] = instanceProperty;
            delegates = props;
        }

        public Companion() {
        }

        /**
         * The first call creates the store through TicketsInfoInitializer; later calls return the
         * same object.
         */
        public final RoomInfoStore getInstance() {
            Lazy b1 = RoomInfoStore.lazyInstance;
            KProperty h1 = delegates[0];
            return (RoomInfoStore) b1.getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
