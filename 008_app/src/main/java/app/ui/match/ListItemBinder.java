package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Applies BanTeamConfigurer first, then adds ListItemContent bound to this section.
 */
public final class ListItemBinder extends Lambda implements Function1 {
    public final ListItemSection owner;

    public ListItemBinder(ListItemSection owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        s.b.a.a.m.k builder = (s.b.a.a.m.k) value;
        builder.b(BanTeamConfigurer.INSTANCE);
        s.b.a.a.a.i.k(builder, new ListItemContent(this));
        return Unit.INSTANCE;
    }
}
