/*
 * Click handler with no effect: for any non-null ClickParams it returns the unit value. A null
 * argument ends in a NullPointerException.
 */
package app.player.comment.ui;

import app.ui.plugin.ClickParams;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class EmptyClickStyler extends Lambda implements Function1 {
    public static final EmptyClickStyler INSTANCE = new EmptyClickStyler();

    public EmptyClickStyler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        if (((ClickParams) obj) != null) {
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("it");
        throw null;
    }
}
