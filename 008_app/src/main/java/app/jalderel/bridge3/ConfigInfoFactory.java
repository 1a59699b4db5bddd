package app.jalderel.bridge3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies ConfigInfo for the lazy holder; invoke() returns a new instance.
 */
public final class ConfigInfoFactory extends Lambda implements Function0 {
    public static final ConfigInfoFactory INSTANCE = new ConfigInfoFactory();

    public ConfigInfoFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new ConfigInfo(null);
    }
}
