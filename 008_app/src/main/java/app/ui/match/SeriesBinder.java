package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Keeps the owning SeriesSection so the nested item callbacks can reach back through it.
 */
public final class SeriesBinder extends Lambda implements Function1 {
    public final SeriesSection owner;

    public SeriesBinder(SeriesSection owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        s.b.a.a.m.k builder = (s.b.a.a.m.k) value;
        builder.b(SeriesListStyle.INSTANCE);
        // Leading item is registered before the trailing one, and that order is kept.
        s.b.a.a.a.i.k(builder, new SeriesLeadingItem(this));
        s.b.a.a.a.i.k(builder, new SeriesTrailingItem(this));
        return Unit.INSTANCE;
    }
}
