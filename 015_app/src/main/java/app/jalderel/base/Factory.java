/*
 * Initializer for BaseInfo.instanceLazy. Each invoke makes a new BaseInfo, and the synchronized
 * lazy holder keeps the first one.
 */
package app.jalderel.base;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Factory extends Lambda implements Function0 {
    public static final Factory INSTANCE = new Factory();

    @Override
    public Object invoke() {
        return new BaseInfo((DefaultConstructorMarker) null);
    }

    public Factory() {
        super(0);
    }
}
