/*
 * Sets up the locked player card image at 169 by 120. It picks one of two pictures by the
 * showExtra flag of the ButtonAssets found five owner links up.
 */
package app.ui.exit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LockedCardImage extends Lambda implements Function1 {
    public final LockedCardOwner owner;

    public LockedCardImage(LockedCardOwner owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object object) {
        n.b.a.a.m.e $receiver = (n.b.a.a.m.e) object;
        if ($receiver != null) {
            $receiver.a(169.0f, 120.0f);
            ButtonAssets assets = (ButtonAssets) owner.owner.owner.owner.owner.val$d.component;
            // When showExtra is true the Extra picture is used and the method returns early. When
            // it is false, control falls through to the Less picture below, so exactly one image
            // is set on each call.
            if (assets.showExtra) {
                n.b.a.a.a.i.a($receiver, assets.resolveImage("https://assets.example/cdn/archive/folder/ExitDetainment/PlayercardLocked_Extra.png"), false, 2, null);
                return Unit.INSTANCE;
            }
            n.b.a.a.a.i.a($receiver, assets.resolveImage("https://assets.example/cdn/archive/folder/ExitDetainment/PlayercardLocked_Less.png"), false, 2, null);
            return Unit.INSTANCE;
        }
        o.r.c.h.a("");
        throw null;
    }
}
