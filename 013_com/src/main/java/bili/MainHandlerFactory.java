/*
 * Creates a Handler bound to the main looper; AppGlobals.mainHandler wraps it in a lazy value, so
 * it is built once.
 */
package bili;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerFactory extends Lambda<Handler> implements Function0<Handler> {
    public static final MainHandlerFactory INSTANCE = new MainHandlerFactory();

    public MainHandlerFactory() {
        super(0);
    }
    @Override
    public Handler invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
