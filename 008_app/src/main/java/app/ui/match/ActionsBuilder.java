/*
 * Builds the content of a scroll view. The receiver gets its size attributes, then exactly one
 * bold text child whose setup runs through SectionBuilder, and from there back to the
 * ChartLayoutBuilder held in host.
 */
package app.ui.match;

import app.scroll.ScrollViewRenderer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.text.BoldTextFactory;

/**
 * Applies ChartSizeStyle first, then nests a SectionBuilder whose host is this builder.
 */
public final class ActionsBuilder extends Lambda implements Function1 {
    public final ChartLayoutBuilder host;

    public ActionsBuilder(ChartLayoutBuilder host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object invoke(Object obj) {
        ScrollViewRenderer receiver = (ScrollViewRenderer) obj;
        // A null receiver fails with a NullPointerException naming receiver$0, before any
        // attribute or child is applied.
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.attr(ChartSizeStyle.INSTANCE);
        receiver.addChild(new BoldTextFactory(), new SectionBuilder(this));
        return Unit.INSTANCE;
    }
}
