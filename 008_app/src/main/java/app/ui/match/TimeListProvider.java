/*
 * Returns, on each call, the time tick list from the panel state that MaskedScoreView finds for
 * the outer object four owner steps up.
 */
package app.ui.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TimeListProvider extends Lambda implements Function0 {
    public final ChartAxesConfig owner;

    @Override
    public Object invoke() {
        return MaskedScoreView.getPanelState(this.owner.owner.owner.owner.outer).getTimeList2();
    }

    public TimeListProvider(ChartAxesConfig chartAxesConfig) {
        super(0);
        this.owner = chartAxesConfig;
    }
}
