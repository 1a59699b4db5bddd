/*
 * Supplier for UIInfo.lazyInstance. invoke returns a new UIInfo whose info stays null until
 * updateInfo runs.
 */
package app.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UIInfoFactory extends Lambda implements Function0 {
    public static final UIInfoFactory INSTANCE = new UIInfoFactory();

    public UIInfoFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new UIInfo(null);
    }
}
