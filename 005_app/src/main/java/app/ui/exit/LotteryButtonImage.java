/*
 * Sets up the clickable lottery button image. It calls i() on the receiver, passes four zeros, and
 * loads the picture through the AssetSource found seven owner links up, at val$d.component.
 */
package app.ui.exit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LotteryButtonImage extends Lambda implements Function1 {
    public final LotteryPanelBinder owner;

    public LotteryButtonImage(LotteryPanelBinder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object object) {
        n.b.a.a.m.e $receiver = (n.b.a.a.m.e) object;
        if ($receiver != null) {
            $receiver.i();
            $receiver.a(0.0f, 0.0f, 0.0f, 0.0f);
            // The seven owner hops must match how the binders are nested; changing that nesting
            // breaks this lookup.
            n.b.a.a.a.i.a($receiver, ((AssetSource) owner.owner.owner.owner.owner.owner.owner.val$d.component).resolveImage("https://assets.example/cdn/archive/folder/ExitDetainment/Bt_LotteryClickable.png"), false, 2, null);
            return Unit.INSTANCE;
        }
        o.r.c.h.a("");
        throw null;
    }
}
