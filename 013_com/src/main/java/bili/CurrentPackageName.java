package bili;

import kotlin.jvm.internal.Lambda;

import android.app.ActivityThread;

public final class CurrentPackageName extends Lambda implements Invocation<String> {
    public CurrentPackageName() {
        super(0);
    }

    /**
     * Never returns null; an unknown package name becomes an empty string.
     */
    @Override
    public final String invoke() {
        String result = ActivityThread.currentPackageName();
        return result == null ? "" : result;
    }

    public static final CurrentPackageName instance = new CurrentPackageName();
}
