/*
 * Passes SecondaryButtonSizeStyle to the receiver container and then hands it a HttpClientProvider
 * and an ExitButtonDismiss, both built around this lambda so they can reach ViewportHandler's
 * owner chain.
 */
package app.ui.exit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitButtonSetup extends Lambda implements Function1 {
    public final ViewportHandler owner;

    public ExitButtonSetup(ViewportHandler owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object object) {
        n.b.a.a.m.c $receiver = (n.b.a.a.m.c) object;
        if ($receiver != null) {
            $receiver.b(SecondaryButtonSizeStyle.INSTANCE);
            n.b.a.a.a.i.a($receiver, new HttpClientProvider(this));
            n.b.a.a.a.i.g($receiver, new ExitButtonDismiss(this));
            return Unit.INSTANCE;
        }
        // A null receiver gets no style or children and ends in throw null.
        o.r.c.h.a("");
        throw null;
    }
}
