package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared attribute block setting one fixed 3.0 value.
 */
public final class SpacerAttrs extends Lambda implements Function1 {
    public static final SpacerAttrs INSTANCE = new SpacerAttrs();

    public SpacerAttrs() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        g.b.a.a.a.h_2 attr = (g.b.a.a.m.d) o;
        if (attr != null) {
            attr.d(3.0f);
            return Unit.INSTANCE;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
