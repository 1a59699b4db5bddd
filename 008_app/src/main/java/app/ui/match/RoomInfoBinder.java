package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The host team's row of the ban / pick panel.
 */
public final class RoomInfoBinder extends Lambda implements Function1 {
    public final ContainerSetup owner;

    public RoomInfoBinder(ContainerSetup owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        ((MatchChartFragment) obj).attr(new TitleConfigurer(this));
        return Unit.INSTANCE;
    }
}
