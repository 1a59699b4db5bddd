/*
 * Hands the receiver a LotteryButtonImage built around this lambda, which gives the image its link
 * back through LotteryOwnerTwo.
 */
package app.ui.exit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LotteryPanelBinder extends Lambda implements Function1 {
    public final LotteryOwnerTwo owner;

    public LotteryPanelBinder(LotteryOwnerTwo owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object object) {
        n.b.a.a.a.o_2 $receiver = (n.b.a.a.m.h) object;
        if ($receiver != null) {
            $receiver.b(new LotteryButtonImage(this));
            return Unit.INSTANCE;
        }
        // A null receiver ends in throw null.
        o.r.c.h.a("");
        throw null;
    }
}
