/*
 * Zero-argument function that returns the current process id in parentheses, for example "(1234)"
 * when the pid is 1234.
 */
package bili;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PidSuffix extends Lambda<String> implements Function0<String> {
    public static final PidSuffix INSTANCE = new PidSuffix();

    public PidSuffix() {
        super(0);
    }

    @Override
    public String invoke() {
        return "(" + android.os.Process.myPid() + ")";
    }
}
