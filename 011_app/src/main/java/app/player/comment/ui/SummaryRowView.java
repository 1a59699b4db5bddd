/*
 * Builds the summary row. It passes the shared SummaryRowAttrs to b, then passes the leadingCell,
 * centerCell and trailingCell blocks of SummaryRowParts to j.f, in that order.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SummaryRowView extends Lambda implements Function1 {
    public static final SummaryRowView INSTANCE = new SummaryRowView();

    public SummaryRowView() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        g.b.a.a.m.f view = (g.b.a.a.m.f) o;
        if (view != null) {
            view.b(SummaryRowAttrs.INSTANCE);
            g.b.a.a.a.j.f(view, SummaryRowParts.leadingCell);
            g.b.a.a.a.j.f(view, SummaryRowParts.centerCell);
            g.b.a.a.a.j.f(view, SummaryRowParts.trailingCell);
            return Unit.INSTANCE;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
