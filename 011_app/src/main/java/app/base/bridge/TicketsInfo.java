/*
 * Supplies ticket data from the native side as a JSONObject on a single lazily created instance;
 * the signed request path reads tmesStoken from it.
 */
package app.base.bridge;

import app.api.LogLevel;
import app.api.NativeBridge2;
import com.tencent.kuikly.core.nvi.serialization.json.JsonException;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import app.core.util.LazyUtil;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.text.StringsKt;

/**
 * 票据信息
 */
public final class TicketsInfo {
    /**
     * 票据信息数据
     */
    public JSONObject json;

    /**
     * 单例
     */
    public static final Companion Companion = new Companion();

    /**
     * 静态单例
     */
    public static final Lazy lazyInstance = LazyUtil.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> {
        return new TicketsInfo();
    });

    public static final class Companion {
        /**
         * Every caller shares this instance, so json once set here is seen by all later
         * getTicketsInfo calls.
         */
        public final TicketsInfo getInstance() {
            return (TicketsInfo) lazyInstance.getValue();
        }
    }

    /**
     * 获取票据信息
     * 首次调用时从原生数据解析，解析失败时返回空对象
     */
    public final JSONObject getTicketsInfo() {
        // Only a successful parse is cached in json. Blank data or a parse error returns a fresh
        // empty object and leaves json null, so the next call asks the native side again.
        JSONObject json = this.json;
        if (json == null) {
            String data = NativeBridge2.INSTANCE.getNativeData("ticketsInfo");
            if (!StringsKt.isBlank(data)) {
                try {
                    json = new JSONObject(data);
                    this.json = json;
                    String content = json.toString();
                    NativeBridge2.INSTANCE.log("TicketsInfo", LogLevel.DEBUG, content);
                } catch (JsonException e) {
                    json = new JSONObject();
                }
            } else {
                json = new JSONObject();
            }
        }
        return json;
    }

}
