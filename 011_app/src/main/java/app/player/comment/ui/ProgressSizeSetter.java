/*
 * A shared stateless block that sets one float field of the given object to 50 and throws on a
 * null receiver. It keeps no state, so one instance serves every caller.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProgressSizeSetter extends Lambda implements Function1<g.b.a.a.m.g_2, Unit> {
    public static final ProgressSizeSetter INSTANCE = new ProgressSizeSetter();

    @Override
    public Unit invoke(g.b.a.a.m.g_2 progress) {
        if (progress != null) {
            progress.i = 50.0f;
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(progress, "receiver$0");
        throw null;
    }

    public ProgressSizeSetter() {
        super(1);
    }
}
