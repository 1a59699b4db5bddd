package app.ui.match;

import app.widget.ImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Adds an image whose attributes come from SegmentBuilder. Events are not attached here.
 */
public final class ListenerBinder3 extends Lambda implements Function1 {
    public final RowLayoutAction owner;

    @Override
    public Object invoke(Object obj) {
        ImageView imageView = (ImageView) obj;
        if (imageView != null) {
            imageView.attr(new SegmentBuilder(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }

    public ListenerBinder3(RowLayoutAction rowLayoutAction) {
        super(1);
        this.owner = rowLayoutAction;
    }
}
