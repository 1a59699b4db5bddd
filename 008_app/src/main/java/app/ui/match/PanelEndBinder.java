package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A round picked on the blast score view becomes the page's selected round, and its events are
 * asked for.
 */
public final class PanelEndBinder extends Lambda implements Function1 {
    public final PanelConfigurer owner;

    public PanelEndBinder(PanelConfigurer owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        ((MatchPanelView.Events) obj).onRoundSelected = round -> {
            // The page is reached through the owner chain.
            ScoreController page = this.owner.host.owner.owner.owner.owner.this$0;
            // The selected round is set before the request, so the highlight moves even before
            // that round's events arrive.
            page.setBlastCurrentRound(round);
            // The request carries the picked round number for the event-tracking category.
            page.refreshBattleData(DataCategory.EVENT_TRACKING.getCode(), round, false);
            return Unit.INSTANCE;
        };
        return Unit.INSTANCE;
    }
}
