/*
 * Click callback that, only while NativeBridge2 reports the time as not synced, routes to the
 * feedback schema that BattleViewModel.feedbackSchemaOf builds from the outer object four owner
 * links up.
 */
package app.ui.match;

import app.bridge2.NativeBridge2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.plugin.ClickParams;

public final class LicenseChecker extends Lambda implements Function1 {
    public final TimelineBuilder owner;

    public LicenseChecker(TimelineBuilder feedbackClickBinder) {
        super(1);
        this.owner = feedbackClickBinder;
    }

    @Override // Function1
    public Object invoke(Object o) {
        // The click parameters must be non-null but are otherwise unused.
        if ((ClickParams) o == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        if (!NativeBridge2.INSTANCE.isTimeSynced()) {
            NativeBridge2.INSTANCE.routeSchema(BattleViewModel.feedbackSchemaOf(this.owner.owner.owner.owner.outer));
        }
        return Unit.INSTANCE;
    }
}
