/*
 * Sets up the player card number and bonus image. It calls i() on the receiver, passes four zeros,
 * and resolves the picture through the PlayerCardAssets found eight owner links up.
 */
package app.ui.exit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayerCardNumImage extends Lambda implements Function1 {
    public final PlayerCardOwner owner;

    public PlayerCardNumImage(PlayerCardOwner owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object object) {
        n.b.a.a.m.e $receiver = (n.b.a.a.m.e) object;
        if ($receiver != null) {
            $receiver.i();
            $receiver.a(0.0f, 0.0f, 0.0f, 0.0f);
            // The eight hops follow the binder nesting exactly; any added or removed binder level
            // changes how many are needed.
            n.b.a.a.a.i.a($receiver, ((PlayerCardAssets) owner.owner.owner.owner.owner.owner.owner.owner.val$d.component).resolveImage("https://assets.example/cdn/archive/folder/ExitDetainment/PlayercardNumAndBonus.png"), false, 2, null);
            return Unit.INSTANCE;
        }
        o.r.c.h.a("");
        throw null;
    }
}
