/*
 * Configures the image child that ClickAdapter creates. Attributes come from
 * ResizableImageRenderer and the event handler from ResolutionLoader. Both are given this binder,
 * so they can reach the ClickAdapter chain above it.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageView;

public final class ClickBinder extends Lambda implements Function1 {
    public final ClickAdapter owner;
    public ClickBinder(ClickAdapter owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object invoke(Object arg) {
        ImageView receiver = (ImageView)arg;
        if (receiver != null) {
            receiver.attr(new ResizableImageRenderer(this));
            receiver.event(new ResolutionLoader(this));
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
    }
}
