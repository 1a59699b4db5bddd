/*
 * Event block for the sliding panel. It wraps a new PanelAnimationComplete in h0.d and passes it
 * to a together with the ANIMATION_COMPLETE event name, so the handler is tied to this panel's
 * events.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SlidingPanelEvents extends Lambda implements Function1 {
    public final SlidingPanelView owner;

    public SlidingPanelEvents(SlidingPanelView owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        g.b.a.a.a.h0.e event = (g.b.a.a.m.e) o;
        if (event != null) {
            PanelAnimationComplete onComplete = new PanelAnimationComplete(this);
            event.a(g.b.a.a.a.h0.f.ANIMATION_COMPLETE.a(), new g.b.a.a.a.h0.d(onComplete));
            return Unit.INSTANCE;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
