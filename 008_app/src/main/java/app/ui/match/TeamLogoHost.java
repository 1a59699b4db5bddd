package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Wraps TeamLogoBinder2 so the logo lookup can reach the table owner chain.
 */
public final class TeamLogoHost extends Lambda implements Function1 {
    public final TableBuilder owner;

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.a.r view = (s.b.a.a.m.q) obj;
        if (view == null) {
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        }
        view.b(new TeamLogoBinder2(this));
        return Unit.INSTANCE;
    }

    public TeamLogoHost(TableBuilder tableBuilder) {
        super(1);
        this.owner = tableBuilder;
    }
}
