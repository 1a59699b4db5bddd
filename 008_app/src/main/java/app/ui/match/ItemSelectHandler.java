/*
 * Click callback for a round item: when the round passes the check below, its number is written
 * into the view state's selectedRound and then passed to the chart's onRoundSelected callback if
 * one exists. State and page are both found by walking owner links up through StatsLoadHandler and
 * StatsContext.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.plugin.ClickParams;
import com.tencent.kuikly.core.pager.PagerBase;

public final class ItemSelectHandler extends Lambda implements Function1 {
    public final StatsLoadHandler owner;

    public ItemSelectHandler(StatsLoadHandler statsLoadHandler) {
        super(1);
        this.owner = statsLoadHandler;
    }

    @Override // Function1
    public Object invoke(Object o) {
        // The click parameters are only checked for null; nothing else in them is read.
        if ((ClickParams) o == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        StatsContext statsContext = this.owner.owner;
        RoundItem roundItem = statsContext.roundItem;
        // only a non-zero round that is not settled can be selected
        if (roundItem.round != 0 && !roundItem.settled) {
            ViewState viewState = CommentListClick.viewStateOf(statsContext.owner.owner.owner.owner.owner.this$0);
            int round = this.owner.owner.roundItem.round;
            // selectedRound is a delegated property, so setValue needs the owning state and the
            // property descriptor at index 5.
            viewState.selectedRound.setValue(viewState, ViewState.properties[5], Integer.valueOf(round));
            // Five owner links from StatsContext reach the same this$0 passed to viewStateOf
            // above.
            PagerBase page = this.owner.owner.owner.owner.owner.owner.owner.this$0;
            // The state is updated even when the page or its chart is null; only the callback is
            // skipped.
            if (page != null) {
                ScoreChart scoreChart = (ScoreChart) page.o();
                if (scoreChart != null) {
                    Function1 onRoundSelected = scoreChart.onRoundSelected;
                    if (onRoundSelected != null) {
                        onRoundSelected.invoke(Integer.valueOf(this.owner.owner.roundItem.round));
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
