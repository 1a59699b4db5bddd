/*
 * A no-argument function that always returns the string given at construction, so a fixed message
 * can go where a lazy one is expected.
 */
package bili;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConstantMessage extends Lambda<String> implements Function0<String> {
    public final String value;

    public ConstantMessage(String msg) {
        super(0);
        this.value = msg;
    }

    @Override
    public String invoke() {
        return this.value;
    }
}
