package bili;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerFactory extends Lambda2 implements Function02<Handler> {
    public static final MainHandlerFactory INSTANCE = new MainHandlerFactory();

    public MainHandlerFactory() {
        super(0);
    }
    @Override
    public Object invoke() {
        // A new Handler bound to the main looper, created once through the lazy wrapper.
        return new Handler(Looper.getMainLooper());
    }
}
