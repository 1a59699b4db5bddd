package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The blast score view shows the page's rounds, the selected round and its events.
 */
public final class PanelStateBinder extends Lambda implements Function1 {
    public final PanelConfigurer owner;

    public PanelStateBinder(PanelConfigurer owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        // Every call copies the page's current values into the view's state. The attr block is
        // where the view picks them up.
        MatchPageViewModel state = (MatchPageViewModel) obj;
        ScoreController page = this.owner.host.owner.owner.owner.owner.this$0;
        state.setMatchScoreData(page.getMatchScoreData());
        state.setWinTeam(page.getWinTeam());
        state.setRoundList(page.getRoundList());
        // The property indices (2, 4, 5, 6) must match MatchPageViewModel's property order.
        // MatchPanelView reads currentRound and currentEventList with these same indices.
        state.currentEventList.setValue(state, MatchPageViewModel.properties[2], page.getCurrentEventList());
        state.switchRound.setValue(state, MatchPageViewModel.properties[4], page.getSwitchRound());
        state.currentRound.setValue(state, MatchPageViewModel.properties[5], page.getBlastCurrentRound());
        state.eventTrackingData.setValue(state, MatchPageViewModel.properties[6], page.getEventTrackingData());
        return Unit.INSTANCE;
    }
}
