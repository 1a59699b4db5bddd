/*
 * Fills a CounterState's first and second slots with ResultHandler objects tagged 0 and 1. Each
 * one keeps this lambda, which leads back to CoinRewardListener, and the same state object.
 */
package app.ui.exit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.ResultHandler;

public final class CounterClickBinding extends Lambda implements Function1 {
    public final CoinRewardListener owner;

    public CounterClickBinding(CoinRewardListener owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object object) {
        CounterState $receiver = (CounterState) object;
        if ($receiver != null) {
            $receiver.first = new ResultHandler(0, this, $receiver);
            $receiver.second = new ResultHandler(1, this, $receiver);
            return Unit.INSTANCE;
        }
        // A null state skips setup and ends in throw null.
        o.r.c.h.a("");
        throw null;
    }
}
