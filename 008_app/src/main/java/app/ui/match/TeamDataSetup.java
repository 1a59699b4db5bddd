/*
 * Sets up a RuleChartFragment by passing TeamDataBinder, built around this object, to attr; the
 * binder climbs owner from here to the page whose data model selects the instruction.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;

public final class TeamDataSetup extends Lambda implements Function1 {
    public final MatchSectionBuilder owner;

    public TeamDataSetup(MatchSectionBuilder owner) {
        super(1);
        this.owner = owner;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        // Only a RuleChartFragment passes the cast; a null view ends in a NullPointerException
        // naming receiver$0.
        ViewNode view = (RuleChartFragment) obj;
        if (view != null) {
            view.attr(new TeamDataBinder(this));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
