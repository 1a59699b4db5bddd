package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Sets up the progress bar renderer, then binds content that SelectionCheck2 guards.
 */
public final class ListBinder2 extends Lambda implements Function1 {
    public final PickPanelBuilder owner;

    public ListBinder2(PickPanelBuilder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        s.b.a.a.m.k builder = (s.b.a.a.m.k) value;
        builder.b(new ProgressBarRenderer(this));
        s.b.a.a.a.i.b(builder, new SelectionCheck2(this), new ObservableBinder(this));
        return Unit.INSTANCE;
    }
}
