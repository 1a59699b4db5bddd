/*
 * Gives a child view built for a RenderBinder a CoverImageStyle block, after rejecting a null
 * argument; the block keeps this lambda so it can climb back to the owner.
 */
package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardBackgroundInit extends Lambda implements Function1 {
    public final RenderBinder owner;

    @Override
    public Object invoke(Object obj) {
        c.b.a.a.a.o imageView = (c.b.a.a.m.g) obj;
        if (imageView == null) {
            Intrinsics.a("");
            throw null;
        }
        imageView.b(new CoverImageStyle(this));
        return Unit.INSTANCE;
    }

    public CardBackgroundInit(RenderBinder r) {
        super(1);
        this.owner = r;
    }
}
