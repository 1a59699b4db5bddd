/*
 * Reads the host's "baseInfo" native data as JSON and exposes a few fields of it, one process-wide
 * instance at a time. Companion.getInstance hands out a single BaseInfo built by BaseInfoFactory
 * through a synchronized lazy. getCachedInfo parses the native string on demand and keeps the
 * result in cachedInfo, which GlobalNotifyHandler also writes into when a "updateTicketsInfo"
 * notification arrives. The field getters all go through getCachedInfo, so the first getter call
 * triggers the native read.
 */
package app.base.bridge;

import app.core.util.LazyUtil;
import com.tencent.kuikly.core.nvi.serialization.json.JsonException;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import app.api.LogLevel;
import app.api.NativeBridge2;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class BaseInfo {

    public static final Companion companion = new Companion(null);
    public static final Lazy lazyInstance = LazyUtil.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, BaseInfoFactory.INSTANCE);
    /**
     * Parsed baseInfo object; null until a parse succeeds. GlobalNotifyHandler adds "ticketsInfo"
     * to it only once it is set.
     */
    public JSONObject cachedInfo;
    public JSONObject fallbackInfo;

    public BaseInfo() {
    }

    public BaseInfo(DefaultConstructorMarker marker) {
    }

    public int getHostType() {
        return getCachedInfo().optInt("hostType");
    }

    public String getUid() {
        // The uid key depends on the login state: "gameUid" when NativeBridge2 reports logged in,
        // "userId" otherwise.
        if (NativeBridge2.INSTANCE.isLoggedIn()) {
            return getCachedInfo().optString("gameUid");
        }
        return getCachedInfo().optString("userId");
    }

    public String getGameId() {
        return getCachedInfo().optString("gameId");
    }

    public String getNickName() {
        // Decodes "encodeNickName" through the codec module's "base64Decode" native call, passing
        // the same trailing true flag that JalderelBridgeModule.callSync uses, and returns the
        // call result as a string.
        return NativeBridge2.INSTANCE.getCodecModule().callNative(false, "base64Decode",
                getCachedInfo().optString("encodeNickName"), null, true).toString();
    }

    public JSONObject getCachedInfo() {
        // only a successfully parsed object is kept; otherwise the next call reads the native data again
        JSONObject info = cachedInfo;
        if (info == null) {
            String json = NativeBridge2.INSTANCE.getNativeData("baseInfo");
            if (!StringsKt.isBlank(json)) {
                try {
                    // lets the checked JsonException be caught although the constructor does not declare it
                    if (false) {
                        throw (JsonException) null;
                    }
                    JSONObject jsonObject = new JSONObject(json);
                    info = jsonObject;
                    cachedInfo = jsonObject;
                    NativeBridge2.INSTANCE.log("BaseInfo",
                            LogLevel.DEBUG, jsonObject.toString());
                } catch (JsonException e) {
                    // A parse failure returns a fresh empty object without caching it, so the
                    // getters fall back to their opt defaults for this call only.
                    info = new JSONObject();
                }
            } else {
                info = new JSONObject();
            }
        }
        return info;
    }

    public static final class Companion {
        public static final KProperty[] $$delegatedProperties;

        static {
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/BaseInfo;");
            Reflection.property1(instanceProperty);
            properties[0] = instanceProperty;
            $$delegatedProperties = properties;
        }

        public Companion() {
        }

        /**
         * Every caller gets the same instance; the synchronized lazy creates it with
         * BaseInfoFactory on the first call.
         */
        public final BaseInfo getInstance() {
            KProperty kProperty = $$delegatedProperties[0];
            return (BaseInfo) lazyInstance.getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
