/*
 * Decides whether a mask should show on the MaskedScoreView reached from the captured
 * ContainerConfigurer through host.owner.this$0. Both kinds require the panel state's time list to
 * hold more than six entries. Kind 0 then checks the endMaskVisible flag and kind 1 the
 * startMaskVisible flag.
 */
package unnamed;

import app.client.core.kit.list.diff.ItemCollection;
import app.ui.match.ContainerConfigurer;
import app.ui.match.MaskedScoreView;
import app.ui.match.MatchViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScopeReleaser extends Lambda implements Function0 {
    // selects which variant invoke() runs
    public final int $kind;
    /**
     * Must be a ContainerConfigurer with host.owner set; invoke reaches the view through it.
     */
    public final Object receiver$0;

    public ScopeReleaser(int kind, Object obj) {
        super(0);
        this.$kind = kind;
        this.receiver$0 = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                Integer num = null;
                // The panel state comes from the static MaskedScoreView.getPanelState as a
                // MatchViewModel, and its time list gives the count.
                MatchViewModel panelState = MaskedScoreView.getPanelState(((ContainerConfigurer) this.receiver$0).host.owner.this$0);
                if (panelState != null) {
                    ItemCollection timeList2 = panelState.getTimeList2();
                    if (timeList2 != null) {
                        num = Integer.valueOf(timeList2.size());
                    }
                }
                // The threshold is strict. Six entries give false even when the flag is set. Seven
                // entries with the flag true give true.
                if (num.intValue() > 6) {
                    MaskedScoreView host = ((ContainerConfigurer) this.receiver$0).host.owner.this$0;
                    // Kind 0 reads endMaskVisible with properties[0]; kind 1 below reads
                    // startMaskVisible with properties[1]. Keep each index paired with its flag.
                    if (((Boolean) host.endMaskVisible.getValue(host, MaskedScoreView.properties[0])).booleanValue()) {
                        return true;
                    }
                }
                return false;
            case 1:
                Integer num2 = null;
                MatchViewModel panelState2 = MaskedScoreView.getPanelState(((ContainerConfigurer) this.receiver$0).host.owner.this$0);
                if (panelState2 != null) {
                    ItemCollection timeList22 = panelState2.getTimeList2();
                    if (timeList22 != null) {
                        num2 = Integer.valueOf(timeList22.size());
                    }
                }
                // Uses the same strict limit of more than six entries for the start mask.
                if (num2.intValue() > 6) {
                    MaskedScoreView host2 = ((ContainerConfigurer) this.receiver$0).host.owner.this$0;
                    if (((Boolean) host2.startMaskVisible.getValue(host2, MaskedScoreView.properties[1])).booleanValue()) {
                        return true;
                    }
                }
                return false;
            default:
                // Other kinds throw NullPointerException.
                throw null;
        }
    }
}
