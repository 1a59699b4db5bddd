/*
 * Kotlin function object that, when run on an image view, attaches a RouteHandler attribute block
 * built from this binder. Through this binder, the block can reach the ScoreBoardRenderer owner. A
 * null view fails the Kotlin parameter check.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.ImageView;

public final class RouteBinder extends Lambda implements Function1 {
    public final ScoreBoardRenderer owner;

    public RouteBinder(ScoreBoardRenderer scoreBoardRenderer) {
        super(1);
        this.owner = scoreBoardRenderer;
    }

    @Override
    public Object invoke(Object obj) {
        ViewNode receiver = (ImageView) obj;
        if (receiver != null) {
            receiver.attr(new RouteHandler(this));
            return Unit.INSTANCE;
        }
        // Reached only with a null view; the check throws and names the receiver.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
