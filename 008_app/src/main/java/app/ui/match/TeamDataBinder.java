/*
 * Reads the page's data model through a six-step owner chain and copies the matching field of the
 * page's data instruction into the TeamDataPageState: blast, hotspot or control. For any other
 * model the state is left untouched.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Pushes the page's data instruction for the current mode into the rule panel's state.
 */
public final class TeamDataBinder extends Lambda implements Function1 {
    public final TeamDataSetup owner;

    public TeamDataBinder(TeamDataSetup owner) {
        super(1);
        this.owner = owner;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        TeamDataPageState data = (TeamDataPageState) obj;
        if (data != null) {
            // The model is read once per call; each case below fetches the instruction from the
            // page again.
            DataType type = this.owner.owner.owner.owner.owner.owner.this$0.getDataModel();
            // Switching on an enum throws a NullPointerException if getDataModel returns null.
            switch (type) {
                case BLAST_TEAM_DATA:
                    data.setDataInstruction(this.owner.owner.owner.owner.owner.owner.this$0.getDataInstruction().blast);
                    break;
                case HOT_TEAM_DATA:
                    data.setDataInstruction(this.owner.owner.owner.owner.owner.owner.this$0.getDataInstruction().hotspot);
                    break;
                case CONTROL_TEAM_DATA:
                    data.setDataInstruction(this.owner.owner.owner.owner.owner.owner.this$0.getDataInstruction().control);
                    break;
                // Any other data type lands here, so setDataInstruction is not called and whatever
                // instruction the state already held stays.
                default:
                    break;
            }
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
