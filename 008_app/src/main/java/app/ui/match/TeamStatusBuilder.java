package app.ui.match;

import app.text.BoldTextFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A team data row's guest value.
 */
public final class TeamStatusBuilder extends Lambda implements Function1 {
    public final TeamPanelBinder2 owner;

    public TeamStatusBuilder(TeamPanelBinder2 owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        ((BoldTextFactory) obj).attr(new TeamRankText(this));
        return Unit.INSTANCE;
    }
}
