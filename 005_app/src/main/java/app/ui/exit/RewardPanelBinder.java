/*
 * Hands the receiver an ExitButtonDismissTwo and then an ExitButtonListener. Both keep this
 * lambda, which links them back through ExitPanelOwner.
 */
package app.ui.exit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RewardPanelBinder extends Lambda implements Function1 {
    public final ExitPanelOwner owner;

    public RewardPanelBinder(ExitPanelOwner owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object object) {
        n.b.a.a.m.h $receiver = (n.b.a.a.m.h) object;
        if ($receiver != null) {
            $receiver.b(new ExitButtonDismissTwo(this));
            $receiver.a(new ExitButtonListener(this));
            return Unit.INSTANCE;
        }
        // A null receiver gets neither part and ends in throw null.
        o.r.c.h.a("");
        throw null;
    }
}
