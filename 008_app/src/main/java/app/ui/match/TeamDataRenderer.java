/*
 * Copies one team data set into a TeamDataPageState, chosen by the data model of the object
 * reached through six owner links and this$0. For example, BLAST_TEAM_DATA stores
 * getBlastTeamData() and CONTROL_TEAM_DATA stores getControlTeamData().
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TeamDataRenderer extends Lambda implements Function1 {
    public final BarSeriesInit owner;
    public TeamDataRenderer(BarSeriesInit owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object invoke(Object arg) {
        TeamDataPageState teamDataState = (TeamDataPageState)arg;
        if (teamDataState != null) {
            switch (owner.owner.owner.owner.owner.owner.this$0.getDataModel()) {
                case BLAST_TEAM_DATA:
                    teamDataState.setTeamData(owner.owner.owner.owner.owner.owner.this$0.getBlastTeamData());
                    break;
                case HOT_TEAM_DATA:
                    teamDataState.setTeamData(owner.owner.owner.owner.owner.owner.this$0.getHotSpotTeamData());
                    break;
                case CONTROL_TEAM_DATA:
                    teamDataState.setTeamData(owner.owner.owner.owner.owner.owner.this$0.getControlTeamData());
                    break;
                // Any other model value leaves the state's team data as it was.
                default:
                    break;
            }
            return Unit.INSTANCE;
        }
        // Reached only for a null state, where checkNotNullParameter throws.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
