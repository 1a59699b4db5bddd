/*
 * Receives a DetailPage node and sets its attributes through a CanvasBBinder built with this
 * instance. That binder walks back through owner to the ScoreBlockBuilder to find the chart model
 * that supplies the B settlement list.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;

public final class CanvasBinderHolder extends Lambda implements Function1 {
    public final ScoreBlockBuilder owner;

    @Override
    public Object invoke(Object obj) {
        ViewNode view = (DetailPage) obj;
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        view.attr(new CanvasBBinder(this));
        return Unit.INSTANCE;
    }

    public CanvasBinderHolder(ScoreBlockBuilder scoreBlockBuilder) {
        super(1);
        this.owner = scoreBlockBuilder;
    }
}
