/*
 * A zero-argument Kotlin function object whose invoke asks the shared base room time counter to
 * save its time and then returns Unit.
 */
package app.jalderel.coroutine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Callback that saves the current room's accumulated time when invoked.
 */
public final class RoomTimeCounter extends Lambda implements Function0 {
    public static final RoomTimeCounter INSTANCE = new RoomTimeCounter();

    public RoomTimeCounter() {
        // The arity passed to Lambda is zero, matching Function0's no-argument invoke.
        super(0);
    }

    @Override
    public Object invoke() {
        app.jalderel.base.RoomTimeCounter.instance.saveTime();
        return Unit.INSTANCE;
    }
}
