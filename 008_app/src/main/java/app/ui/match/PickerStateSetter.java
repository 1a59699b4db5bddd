/*
 * Copies the TeamData held by the owning TeamItemBinder into a TeamDataPageState's delegated
 * teamItem property, so the page state then refers to the item this binder was built for.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PickerStateSetter extends Lambda implements Function1 {
    public final TeamItemBinder owner;

    public PickerStateSetter(TeamItemBinder teamItemBinder) {
        super(1);
        this.owner = teamItemBinder;
    }

    @Override // Function1
    public Object invoke(Object o) {
        TeamDataPageState teamDataPageState = (TeamDataPageState) o;
        if (teamDataPageState == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        TeamData teamData = this.owner.item;
        // A null item is rejected the same way as a null setter argument, throwing before the
        // state is touched.
        if (teamData == null) {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
        teamDataPageState.teamItem$delegate.setValue(teamDataPageState, TeamDataPageState.properties[1], teamData);
        return Unit.INSTANCE;
    }
}
