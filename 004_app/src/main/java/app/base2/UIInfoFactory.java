/*
 * Zero-argument Kotlin function object whose every call builds a fresh UIInfo from a null
 * argument.
 */
package app.base2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UIInfoFactory extends Lambda implements Function0 {
    public static final UIInfoFactory INSTANCE = new UIInfoFactory();

    public UIInfoFactory() {
        // Arity zero tells the Kotlin Lambda base that invoke takes no parameters.
        super(0);
    }

    @Override
    public Object invoke() {
        return new UIInfo(null);
    }
}
