/*
 * Treats a process whose name has no colon as the main one: app counts as main, app:remote does
 * not.
 */
package bili;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainProcessCheck extends Lambda<Boolean> implements Function0<Boolean> {

    public static final MainProcessCheck INSTANCE = new MainProcessCheck();

    public MainProcessCheck() {
        super(0);
    }

    @Override
    public Boolean invoke() {

        return ((String) AppGlobals.processName.getValue()).indexOf(':') == -1;

    }
}
