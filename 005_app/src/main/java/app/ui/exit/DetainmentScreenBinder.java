/*
 * Assembles the detainment screen container. It passes DetainmentScreenStyle to the receiver and
 * then hands over five parts in a fixed order: DetainmentLayout, DetainmentFrame, ExitHeaderRows,
 * DetainmentTitle and RewardSetup. Each part keeps this binder so it can reach
 * DetainmentScreenState.
 */
package app.ui.exit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DetainmentScreenBinder extends Lambda implements Function1 {
    public final DetainmentScreenState owner;

    public DetainmentScreenBinder(DetainmentScreenState owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object object) {
        n.b.a.a.m.c $receiver = (n.b.a.a.m.c) object;
        if ($receiver != null) {
            $receiver.b(DetainmentScreenStyle.INSTANCE);
            n.b.a.a.a.i.b($receiver, new DetainmentLayout(this));
            n.b.a.a.a.i.a($receiver, new DetainmentFrame(this));
            // ExitHeaderRows reads the screen's count through this binder's owner.val$d, so it
            // must be built with this binder and not a fresh one.
            n.b.a.a.a.i.f($receiver, new ExitHeaderRows(this));
            n.b.a.a.a.i.h($receiver, new DetainmentTitle(this));
            n.b.a.a.a.i.h($receiver, new RewardSetup(this));
            return Unit.INSTANCE;
        }
        o.r.c.h.a("");
        throw null;
    }
}
