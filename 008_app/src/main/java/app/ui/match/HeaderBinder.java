/*
 * Sets the header ImageView's attributes through a HeaderConfigurer that keeps this binder as
 * host. HeaderConfigurer then follows the host chain from here to the outer object.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.ImageView;

public final class HeaderBinder extends Lambda implements Function1 {
    public final ChartLayoutBuilder host;

    public HeaderBinder(ChartLayoutBuilder host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object invoke(Object receiver$0) {
        ViewNode receiver = (ImageView) receiver$0;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.attr(new HeaderConfigurer(this));
        return Unit.INSTANCE;
    }
}
