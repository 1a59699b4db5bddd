/*
 * Kotlin function object that, when run on an image view, attaches an attribute block built as a
 * new ActionHandler3-owned ActionHandlerImpl3 given this binder, so the block can reach the owner
 * field. A null view fails the Kotlin parameter check, which throws.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.ImageView;

public final class ActionBinder3 extends Lambda implements Function1 {
    public final ActionHandler3 owner;

    public ActionBinder3(ActionHandler3 actionHandler3) {
        super(1);
        this.owner = actionHandler3;
    }

    @Override
    public Object invoke(Object obj) {
        ViewNode receiver = (ImageView) obj;
        if (receiver != null) {
            receiver.attr(new ActionHandlerImpl3(this));
            return Unit.INSTANCE;
        }
        // Reached only with a null view; checkNotNullParameter throws here, naming the receiver,
        // so the throw after it does not run.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
