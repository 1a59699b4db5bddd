package bili;

import android.app.Application;

public final class ProcessNameResolver extends Lambda2 implements Function02<String> {
    public static final ProcessNameResolver INSTANCE = new ProcessNameResolver();

    public ProcessNameResolver() {
        super(0);
    }
    @Override
    public Object invoke() {
        String packageName;
        AppGlobals globals = AppGlobals.INSTANCE;
        try {
            Object procName = DanmakuSettingsKt.blockOnMainThread(ProcessNameLoader.INSTANCE);
            Preconditions2.checkExpressionValueIsNotNull(procName, "blockOnMainThread { Proc\u2026myProcName(application) }");
            return (String) procName;
        } catch (Throwable unused) {
            Preconditions2.checkParameterIsNotNull(globals, "$this$packageName");
            Application application = AppGlobals.getApplication();
            if (application == null || (packageName = application.getPackageName()) == null) {
                Object fallback = DanmakuSettingsKt.blockOnMainThread(FallbackNameLoader.INSTANCE);
                return fallback;
            }
            return packageName;
        }
    }
}
