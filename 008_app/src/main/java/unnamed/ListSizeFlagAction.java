/*
 * Answers yes-or-no questions about the MatchPanelView reached from the captured ListInitializer
 * through owner.owner.this$0. Modes 0 and 1 report whether the start or end mask should show. Both
 * require the panel state's round list to hold more than ten rounds and the matching
 * startMaskVisible or endMaskVisible flag to be true. Mode 2 reports whether the panel state names
 * a non-blank winning team.
 */
package unnamed;

import app.client.core.kit.list.diff.ItemCollection;
import app.ui.match.ListInitializer;
import app.ui.match.MatchPageViewModel;
import app.ui.match.MatchPanelView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ListSizeFlagAction extends Lambda implements Function0 {
    // selects which variant invoke() runs
    public final int $mode;
    /**
     * Must be a ListInitializer whose owner.owner link is set; invoke reaches the panel through
     * it.
     */
    public final Object owner;

    public ListSizeFlagAction(int mode, Object obj) {
        super(0);
        this.$mode = mode;
        this.owner = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.$mode) {
            case 0:
                Integer num = null;
                MatchPageViewModel panelState = MatchPanelView.getPanelState(((ListInitializer) this.owner).owner.owner.this$0);
                if (panelState != null) {
                    ItemCollection roundList2 = panelState.getRoundList2();
                    if (roundList2 != null) {
                        num = Integer.valueOf(roundList2.size());
                    }
                }
                // The threshold is strict. With 10 rounds the result is false even if the flag is
                // set. With 11 rounds and the flag true, the result is true.
                if (num.intValue() > 10) {
                    MatchPanelView host = ((ListInitializer) this.owner).owner.owner.this$0;
                    // Reads the delegated startMaskVisible flag with properties[1].
                    if (((Boolean) host.startMaskVisible.getValue(host, MatchPanelView.properties[1])).booleanValue()) {
                        return true;
                    }
                }
                return false;
            case 1:
                Integer num2 = null;
                MatchPageViewModel panelState2 = MatchPanelView.getPanelState(((ListInitializer) this.owner).owner.owner.this$0);
                if (panelState2 != null) {
                    ItemCollection roundList22 = panelState2.getRoundList2();
                    if (roundList22 != null) {
                        num2 = Integer.valueOf(roundList22.size());
                    }
                }
                // The same strict limit of more than ten rounds applies to the end mask.
                if (num2.intValue() > 10) {
                    MatchPanelView host2 = ((ListInitializer) this.owner).owner.owner.this$0;
                    // Reads endMaskVisible with properties[0], the counterpart of the
                    // startMaskVisible read in mode 0.
                    if (((Boolean) host2.endMaskVisible.getValue(host2, MatchPanelView.properties[0])).booleanValue()) {
                        return true;
                    }
                }
                return false;
            case 2:
                Boolean hasWinTeam = null;
                MatchPageViewModel panelState3 = MatchPanelView.getPanelState(((ListInitializer) this.owner).owner.owner.this$0);
                if (panelState3 != null) {
                    String winTeam2 = panelState3.getWinTeam2();
                    if (winTeam2 != null) {
                        hasWinTeam = Boolean.valueOf(!StringsKt.isBlank(winTeam2));
                    }
                }
                // Whitespace counts as blank: a winning team of "  " gives false and "A" gives
                // true.
                return hasWinTeam.booleanValue();
            default:
                // Modes outside 0 to 2 throw NullPointerException.
                throw null;
        }
    }
}
