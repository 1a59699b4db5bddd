/*
 * Content box block that passes a new ContentBoxAttrs, built around this instance, to b on the
 * receiver. This gives the attributes a path back to ContentBlock through owner.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ContentBoxView extends Lambda implements Function1 {
    public final ContentBlock owner;

    public ContentBoxView(ContentBlock owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        g.b.a.a.a.s view = (g.b.a.a.m.f) o;
        if (view != null) {
            view.b(new ContentBoxAttrs(this));
            return Unit.INSTANCE;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
