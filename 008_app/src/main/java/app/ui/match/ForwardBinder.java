/*
 * Styles an ImageView by applying the shared IconStyleInitializer attributes. Neither lambda
 * carries state, so both are used as single static instances that can be passed to any number of
 * views.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.ImageView;

public final class ForwardBinder extends Lambda implements Function1 {
    public static final ForwardBinder INSTANCE = new ForwardBinder();

    @Override
    public Object invoke(Object obj) {
        ViewNode view = (ImageView) obj;
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        view.attr(IconStyleInitializer.INSTANCE);
        return Unit.INSTANCE;
    }

    public ForwardBinder() {
        super(1);
    }
}
