/*
 * Sets up a CounterView for the coin reward by passing it CoinRewardStyle and then a new
 * CounterBinding that keeps this lambda, so the nested binding can climb back through owner.
 */
package app.ui.exit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CoinRewardBinding extends Lambda implements Function1 {
    public final CoinOwner owner;

    public CoinRewardBinding(CoinOwner owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object object) {
        CounterView $receiver = (CounterView) object;
        if ($receiver != null) {
            $receiver.b(CoinRewardStyle.INSTANCE);
            $receiver.a(new CounterBinding(this));
            return Unit.INSTANCE;
        }
        // A null receiver never returns normally; this path ends in throw null.
        o.r.c.h.a("");
        throw null;
    }
}
