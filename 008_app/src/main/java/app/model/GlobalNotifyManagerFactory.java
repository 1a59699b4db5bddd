/*
 * Supplies the GlobalNotifyManager held by GlobalNotifyManager's lazy holder. invoke returns a new
 * manager on each call, so only the held instance carries the shared count.
 */
package app.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GlobalNotifyManagerFactory extends Lambda implements Function0 {
    public static final GlobalNotifyManagerFactory instance = new GlobalNotifyManagerFactory();

    public GlobalNotifyManagerFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new GlobalNotifyManager();
    }
}
