/*
 * Sets up a CounterView by passing it CoinCounterStyle and then a CounterClickBinding that keeps
 * this lambda, which lets the click binding walk back to CoinRewardOwner through owner.
 */
package app.ui.exit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CoinRewardListener extends Lambda implements Function1 {
    public final CoinRewardOwner owner;

    public CoinRewardListener(CoinRewardOwner owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object invoker) {
        CounterView $receiver = (CounterView) invoker;
        if ($receiver != null) {
            $receiver.b(CoinCounterStyle.INSTANCE);
            $receiver.a(new CounterClickBinding(this));
            return Unit.INSTANCE;
        }
        // The null receiver path does not return; it ends in throw null.
        o.r.c.h.a("");
        throw null;
    }
}
