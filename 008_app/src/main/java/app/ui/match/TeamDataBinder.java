package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Pushes the page's team data for the current type into a TeamData attribute.
 */
public final class TeamDataBinder extends Lambda implements Function1 {
    public final TeamDataSetup owner;

    public TeamDataBinder(TeamDataSetup owner) {
        super(1);
        this.owner = owner;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        TeamData data = (TeamData) obj;
        if (data != null) {
            // The type is read each time this runs, so the shown data follows the current tab
            // selection.
            TeamDataType type = TeamDataPage.currentType(this.owner.owner.owner.owner.owner.owner.this$0);
            switch (type) {
                case BLAST_TEAM_DATA:
                    data.setData(TeamDataPage.teamData(this.owner.owner.owner.owner.owner.owner.this$0).blast);
                    break;
                case HOT_TEAM_DATA:
                    data.setData(TeamDataPage.teamData(this.owner.owner.owner.owner.owner.owner.this$0).hot);
                    break;
                case CONTROL_TEAM_DATA:
                    data.setData(TeamDataPage.teamData(this.owner.owner.owner.owner.owner.owner.this$0).control);
                    break;
                // Any other type leaves the earlier data in place, without clearing it.
                default:
                    break;
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
