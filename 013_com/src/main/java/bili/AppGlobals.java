/*
 * Holds process-wide values computed on first use: the process name, a main-thread Handler and the
 * main-process flag, which itself reads processName.
 */
package bili;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.app.Application;

public final class AppGlobals {
    public static final KProperty[] delegates;
    public static final AppGlobals INSTANCE;
    public static final Lazy processName;
    public static final Lazy mainHandler;
    public static final Lazy mainProcess;

    static {
        delegates = new KProperty[] {
                new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppGlobals.class), "myProcessName", "getMyProcessName()Ljava/lang/String;"),
                new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppGlobals.class), "mainHandler", "getMainHandler()Landroid/os/Handler;"),
                new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppGlobals.class), "isMainProcess", "isMainProcess()Z")
        };
        INSTANCE = new AppGlobals();
        processName = LazyKt.lazy(ProcessNameResolver.INSTANCE);
        mainHandler = LazyKt.lazy(MainHandlerFactory.INSTANCE);
        // PUBLICATION lets racing threads each run the check and keeps the first result, while the
        // other two use Kotlin's default synchronized lazy and compute once.
        mainProcess = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, MainProcessCheck.INSTANCE);
    }

    public static final Application getApplication() {
        // Returns whatever CurrentApplication yields through blockOnMainThread, which is null when
        // the platform lookup fails.
        return DanmakuSettingsKt.blockOnMainThread(CurrentApplication.INSTANCE);
    }


}
