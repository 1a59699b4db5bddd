/*
 * Singleton input callback registered for the inputFocus event. It ignores its parameters apart
 * from rejecting null, so focusing the field causes no action here.
 */
package app.player.comment.ui;

import kotlin.jvm.internal.Intrinsics;

import com.tencent.kuikly.core.views.InputParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FocusCheck extends Lambda<Unit> implements Function1<InputParams, Unit> {
    public static final FocusCheck INSTANCE = new FocusCheck();

    public FocusCheck() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(InputParams inputParams) {
        apply(inputParams);
        return Unit.INSTANCE;
    }

    public final void apply(InputParams inputParams) {
        // A null parameter ends the call with an exception; otherwise it returns with no effect.
        if (inputParams == null) {
            Intrinsics.throwNpe("it");
            throw null;
        }
    }
}
