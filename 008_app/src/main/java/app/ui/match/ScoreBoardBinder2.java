package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Binds the ban / pick panel to the page's ban / pick data.
 */
public final class ScoreBoardBinder2 extends Lambda implements Function1 {
    public final ListBinder owner;

    public ScoreBoardBinder2(ListBinder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        ((MatchPage) obj).attr(new PanelConfigurer2(this));
        return Unit.INSTANCE;
    }
}
