/*
 * Loads ticket data from the native "ticketsInfo" entry on demand and caches it in one shared
 * instance. getTicketsInfo parses the native string only while no cache exists. After one parse
 * succeeds, later calls return the cached object. Blank data or a parse failure returns a new
 * empty object without caching it, so the next call reads native data again.
 */
package app.model;

import app.jalderel.bridge3.JalderelNativeBridge;
import app.jalderel.bridge3.LogLevel;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

/* 票据信息数据单例 */
public final class TicketsInfo {
    /**
     * Null until the first successful parse, and never cleared here.
     */
    public s.b.a.a.i.b.a.c cachedInfo;

    public static final Companion companion = new Companion(null);

    public static final Lazy lazyInstance = s.b.a.a.a.i.a(LazyThreadSafetyMode.SYNCHRONIZED, TicketsInfoFactory.INSTANCE);

    public TicketsInfo() {
    }

    public TicketsInfo(DefaultConstructorMarker marker) {
        this();
    }

    /* 获取票据信息 */
    public final s.b.a.a.i.b.a.c getTicketsInfo() {
        s.b.a.a.i.b.a.c info = this.cachedInfo;
        // On a cache hit the method returns at once without touching native data.
        if (info == null) {
            String data = JalderelNativeBridge.instance.getNativeData("ticketsInfo");
            if (!StringsKt.isBlank(data)) {
                try {
                    /* 构造函数未声明该异常，让编译器允许捕获解析异常 */
                    if (false) {
                        throw (s.b.a.a.i.b.a.b) null;
                    }
                    info = new s.b.a.a.i.b.a.c(data);
                    // Only a successful parse reaches this assignment.
                    this.cachedInfo = info;
                    StringBuilder sb = new StringBuilder();
                    sb.append(info);
                    String content = sb.toString();
                    if (content != null) {
                        JalderelNativeBridge.instance.log("TicketsInfo", LogLevel.DEBUG, content);
                    } else {
                        Intrinsics.checkNotNullParameter(null, "content");
                        throw null;
                    }
                } catch (s.b.a.a.i.b.a.b e) {
                    // A parse failure returns a new empty object each time and leaves cachedInfo
                    // null.
                    return new s.b.a.a.i.b.a.c();
                }
            } else {
                // Blank data is not cached either, so a native value that fills in later is still
                // picked up.
                info = new s.b.a.a.i.b.a.c();
            }
        }
        return info;
    }

    public static final class Companion {
        public static final KProperty[] properties;

        static {
            KProperty[] array = new KProperty[1];
            PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/TicketsInfo;");
            Reflection.property1(property);
            array[0] = property;
            properties = array;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the TicketsInfo held by lazyInstance.
         */
        public final TicketsInfo getInstance() {
            Lazy lazy = TicketsInfo.lazyInstance;
            KProperty property = properties[0];
            return (TicketsInfo) lazy.a();
        }
    }
}
