/*
 * Callback that requires an ImageView node and applies a TitleTextStyle attribute block to it.
 * TitleTextStyle receives this binder, so it can walk the owner chain up to the header view whose
 * icon it shows.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.ImageView;

public final class ChartDataBinder extends Lambda implements Function1 {
    public final ChartDataSection owner;

    public ChartDataBinder(ChartDataSection owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        ViewNode builder = (ImageView) value;
        builder.attr(new TitleTextStyle(this));
        return Unit.INSTANCE;
    }
}
