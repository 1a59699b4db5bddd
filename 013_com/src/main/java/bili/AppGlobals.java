package bili;

import kotlin.LazyThreadSafetyMode;

import android.app.Application;

public final class AppGlobals {
    /**
     * Property references for the lazily computed process name, main handler and main-process
     * flag.
     */
    public static final Property2[] delegates;
    public static final AppGlobals INSTANCE;
    public static final Lazy2 processName;
    public static final Lazy2 mainHandler;
    public static final Lazy2 mainProcess;

    static {
        delegates = new Property2[] {
                new PropertyReference2(Reflection2.classOf(AppGlobals.class), "myProcessName", "getMyProcessName()Ljava/lang/String;"),
                new PropertyReference2(Reflection2.classOf(AppGlobals.class), "mainHandler", "getMainHandler()Landroid/os/Handler;"),
                new PropertyReference2(Reflection2.classOf(AppGlobals.class), "isMainProcess", "isMainProcess()Z")
        };
        INSTANCE = new AppGlobals();
        processName = DanmakuSettingsKt.lazy(ProcessNameResolver.INSTANCE);
        mainHandler = DanmakuSettingsKt.lazy(MainHandlerFactory.INSTANCE);
        // The main-process flag uses PUBLICATION mode, so concurrent first reads may each compute
        // it, but all of them see one published value.
        mainProcess = DanmakuSettingsKt.lazy(LazyThreadSafetyMode.PUBLICATION, MainProcessCheck.INSTANCE);
    }

    /**
     * Resolved on the main thread through ActivityThread; this may return null.
     */
    public static final Application getApplication() {
        return DanmakuSettingsKt.blockOnMainThread(CurrentApplication.INSTANCE);
    }


}
