/*
 * Exposes the package name of the current process, read from ActivityThread, as a Kotlin
 * zero-argument function. A null name becomes an empty string, and one shared instance is
 * provided.
 */
package bili;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.app.ActivityThread;

public final class CurrentPackageName extends Lambda<String> implements Function0<String> {
    public CurrentPackageName() {
        super(0);
    }

    @Override
    public final String invoke() {
        String result = ActivityThread.currentPackageName();
        return result == null ? "" : result;
    }

    public static final CurrentPackageName instance = new CurrentPackageName();
}
