/*
 * Initializer for the BaseInfo lazy: invoke builds a new BaseInfo, and the lazy runs it once.
 */
package app.pager.base;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BaseInfoFactory extends Lambda implements Function0<BaseInfo> {
    public static final BaseInfoFactory INSTANCE = new BaseInfoFactory();

    public BaseInfoFactory() {
        super(0);
    }

    @Override
    public final BaseInfo invoke() {
        return new BaseInfo(null);
    }
}
