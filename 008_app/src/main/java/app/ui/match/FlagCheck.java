/*
 * Zero-argument condition that returns the isEmptyPickMap flag of the ScoreController at the end
 * of the host chain. The delegated property is read through descriptor index 5.
 */
package app.ui.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FlagCheck extends Lambda implements Function0 {
    public final FlagRowBuilder host;

    public FlagCheck(FlagRowBuilder host) {
        super(0);
        this.host = host;
    }

    @Override
    public Object invoke() {
        ScoreController controller = this.host.host.host.host.host.outer;
        return ((Boolean) controller.isEmptyPickMap.getValue(controller, ScoreController.delegatedProperties[5])).booleanValue();
    }
}
