/*
 * Holds the base info JSON that the native host passes in, parsed on first use and served through
 * one lazily created instance. getBaseInfo reads the baseInfo native string and caches the parsed
 * object in cachedInfo, and the ID and host-type getters read fields from it. The global notify
 * handler in BasePager2 writes ticketsInfo into the cached object. companion.getInstance resolves
 * lazyInstance in synchronized lazy mode, so concurrent first calls share one object.
 */
package app.jalderel.list;

import app.http.JalderelBridge;
import app.http.LogLevel;
import app.json.JsonException;
import app.json.JsonObject;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

/**
 * 终端传入的基础信息，全局单例
 */
public final class BaseInfo2 {

    public static final BaseInfoCompanion companion = new BaseInfoCompanion(null);

    public static final Lazy lazyInstance = app.core.util2.CoreUtilsKt.lazyWithMode(LazyThreadSafetyMode.SYNCHRONIZED,
                                                                                   () -> new BaseInfo2(null));

    /**
     * Null until a parse succeeds; other classes may change this object in place.
     */
    public JsonObject cachedInfo;

    public JsonObject secondaryInfo;

    public BaseInfo2() {
    }

    public final String getGameId() {
        return getBaseInfo().getString("gameId");
    }

    /**
     * 获取用户 ID，游戏宿主下取gameUid
     */
    public final String getUid() {
        // Under a game host the user ID is read from gameUid; otherwise it is read from userId.
        if (JalderelBridge.INSTANCE.isGameHost()) {
            return getBaseInfo().getString("gameUid");
        } else {
            return getBaseInfo().getString("userId");
        }
    }

    /**
     * 获取终端传递过来的 baseInfo，解析成功后缓存
     */
    public final JsonObject getBaseInfo() {
        JsonObject baseInfo = this.cachedInfo;
        // Only a successful parse is cached. A blank string or a JSON error returns a fresh empty
        // object on that call, so the native data is read again on the next call.
        if (cachedInfo == null) {
            String infoStr = JalderelBridge.INSTANCE.getNativeData("baseInfo");
            if (!StringsKt.isBlank(infoStr)) {
                try {
                    baseInfo = new JsonObject(infoStr);
                    cachedInfo = baseInfo;
                    JalderelBridge.INSTANCE.log("BaseInfo", LogLevel.DEBUG, baseInfo.toString());
                } catch (JsonException e) {
                    baseInfo = new JsonObject();
                }
            } else {
                baseInfo = new JsonObject();
            }
        }
        return baseInfo;
    }

    public final int getHostType() {
        return getBaseInfo().getInt("hostType");
    }

    public BaseInfo2(DefaultConstructorMarker marker) {
    }

    public static final class BaseInfoCompanion {

        public static final KProperty[] delegates = {Reflection.property1(new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseInfoCompanion.class), "instance",
                "getInstance()Lcom/example/app/jalderel/base/BaseInfo;"))
        };

        public BaseInfoCompanion() {
        }

        /**
         * 懒初始化的全局单例
         */
        public final BaseInfo2 getInstance() {
            Lazy lazy = BaseInfo2.lazyInstance;
            KProperty property = delegates[0];
            return (BaseInfo2) lazy.getValue();
        }

        public BaseInfoCompanion(DefaultConstructorMarker marker) {
        }
    }
}
