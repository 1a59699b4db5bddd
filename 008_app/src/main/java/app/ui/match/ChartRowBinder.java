package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.TextView;

public final class ChartRowBinder extends Lambda<Unit> implements Function1<TextView, Unit> {
    public final TeamPanelInit2 owner;

    public ChartRowBinder(TeamPanelInit2 teamPanelInit2) {
        super(1);
        this.owner = teamPanelInit2;
    }

    @Override // Function1
    public Unit invoke(TextView receiver) {
        // The receiver is never null here; a null one is reported by name through Intrinsics.checkNotNullParameter and
        // then aborts with a throw.
        if (receiver != null) {
            // Each call hands over a new CountdownTextConfigurer tied to this binder, so it can
            // reach the owner chain.
            receiver.attr(new CountdownTextConfigurer(this));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
