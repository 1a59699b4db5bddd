/*
 * Kotlin function object that, when run on an image view, attaches a ListenerHandler4 attribute
 * block built from this binder. Through this binder, the block can reach the ListenerPanel4 owner.
 * A null view fails the Kotlin parameter check.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.ImageView;

public final class ListenerBinder4 extends Lambda implements Function1 {
    public final ListenerPanel4 owner;

    public ListenerBinder4(ListenerPanel4 listenerPanel4) {
        super(1);
        this.owner = listenerPanel4;
    }

    @Override
    public Object invoke(Object obj) {
        ViewNode receiver = (ImageView) obj;
        if (receiver != null) {
            receiver.attr(new ListenerHandler4(this));
            return Unit.INSTANCE;
        }
        // Reached only with a null view; the check throws and names the receiver.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
