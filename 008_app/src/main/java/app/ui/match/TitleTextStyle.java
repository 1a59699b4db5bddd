package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Reads the header icon URL live from TeamHeaderState through the owner chain, so it needs that
 * outer view to exist.
 */
public final class TitleTextStyle extends Lambda implements Function1 {
    public final ChartDataBinder owner;

    public TitleTextStyle(ChartDataBinder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        s.b.a.a.m.n builder = (s.b.a.a.m.n) value;
        builder.a(20f, 20f);
        TeamHeaderState panelState = TeamHeaderView.getHeaderState(owner.owner.owner.owner.owner.this$0);
        // Index 1 must match the slot where TeamHeaderState stores its iconUrl property reference.
        s.b.a.a.a.i.a(builder, (String) panelState.iconUrl.getValue(panelState, TeamHeaderState.properties[1]), false, 2, null);
        return Unit.INSTANCE;
    }
}
