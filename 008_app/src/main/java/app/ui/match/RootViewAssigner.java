/*
 * Callback that takes a ViewRef and stores it in roundData on the outer object reached four owners
 * up. Each call overwrites the reference stored there before.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.ViewRef;

public final class RootViewAssigner extends Lambda implements Function1 {
    public final ScoreScreenBuilder owner;

    public RootViewAssigner(ScoreScreenBuilder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        ViewRef it = (ViewRef) value;
        owner.owner.owner.owner.outer.roundData = it;
        return Unit.INSTANCE;
    }
}
