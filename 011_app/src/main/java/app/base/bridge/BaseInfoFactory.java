/*
 * Creates the one BaseInfo that BaseInfo's synchronized lazy builds the first time
 * Companion.getInstance is called.
 */
package app.base.bridge;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BaseInfoFactory extends Lambda implements Function0 {
    public static final BaseInfoFactory INSTANCE = new BaseInfoFactory();

    public BaseInfoFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new BaseInfo(null);
    }
}
