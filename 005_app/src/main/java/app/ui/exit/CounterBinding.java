/*
 * Fills the two slots of a CounterState with CloseDaTask objects tagged 0 for first and 1 for
 * second. Each task gets this lambda and the same state, so both share one owner chain and one
 * state object.
 */
package app.ui.exit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.CloseDaTask;

public final class CounterBinding extends Lambda implements Function1 {
    public final CoinRewardBinding owner;

    public CounterBinding(CoinRewardBinding owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object object) {
        CounterState $receiver = (CounterState) object;
        if ($receiver != null) {
            $receiver.first = new CloseDaTask(0, this, $receiver);
            $receiver.second = new CloseDaTask(1, this, $receiver);
            return Unit.INSTANCE;
        }
        // The null receiver path ends in throw null.
        o.r.c.h.a("");
        throw null;
    }
}
