/*
 * Function0 handed to BaseInfoManager.instanceLazy. Its invoke builds a new BaseInfoManager each
 * time it runs, and the lazy decides when it runs.
 */
package app.jalderel.bridge2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BaseInfoManagerFactory extends Lambda implements Function0 {
    public static final BaseInfoManagerFactory INSTANCE = new BaseInfoManagerFactory();

    public BaseInfoManagerFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new BaseInfoManager(null);
    }
}
