/*
 * Sets up the reward background image. It calls i() on the receiver, passes 1.5 four times where
 * the sibling image lambdas pass zeros, and resolves the picture through the PrizeList found four
 * owner links up.
 */
package app.ui.exit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RewardBackgroundImage2 extends Lambda implements Function1 {
    public final RewardBackgroundOwner owner;

    public RewardBackgroundImage2(RewardBackgroundOwner owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object object) {
        n.b.a.a.m.e $receiver = (n.b.a.a.m.e) object;
        if ($receiver != null) {
            $receiver.i();
            $receiver.a(1.5f, 1.5f, 1.5f, 1.5f);
            n.b.a.a.a.i.a($receiver, ((PrizeList) owner.owner.owner.owner.val$d.component).resolveImage("https://assets.example/cdn/archive/folder/ExitDetainment/RewardBackground.png"), false, 2, null);
            return Unit.INSTANCE;
        }
        // A null receiver is not set up; the method ends in throw null.
        o.r.c.h.a("");
        throw null;
    }
}
