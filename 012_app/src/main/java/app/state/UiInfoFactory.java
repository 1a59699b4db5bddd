/*
 * Initializer for UiInfo.lazyInstance; each invoke builds a new UiInfo through the marker
 * constructor.
 */
package app.state;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UiInfoFactory extends Lambda implements Function0 {
    public static final UiInfoFactory instance = new UiInfoFactory();

    public UiInfoFactory() {
        super(0);
    }

    @Override
    public UiInfo invoke() {
        return new UiInfo(null);
    }
}
