/*
 * Builds a rich text row. It applies a new RowTextStyle built with this builder, then appends
 * three spans in order. Each span is a new n.b.a.a.m.t given scope.c_2, a text and a color number,
 * and is added through the n.b.a.a.m.k returned by scope.j().
 */
package app.ui.exit;

/**
 * Rich text row: its attributes and three spans, the middle one highlighted.
 */
public final class RowTextBuilder extends o.r.c.i implements o.r.b.b<n.b.a.a.m.o_2, o.n_2> {

    public final ExitScreenBuilder owner;

    public RowTextBuilder(ExitScreenBuilder exitScreenBuilder) {
        super(1);
        this.owner = exitScreenBuilder;
    }

    @Override // o.r.b.b
    public final o.n_2 a(n.b.a.a.m.o_2 $this$Row) {
        n.b.a.a.m.o_2 scope = $this$Row;
        if (scope != null) {
            scope.b(new RowTextStyle(this));
            n.b.a.a.m.t txt = new n.b.a.a.m.t();
            txt.a(scope.c_2);
            txt.b("");
            txt.b(new n.b.a.a.a.j(4294967295L));
            ((n.b.a.a.m.k) scope.j()).a(txt);
            n.b.a.a.m.t txt2 = new n.b.a.a.m.t();
            txt2.a(scope.c_2);
            // Only the middle span carries data, the label of the RowTextSource at holder.source,
            // and only it uses the second color number, 4294962519.
            txt2.b(((RowTextSource) this.owner.owner.holder.source).label);
            txt2.b(new n.b.a.a.a.j(4294962519L));
            ((n.b.a.a.m.k) scope.j()).a(txt2);
            n.b.a.a.m.t txt3 = new n.b.a.a.m.t();
            txt3.a(scope.c_2);
            txt3.b("");
            txt3.b(new n.b.a.a.a.j(4294967295L));
            ((n.b.a.a.m.k) scope.j()).a(txt3);
            return o.n_2.a;
        }
        o.r.c.h.a("");
        throw null;
    }
}
