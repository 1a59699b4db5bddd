/*
 * Reads the host's "baseInfo" JSON once and serves fields from it to the rest of the app through
 * one shared instance. The first successful getBaseInfo call asks the host, parses the string and
 * keeps the object in cachedBaseInfo, and later calls reuse it. GlobalNotifyHandler writes
 * "ticketsInfo" into that same cached object when the host pushes an update, so readers see the
 * change only after the first load.
 */
package app.jalderel.base;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.core.util.LazyUtil;
import com.tencent.kuikly.core.nvi.serialization.json.JsonException;


public final class BaseInfo {
    public static final Companion companion = new Companion(null);
    /**
     * Built on the first getInstance call; in SYNCHRONIZED mode, concurrent first callers all
     * receive the same instance.
     */
    public static final Lazy instanceLazy = LazyUtil.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, Factory.INSTANCE);

    /**
     * Null until a non-blank answer parses. GlobalNotifyHandler reads this field directly and
     * drops its update while it is null.
     */
    public JSONObject cachedBaseInfo;
    public JSONObject fallbackInfo;

    public BaseInfo() {
    }

    public final String getGameId() {
        return getBaseInfo().optString("gameId");
    }

    public final String getOpenId() {
        // A logged-in user is identified by "gameUid", and anyone else by "userId".
        return NativeBridge2.INSTANCE.isLoggedIn() ? getBaseInfo().optString("gameUid") : getBaseInfo().optString("userId"); 
    }

    public final JSONObject getBaseInfo() {
        if (cachedBaseInfo == null) {
            String baseInfo = NativeBridge2.INSTANCE
                .getNativeData("baseInfo");

            // A blank answer is not cached, so each call asks the host again until it has data.
            if (StringsKt.isBlank(baseInfo)) {
                return new JSONObject();
            } else {
                JSONObject infoObject;
                try {
                    // lets the checked JsonException be caught around the constructor
                    if (false) {
                        throw (JsonException) null;
                    }
                    infoObject = new JSONObject(baseInfo);
                    cachedBaseInfo = infoObject;
                    String content = infoObject.toString();

                    NativeBridge2.INSTANCE.log("BaseInfo", LogLevel.DEBUG, content);

                } catch (JsonException e) {
                    // A parse failure also caches nothing and yields an empty object, so each
                    // getter returns its opt default.
                    return new JSONObject();
                }
            }
        }

        return cachedBaseInfo;
    }


    public final int getHostType() {
        return getBaseInfo().optInt("hostType");
    }

    public final String getOpenId2() {
        return getBaseInfo().optString("openId");
    }

    public BaseInfo(DefaultConstructorMarker marker) {
    }

    public static final class Companion {
        public static final KProperty[] delegatedProps;

        static {
            KProperty[] props = new KProperty[1];
            PropertyReference1Impl instanceRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance",
                    "getInstance()Lcom/tencent/tmes/jalderel/base/BaseInfo;");
            Reflection.property1(instanceRef);
            props[0] = instanceRef;
            delegatedProps = props;
        }

        public Companion() {
        }

        public final BaseInfo getInstance() {
            return (BaseInfo) instanceLazy.getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
