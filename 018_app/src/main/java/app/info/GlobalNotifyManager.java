package app.info;

import core.base.KuiklyUtils;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Shared state for the single global notify listener: the count of live pages and the ref used to
 * remove it once that count reaches zero.
 */
public final class GlobalNotifyManager {
    public static final Companion Companion = new Companion(null);
    public static final Lazy instanceHolder = KuiklyUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, Factory.INSTANCE);
    /**
     * Kept by BasePager.onCreate and onDestroy; never changed here.
     */
    public int pagerCount;
    /**
     * Set only while pagerCount goes from 0 to 1, and read when it returns to 0.
     */
    public String notifyCallbackRef;
    public GlobalNotifyManager.NotifyCallback callback;

    public interface NotifyCallback {
    }

    /**
     * Holds the lazily created singleton; the property array is only the Kotlin delegate metadata.
     */
    public static final class Companion {
        public static final KProperty[] properties;

        static {
            PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance",
                    "getInstance()Lcom/tencent/tmes/jalderel/base/GlobalNotifyManager;");
            Reflection.property1(reference);
            properties = new KProperty[]{reference};
        }

        public Companion() {
        }

        /**
         * Always returns the same instance; the synchronized lazy makes first creation run once.
         */
        public final GlobalNotifyManager getInstance() {
            Lazy holder = GlobalNotifyManager.instanceHolder;
            KProperty property = properties[0];
            return (GlobalNotifyManager) holder.getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public static final class Factory extends Lambda implements Function0 {
        public static final Factory INSTANCE = new Factory();

        @Override
        public Object invoke() {
            return new GlobalNotifyManager();
        }

        public Factory() {
            super(0);
        }
    }
}
