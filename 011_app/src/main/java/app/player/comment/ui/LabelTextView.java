/*
 * Label view block that passes a LabelTextAttrs built around this instance to b. This lets the
 * attributes read the model through ChangeOwner; a null receiver ends in throw null.
 */
package app.player.comment.ui;

import app.player.common.view.LabelView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LabelTextView extends Lambda implements Function1 {
    public final ChangeOwner owner;

    public LabelTextView(ChangeOwner owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        g.b.a.a.a.s view = (LabelView) o;
        if (view != null) {
            view.b(new LabelTextAttrs(this));
            return Unit.INSTANCE;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
