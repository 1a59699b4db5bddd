/*
 * Sets up an image view by applying BackIconBuilder to its attributes and ListBinder to its
 * events. The image therefore gets an intercepted click that routes to a RatingPopupHandler.
 */
package app.player.comment.ui;

import kotlin.jvm.functions.Function1;
import com.tencent.kuikly.core.views.ImageView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ContainerSetup extends Lambda implements Function1 {
    public static final ContainerSetup INSTANCE = new ContainerSetup();

    public ContainerSetup() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ImageView container = (ImageView) obj;
        if (container != null) {
            container.attr(BackIconBuilder.INSTANCE);
            container.event(ListBinder.INSTANCE);
            return Unit.INSTANCE;
        }
        // A null image view ends in a NullPointerException.
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
