/*
 * Supplies the lazy factory that builds the single UIInfo the first time
 * UIInfo.Companion.getInstance is called.
 */
package app.jalderel.base;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UIInfoInitializer extends Lambda implements Function0 {
    public static final UIInfoInitializer INSTANCE = new UIInfoInitializer();

    @Override
    public Object invoke() {
        return new UIInfo(null);
    }

    public UIInfoInitializer() {
        super(0);
    }
}
