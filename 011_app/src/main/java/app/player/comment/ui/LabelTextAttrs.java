/*
 * Label text attributes. It passes 8.0 to both i and n, passes the string of a fixed color object
 * to c with the key "color", and passes to b the labelText of the ListViewState model reached
 * through owner.owner.this$0.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LabelTextAttrs extends Lambda implements Function1 {
    public final LabelTextView owner;

    public LabelTextAttrs(LabelTextView owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        g.b.a.a.m.z0 attr = (g.b.a.a.m.z0) o;
        if (attr != null) {
            attr.i(8.0f);
            attr.n(8.0f);
            attr.c("color", new g.b.a.a.a.m(4286613906L).toString());
            attr.b(ListViewState.modelOf(this.owner.owner.this$0).labelText);
            return Unit.INSTANCE;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
