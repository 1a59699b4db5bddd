/*
 * Resolves the current process name for AppGlobals.processName. It tries CurrentProcessName first,
 * then the application's package name, then FallbackNameLoader.
 */
package bili;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.app.Application;

public final class ProcessNameResolver extends Lambda<String> implements Function0<String> {
    public static final ProcessNameResolver INSTANCE = new ProcessNameResolver();

    public ProcessNameResolver() {
        super(0);
    }
    @Override
    public String invoke() {
        String packageName;
        AppGlobals globals = AppGlobals.INSTANCE;
        try {
            String procName = DanmakuSettingsKt.blockOnMainThread(CurrentProcessName.INSTANCE);
            // A null name throws here, inside the try, so it also falls through to the
            // package-name path.
            Intrinsics.checkExpressionValueIsNotNull(procName, "blockOnMainThread { Proc\u2026myProcName(application) }");
            return procName;
        } catch (Throwable unused) {
            Intrinsics.checkParameterIsNotNull(globals, "$this$packageName");
            Application application = AppGlobals.getApplication();
            // With no Application, or no package name, FallbackNameLoader is asked instead.
            if (application == null || (packageName = application.getPackageName()) == null) {
                return DanmakuSettingsKt.blockOnMainThread(FallbackNameLoader.INSTANCE);
            }
            return packageName;
        }
    }
}
