/*
 * Fills a CounterState's first and second slots with ApplyViewStateLambda objects tagged 0 and 1.
 * Both are given this lambda and the same state, so they share one owner chain and act on one
 * state object.
 */
package app.ui.exit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.ApplyViewStateLambda;

public final class CounterBindingTwo extends Lambda implements Function1 {
    public final CounterOwner owner;

    public CounterBindingTwo(CounterOwner owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object object) {
        CounterState $receiver = (CounterState) object;
        if ($receiver != null) {
            $receiver.first = new ApplyViewStateLambda(0, this, $receiver);
            $receiver.second = new ApplyViewStateLambda(1, this, $receiver);
            return Unit.INSTANCE;
        }
        // A null state never returns; the method ends in throw null.
        o.r.c.h.a("");
        throw null;
    }
}
