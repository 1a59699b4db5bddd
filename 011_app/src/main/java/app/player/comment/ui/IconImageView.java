package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared view builder that only applies the icon image attributes.
 */
public final class IconImageView extends Lambda implements Function1 {
    public static final IconImageView INSTANCE = new IconImageView();

    public IconImageView() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        g.b.a.a.a.s view = (g.b.a.a.m.q) o;
        if (view != null) {
            view.b(IconImageAttrs.INSTANCE);
            return Unit.INSTANCE;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
