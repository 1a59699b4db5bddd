/*
 * A callback that takes a g.b.a.a.m.q node and passes it a new StarIconBinder built around this
 * instance. That binder later reads the StarRatingBar style through owner.owner.this$0.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImageConfigurer extends Lambda implements Function1 {
    /**
     * StarIconBinder follows this ChangeOwner link to reach the StarRatingBar.
     */
    public final ChangeOwner owner;

    public ImageConfigurer(ChangeOwner q1Var) {
        super(1);
        this.owner = q1Var;
    }

    @Override
    public Object invoke(Object obj) {
        g.b.a.a.m.q qVar = (g.b.a.a.m.q) obj;
        if (qVar != null) {
            qVar.b(new StarIconBinder(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
