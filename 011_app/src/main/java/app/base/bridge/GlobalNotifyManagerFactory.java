/*
 * Builds the single GlobalNotifyManager that GlobalNotifyManager's synchronized lazy creates the
 * first time getInstance is called.
 */
package app.base.bridge;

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
