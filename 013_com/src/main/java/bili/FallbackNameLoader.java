package bili;

import android.app.ActivityThread;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The process name the platform's ActivityThread holds, for when there is no application yet. */
public final class FallbackNameLoader extends Lambda<String> implements Function0<String> {
    /**
     * One shared instance, since the loader holds no state.
     */
    public static final FallbackNameLoader INSTANCE = new FallbackNameLoader();

    public FallbackNameLoader() {
        // 0 is the arity: invoke takes no arguments.
        super(0);
    }

    @Override
    public String invoke() {
        return ActivityThread.currentProcessName();
    }
}
