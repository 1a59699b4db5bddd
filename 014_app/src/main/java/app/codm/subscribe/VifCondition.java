package app.codm.subscribe;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The tip shows while the panel's match belongs to the open room and the tip is not closed.
 */
public final class VifCondition extends Lambda implements Function0 {
    public final SubscribePushPanel panel;

    public VifCondition(SubscribePushPanel panel) {
        super(0);
        this.panel = panel;
    }

    @Override
    public Object invoke() {
        // The rule lives in the panel; this lambda only holds its reference.
        return SubscribePushPanel.isTipVisible(panel);
    }
}
