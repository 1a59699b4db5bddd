/*
 * A click handler that does nothing except reject a null argument. ModelListener registers its
 * single shared instance so that footer clicks are handled with no effect.
 */
package app.player.comment.ui;

import app.ui.plugin.ClickParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpHandler extends Lambda implements Function1 {
    public static final NoOpHandler instance = new NoOpHandler();

    public NoOpHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ClickParams clickParams = (ClickParams) obj;
        if (clickParams != null) {
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("it");
        throw null;
    }
}
