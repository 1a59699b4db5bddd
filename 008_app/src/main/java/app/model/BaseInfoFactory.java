/*
 * Supplies the BaseInfo held by BaseInfo's lazy holder. Each invoke builds a new BaseInfo through
 * the marker constructor.
 */
package app.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BaseInfoFactory extends Lambda implements Function0 {
    public static final BaseInfoFactory instance = new BaseInfoFactory();

    public BaseInfoFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new BaseInfo(null);
    }
}
