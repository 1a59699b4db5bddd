/*
 * Holds the latest network type in a lazily created shared instance. Callers reach it through
 * Companion.getInstance, which returns the value of lazyInstance built by NetworkInfoFactory.
 * updateStatus replaces networkType from a networkStatus code and maps out-of-range codes to
 * UNKNOWN.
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

/**
 * 网络状态管理类，用于存储和管理用户的网络状态信息。
 */
public final class NetworkStatus {
    /**
     * UNKNOWN until the first updateStatus.
     */
    public NetworkType networkType = NetworkType.UNKNOWN;

    /*
       伴生对象与懒加载的单例实例
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Requests LazyThreadSafetyMode.SYNCHRONIZED with NetworkInfoFactory as the initializer.
     */
    public static final Lazy lazyInstance = CoreUtilsKt.lazyWithMode(LazyThreadSafetyMode.SYNCHRONIZED, NetworkInfoFactory.instance);

    public NetworkStatus() {
    }

    public NetworkStatus(DefaultConstructorMarker marker) {
    }

    /**
     * 根据 networkStatus 字段更新网络状态
     * @param data 包含 networkStatus 的数据
     */
    public final void updateStatus(JsonObject data) {
        if (data == null) {
            Intrinsics.throwParameterIsNullException("data");
            throw null;
        }
        // The mapping depends on NetworkType's declaration order. 1 gives index 2, WIFI, and -1
        // gives UNKNOWN. 3 gives index 4, past the last constant, and -2 gives index -1, so both
        // stay UNKNOWN. Reordering the enum changes every mapping.
        int status = data.getInt("networkStatus");
        NetworkType networkType = NetworkType.UNKNOWN;
        // networkStatus 从 -1 开始，加 1 后即为枚举下标
        int index = status + 1;
        NetworkType[] values = NetworkType.values();
        if (index >= 0) {
            if (values == null) {
                Intrinsics.throwParameterIsNullException("receiver$0");
                throw null;
            }
            if (index <= values.length - 1) {
                networkType = values[index];
            }
        }
        // The field is overwritten on every call, with UNKNOWN for unmatched codes, and the whole
        // input object is logged.
        this.networkType = networkType;
        String content = "update status:" + data;
        if (content != null) {
            DataReporter2.instance.log("TMESNetworkStatus", HttpManager.DEBUG, content);
            return;
        } else {
            Intrinsics.throwParameterIsNullException("content");
            throw null;
        }
    }

    /*
     伴生对象
     */
    public static final class Companion {

        /**
         * Reflected reference to the instance property, filled once by the static block below.
         */
        public static final KProperty[] delegatedProperties;

        static {
            PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/Network;");
            Reflection.factory.property1(property);
            delegatedProperties = new KProperty[]{property};
        }

        public Companion() {
        }

        //通过lazyInstance获取网络状态实例
        public final NetworkStatus getInstance() {
            Lazy lazy = lazyInstance;
            KProperty property = delegatedProperties[0];
            return (NetworkStatus) lazy.getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
        }

    }
}
