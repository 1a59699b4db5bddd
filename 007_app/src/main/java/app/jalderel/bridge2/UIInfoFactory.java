/*
 * Supplies the no-argument initializer that UIInfoHolder.instance runs to create the shared
 * UIInfoHolder.
 */
package app.jalderel.bridge2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UIInfoFactory extends Lambda implements Function0 {
    public static final UIInfoFactory INSTANCE = new UIInfoFactory();

    @Override
    public Object invoke() {
        return new UIInfoHolder(null);
    }

    public UIInfoFactory() {
        super(0);
    }
}
