/*
 * Applies attributes to an ImageView through SegmentBuilder, handing it this instance so it can
 * reach RowLayoutAction via owner. No event or child is added here.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageView;

public final class ListenerBinder3 extends Lambda implements Function1 {
    public final RowLayoutAction owner;

    @Override
    public Object invoke(Object obj) {
        ImageView imageView = (ImageView) obj;
        if (imageView != null) {
            // A new SegmentBuilder is created on each call because it holds this instance.
            imageView.attr(new SegmentBuilder(this));
            return Unit.INSTANCE;
        }
        // A null receiver makes checkNotNullParameter throw.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public ListenerBinder3(RowLayoutAction rowLayoutAction) {
        super(1);
        this.owner = rowLayoutAction;
    }
}
