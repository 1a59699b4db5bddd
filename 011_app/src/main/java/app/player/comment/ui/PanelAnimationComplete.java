/*
 * Handler that SlidingPanelEvents pairs with the ANIMATION_COMPLETE event name. When the store's
 * panel offset is positive, it gets the scroller from scrollerRef and passes that scroller a new
 * x0 built around it.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PanelAnimationComplete extends Lambda implements Function1 {
    public final SlidingPanelEvents owner;

    public PanelAnimationComplete(SlidingPanelEvents owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        g.b.a.a.a.h0.a params = (g.b.a.a.a.h0.a) o;
        if (params != null) {
            // An offset of zero or less skips the scroller entirely. A null scrollerRef, or a ref
            // whose a() returns null, is skipped the same way.
            if (RatingCommentStore.panelOffset(this.owner.owner.owner.owner.owner.this$0) > 0) {
                g.b.a.a.a.e0<g.b.a.a.m.y0> scrollerRef = this.owner.owner.owner.owner.owner.this$0.scrollerRef;
                if (scrollerRef != null) {
                    g.b.a.a.m.y0 scroller = scrollerRef.a();
                    if (scroller != null) {
                        scroller.a(new g.b.a.a.m.x0(scroller));
                    }
                }
            }
            return Unit.INSTANCE;
        }
        h.p.c.i.a("it");
        throw null;
    }
}
