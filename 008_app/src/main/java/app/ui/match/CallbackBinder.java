/*
 * Kotlin function object that, when run on a text view, attaches a HeaderTextStyler attribute
 * block built from this binder. Through this binder, the block can reach the BombStateActionBinder
 * owner. A null view fails the Kotlin parameter check, which throws.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.TextView;

public final class CallbackBinder extends Lambda implements Function1 {
    public final BombStateActionBinder owner;

    public CallbackBinder(BombStateActionBinder bombStateActionBinder) {
        super(1);
        this.owner = bombStateActionBinder;
    }

    @Override
    public Object invoke(Object obj) {
        ViewNode receiver = (TextView) obj;
        if (receiver != null) {
            receiver.attr(new HeaderTextStyler(this));
            return Unit.INSTANCE;
        }
        // Reached only with a null view; the check throws and names the receiver.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
