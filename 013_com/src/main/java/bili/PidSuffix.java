package bili;

import kotlin.jvm.internal.Lambda;

public final class PidSuffix extends Lambda implements Invocation<String> {
    public static final PidSuffix INSTANCE = new PidSuffix();

    public PidSuffix() {
        super(0);
    }

    /**
     * Wraps the current pid in parentheses, so pid 1234 gives "(1234)".
     */
    @Override
    public Object invoke() {
        return "(" + android.os.Process.myPid() + ")";
    }
}
