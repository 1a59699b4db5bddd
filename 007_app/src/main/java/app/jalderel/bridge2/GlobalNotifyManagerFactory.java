/*
 * Function0 passed to GlobalNotifyManager.instanceLazy. Each invoke returns a new manager, so
 * keeping a single one depends on the lazy.
 */
package app.jalderel.bridge2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GlobalNotifyManagerFactory extends Lambda implements Function0 {
    public static final GlobalNotifyManagerFactory INSTANCE = new GlobalNotifyManagerFactory();

    public GlobalNotifyManagerFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new GlobalNotifyManager();
    }
}
