/*
 * Callback that requires an ImageView node and gives it attributes from a ChartEventContent built
 * around this binder. The ChartEventSection owner stays reachable through it, and any other node
 * type fails the cast.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.ImageView;

public final class ChartEventBinder extends Lambda implements Function1 {
    public final ChartEventSection owner;

    public ChartEventBinder(ChartEventSection owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        ViewNode builder = (ImageView) value;
        builder.attr(new ChartEventContent(this));
        return Unit.INSTANCE;
    }
}
