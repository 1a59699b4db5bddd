package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Holds its ListBinder2 owner so ObservableContent can reach the enclosing state.
 */
public final class ObservableBinder extends Lambda implements Function1 {
    public final ListBinder2 owner;

    public ObservableBinder(ListBinder2 owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        s.b.a.a.c.f chart = (s.b.a.a.c.f) value;
        s.b.a.a.a.i.d(chart, new ObservableContent(this));
        return Unit.INSTANCE;
    }
}
