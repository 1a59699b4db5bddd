/*
 * Event block for a star item that passes a new StarClick, built around this instance, to a on the
 * event object; a null receiver ends in throw null.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StarItemEvents extends Lambda implements Function1 {
    public final StarItemBlock owner;

    public StarItemEvents(StarItemBlock owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        g.b.a.a.a.h0.e event = (g.b.a.a.m.e) o;
        if (event != null) {
            event.a(new StarClick(this));
            return Unit.INSTANCE;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
