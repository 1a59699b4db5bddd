/*
 * Lazily created shared holder for the tickets that native code exposes as ticketsInfo.
 * getTicketsInfo parses and caches that JSON on the first successful read. getStoken reads
 * tmesStoken from it for DataReporter's v2 request body.
 */
package app.state;

import app.core.util2.CoreUtilsKt;
import app.http2.DataReporter2;
import app.http2.HttpManager;
import app.json.JsonException;
import app.json.JsonObject;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class TicketsInfo {

    public static final Companion Companion = new Companion(null);
    /**
     * Null until a parse succeeds; once set, it is returned without reading native data again.
     */
    public JsonObject cachedInfo;

    //懒加载的单例实例
    public static final Lazy lazyInstance = CoreUtilsKt.lazyWithMode(LazyThreadSafetyMode.SYNCHRONIZED, TicketsInfoFactory.instance);

    public TicketsInfo() {
    }

    public TicketsInfo(DefaultConstructorMarker marker) {
    }

    /**
     * 获取票据信息，首次读取后缓存；数据为空或非法时返回空对象
     */
    public final JsonObject getTicketsInfo() {
        JsonObject jsonObject = this.cachedInfo;
        if (jsonObject == null) {
            DataReporter2 reporter2 = DataReporter2.instance;
            String nativeData = reporter2.getNativeData("ticketsInfo");
            // Blank or invalid data returns a fresh empty object without caching, so a later call
            // reads native data again. A first call on blank data gives {}, and a call after the
            // native side fills ticketsInfo parses and caches it.
            if (!StringsKt.isBlank(nativeData)) {
                try {
                    jsonObject = new JsonObject(nativeData);
                    this.cachedInfo = jsonObject;
                    // 票据中含登录凭证，日志不输出其内容
                    reporter2.log("TicketsInfo", HttpManager.DEBUG, "ticketsInfo loaded");
                } catch (JsonException e) {
                    return new JsonObject();
                }
            } else {
                return new JsonObject();
            }
        }
        return jsonObject;
    }
    /**
     * 获取 tmesStoken
     */
    public final String getStoken() {
        // Goes through getTicketsInfo, so the first call may trigger the native read and parse.
        return this.getTicketsInfo().getString("tmesStoken");
    }

    public static final class Companion {
        public static final KProperty[] delegatedProperties;

        static {
            PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/TicketsInfo;");
            Reflection.factory.property1(property);
            delegatedProperties = new KProperty[]{property};
        }

        public Companion() {
        }

        public final TicketsInfo getInstance() {
            Lazy lazy = TicketsInfo.lazyInstance;
            KProperty property = delegatedProperties[0];
            return (TicketsInfo) lazy.getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
