package bili;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainProcessCheck extends Lambda implements Function0<Boolean> {

    public static final MainProcessCheck INSTANCE = new MainProcessCheck();

    public MainProcessCheck() {
        super(0);
    }

    @Override
    public Object invoke() {

        // A process name containing ':' marks a secondary process; only a name without a colon
        // counts as main.
        return Strings2.indexOf((String) AppGlobals.processName.getValue(), ':', 0, false, 6) == -1;

    }
}
