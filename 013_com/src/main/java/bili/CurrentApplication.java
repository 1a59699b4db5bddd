/*
 * Supplies the current Application from the platform's ActivityThread, and returns null rather
 * than failing when that lookup throws.
 */
package bili;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.app.ActivityThread;
import android.app.Application;

public final class CurrentApplication extends Lambda<Application> implements Function0<Application> {
    public static final CurrentApplication INSTANCE = new CurrentApplication();

    public CurrentApplication() {
        super(0);
    }

    @Override
    public final Application invoke() {
        Application application = null;
        try {
            // Any Throwable is swallowed, not only exceptions, so callers see null instead of a
            // crash.
            application = ActivityThread.currentApplication();
        } catch (Throwable unused) {
        }
        return application;
    }
}
