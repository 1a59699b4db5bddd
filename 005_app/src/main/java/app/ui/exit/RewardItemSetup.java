/*
 * Builds the view for a single reward entry. It keeps the RewardItem it was made for, passes
 * RewardHeaderStyle to the receiver, and then hands over a background binder, a counter binder and
 * a click listener.
 */
package app.ui.exit;

import app.ui.model.RewardItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RewardItemSetup extends Lambda implements Function1 {
    public final RewardsList owner;
    /**
     * The reward entry this setup stands for; the nested binders reach it through the owner they
     * are given.
     */
    public final RewardItem reward;

    public RewardItemSetup(RewardsList owner, RewardItem reward) {
        super(1);
        this.owner = owner;
        this.reward = reward;
    }

    @Override
    public Object invoke(Object $receiver) {
        n.b.a.a.m.c $receiver2 = (n.b.a.a.m.c) $receiver;
        if ($receiver2 != null) {
            $receiver2.b(RewardHeaderStyle.INSTANCE);
            // Each nested binder gets this object, so it can read reward and also climb to
            // RewardsList.
            n.b.a.a.a.i.a($receiver2, new RewardBackgroundBinder(this));
            n.b.a.a.a.i.a($receiver2, new RewardCounterBinder(this));
            n.b.a.a.a.i.g($receiver2, new RewardClickListener(this));
            return Unit.INSTANCE;
        }
        o.r.c.h.a("");
        throw null;
    }
}
