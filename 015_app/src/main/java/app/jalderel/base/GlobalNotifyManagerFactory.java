/*
 * Initializer for GlobalNotifyManager.lazyInstance. Each invoke builds a new manager, and the lazy
 * holder is what limits it to one.
 */
package app.jalderel.base;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GlobalNotifyManagerFactory extends Lambda implements Function0 {
    public static final GlobalNotifyManagerFactory INSTANCE = new GlobalNotifyManagerFactory();

    @Override
    public Object invoke() {
        return new GlobalNotifyManager();
    }

    public GlobalNotifyManagerFactory() {
        super(0);
    }
}
