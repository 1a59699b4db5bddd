package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared view builder applying the vertical divider attributes.
 */
public final class VerticalDividerView extends Lambda implements Function1 {
    public static final VerticalDividerView INSTANCE = new VerticalDividerView();

    public VerticalDividerView() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        g.b.a.a.a.s view = (g.b.a.a.m.f) o;
        if (view != null) {
            view.b(VerticalDividerAttrs.INSTANCE);
            return Unit.INSTANCE;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
