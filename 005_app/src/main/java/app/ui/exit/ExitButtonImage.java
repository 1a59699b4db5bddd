/*
 * Sets up the smaller exit button image at 130 by 40 with a second value of 6. The picture is
 * resolved through the PlayerCardAssets found four owner links up, at val$d.component.
 */
package app.ui.exit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitButtonImage extends Lambda implements Function1 {
    public final ExitButtonSetupOwner owner;

    public ExitButtonImage(ExitButtonSetupOwner owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object object) {
        n.b.a.a.m.e $receiver = (n.b.a.a.m.e) object;
        if ($receiver != null) {
            $receiver.a(130.0f, 40.0f);
            $receiver.d(6.0f);
            // resolveImage turns the fixed asset path into the image source; the false, 2, null
            // tail is passed the same way in every image lambda here.
            n.b.a.a.a.i.a($receiver, ((PlayerCardAssets) owner.owner.owner.owner.val$d.component).resolveImage("https://assets.example/cdn/archive/folder/ExitDetainment/Bt_Exit_S.png"), false, 2, null);
            return Unit.INSTANCE;
        }
        o.r.c.h.a("");
        throw null;
    }
}
