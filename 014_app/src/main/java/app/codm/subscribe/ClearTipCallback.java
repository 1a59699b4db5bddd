/*
 * Zero-argument callback that, when the hide timer fires, clears the panel's last push id and
 * marks its view to close, so the tip hides and the next push counts as new.
 */
package app.codm.subscribe;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearTipCallback extends Lambda implements Function0 {
    public final SubscribePushPanel panel;

    @Override
    public Object invoke() {
        SubscribePushPanel.setLastPushId(this.panel, "");
        SubscribePushPanel.changeNeedCloseView(this.panel, true);
        return Unit.INSTANCE;
    }

    public ClearTipCallback(SubscribePushPanel subscribePushPanel) {
        super(0);
        this.panel = subscribePushPanel;
    }
}
