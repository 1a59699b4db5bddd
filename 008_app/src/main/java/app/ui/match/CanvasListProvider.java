/*
 * Takes no argument. On each call it asks BattleFragment for the TeamDataPageState behind the
 * outer object and returns that state's teamData list, read through its delegate.
 */
package app.ui.match;

import com.tencent.kuikly.core.reactive.collection.ObservableList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CanvasListProvider extends Lambda implements Function0 {
    public final ActionPanel owner;

    @Override
    public Object invoke() {
        TeamDataPageState teamDataPage = BattleFragment.getMatchState(this.owner.owner.outer);
        return (ObservableList) teamDataPage.teamData$delegate.getValue(teamDataPage, TeamDataPageState.properties[0]);
    }

    public CanvasListProvider(ActionPanel actionPanel) {
        super(0);
        this.owner = actionPanel;
    }
}
