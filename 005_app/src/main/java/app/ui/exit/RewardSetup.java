/*
 * Passes RewardIconStyle to the receiver container and then hands it a RewardIconContent and a
 * RewardLabelContent, in that order. Both keep this lambda, which leads back to
 * DetainmentScreenBinder.
 */
package app.ui.exit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RewardSetup extends Lambda implements Function1 {
    public final DetainmentScreenBinder owner;

    public RewardSetup(DetainmentScreenBinder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object object) {
        n.b.a.a.m.c $receiver = (n.b.a.a.m.c) object;
        if ($receiver != null) {
            $receiver.b(RewardIconStyle.INSTANCE);
            n.b.a.a.a.i.a($receiver, new RewardIconContent(this));
            n.b.a.a.a.i.a($receiver, new RewardLabelContent(this));
            return Unit.INSTANCE;
        }
        // The null receiver path ends in throw null.
        o.r.c.h.a("");
        throw null;
    }
}
