/*
 * Provides NULL_CHECK, a shared block that only checks its ClickParams argument and returns
 * Unit.INSTANCE, with no other effect.
 */
package app.player.comment.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import app.ui.plugin.ClickParams;


public final class NullCheckBlock extends Lambda implements Function1 {
    public static final NullCheckBlock NULL_CHECK = new NullCheckBlock();

    @Override // Function1
    public Object invoke(Object obj) {
        // An argument of another type fails the cast with ClassCastException, and null goes to
        // Intrinsics.throwNpe.
        if (((ClickParams) obj) != null) {
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("it");
        throw null;
    }

    public NullCheckBlock() {
        super(1);
    }
}
