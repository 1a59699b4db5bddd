/*
 * Shared state for the global notification callback, created lazily as one instance in
 * synchronized mode. BasePager2 registers the callback when generation is 0 and stores its
 * reference here. It increments generation for each created page and decrements it for each
 * destroyed page, removing the callback when the count returns to zero.
 */
package app.jalderel.list;

import app.core.util2.CoreUtilsKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * 全局通知管理器
 */
public final class GlobalNotifyManager2 {
    public static final GlobalNotifyManagerCompanion Companion = new GlobalNotifyManagerCompanion(null);

    public static final Lazy instanceLazy = CoreUtilsKt.lazyWithMode(LazyThreadSafetyMode.SYNCHRONIZED, () -> {
        return new GlobalNotifyManager2();
    });


    /**
     * 当前使用全局通知的页面数
     */
    public int generation;

    /**
     * Reference returned by addNotify; it is set while generation is above zero and is needed to
     * remove the callback.
     */
    public String globalNotifyCallbackRef;

    public GlobalNotifyCallback listener;


    public interface GlobalNotifyCallback {

    }

    public static final class GlobalNotifyManagerCompanion {
        public static final KProperty[] delegates = {Reflection.property1(new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(GlobalNotifyManagerCompanion.class), "instance",
                "getInstance()Lcom/example/app/jalderel/base/GlobalNotifyManager;"))
        };

        public GlobalNotifyManagerCompanion() {
        }

        /**
         * 懒初始化的全局单例
         */
        public final GlobalNotifyManager2 getInstance() {
            Lazy lazy = instanceLazy;
            KProperty property = delegates[0];

            return (GlobalNotifyManager2) lazy.getValue();
        }

        public GlobalNotifyManagerCompanion(DefaultConstructorMarker marker) {
        }
    }
}
