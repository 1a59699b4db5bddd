/*
 * Wraps each non-null view it receives with an IconTextRenderer built from this binder, so the
 * renderer can reach the CardSetup in the shared holder through SilverHost.
 */
package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RenderBinder extends Lambda implements Function1 {
    public final SilverHost owner;

    public RenderBinder(SilverHost silverHost) {
        super(1);
        this.owner = silverHost;
    }

    @Override
    public Object invoke(Object obj) {
        c.b.a.a.a.o view = (c.b.a.a.m.g) obj;
        if (view == null) {
            d.r.c.h.a("");
            throw null;
        }
        view.b(new IconTextRenderer(this));
        return Unit.INSTANCE;
    }
}
