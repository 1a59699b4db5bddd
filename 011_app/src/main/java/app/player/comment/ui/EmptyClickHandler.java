/*
 * Singleton click callback that performs no action beyond rejecting a null argument. HeaderStyle
 * passes it to intercepted, so a click there is handled by a callback that does nothing.
 */
package app.player.comment.ui;

import kotlin.jvm.internal.Intrinsics;

import app.ui.plugin.ClickParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyClickHandler extends Lambda<Unit> implements Function1<ClickParams, Unit> {
    public static final EmptyClickHandler INSTANCE = new EmptyClickHandler();

    public EmptyClickHandler() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ClickParams clickParams) {
        apply(clickParams);
        return Unit.INSTANCE;
    }

    public final void apply(ClickParams clickParams) {
        // A null click payload ends the call with an exception; any other payload returns with no
        // effect.
        if (clickParams == null) {
            Intrinsics.throwNpe("it");
            throw null;
        }
    }
}
