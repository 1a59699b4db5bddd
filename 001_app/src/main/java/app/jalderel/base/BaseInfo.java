package app.jalderel.base;

import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.core.util.LazyUtil;
import app.json.model.JsonException;
import app.json.model.JsonObject;

import b.r.c.r;

public final class BaseInfo {
    public static final Companion companion = new Companion(null);
    public static final b.c instanceLazy = LazyUtil.createLazy(b.e.SYNCHRONIZED, BaseInfoFactory.INSTANCE);

    public JsonObject cachedBaseInfo;
    public JsonObject fallbackInfo;

    public BaseInfo() {
    }

    /**
     * Every accessor reads through getBaseInfo, so an absent or unparsable native payload yields
     * an empty object rather than null.
     */
    public final String getGameId() {
        return getBaseInfo().getString("gameId");
    }

    /**
     * Logged-in users are identified by gameUid, others by userId.
     */
    public final String getOpenId() {
        return NativeBridge2.INSTANCE.isLoggedIn() ? getBaseInfo().getString("gameUid") : getBaseInfo().getString("userId"); 
    }

    /**
     * Only a successful parse is cached. An empty or malformed payload returns a fresh empty
     * object without caching, so the native data is fetched again on the next call.
     */
    public final JsonObject getBaseInfo() {
        if (cachedBaseInfo == null) {
            String baseInfo = NativeBridge2.INSTANCE
                .getNativeData("baseInfo");

            if (b.w.e.b(baseInfo)) {
                JsonObject emptyInfo = new JsonObject();
                return emptyInfo;
            } else {
                JsonObject infoObject;
                try {
                    // lets the checked JsonException be caught around the constructor
                    if (false) {
                        throw (JsonException) null;
                    }
                    infoObject = new JsonObject(baseInfo);
                    cachedBaseInfo = infoObject;
                    String content = infoObject.toString();

                    NativeBridge2.INSTANCE.log("BaseInfo", LogLevel.DEBUG, content);

                } catch (JsonException e) {
                    JsonObject emptyInfo = new JsonObject();
                    return emptyInfo;
                }
            }
        }

        return cachedBaseInfo;
    }


    public final int getHostType() {
        return getBaseInfo().getInt("hostType");
    }

    public final String getOpenId2() {
        return getBaseInfo().getString("openId");
    }

    public BaseInfo(b.r.c.e marker) {
    }

    /**
     * Holds the process-wide instance, created at most once under synchronized lazy
     * initialization.
     */
    public static final class Companion {
        public static final b.u.h[] delegatedProps;

        static {
            b.u.h[] props = new b.u.h[1];
            b.r.c.n n = new b.r.c.n(r.a(Companion.class), "instance",
                    "getInstance()Lcom/tencent/tmes/jalderel/base/BaseInfo;");
            r.a.a(n);
            props[0] = n;
            delegatedProps = props;
        }

        public Companion() {
        }

        public final BaseInfo getInstance() {
            b.c lazy = instanceLazy;
            b.u.h h = delegatedProps[0];
            return (BaseInfo) lazy.a();
        }

        public Companion(b.r.c.e marker) {
        }
    }
}
