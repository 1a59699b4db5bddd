/*
 * Configures an image with attributes from ScoreLabelBuilder and a handler from ActionBuilder.
 * Both receive this instance, so each can reach RoomEventBinder through owner. Attributes are
 * applied before the event is registered.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageView;

public final class PairedCallbacks extends Lambda implements Function1 {
    public final RoomEventBinder owner;

    @Override
    public Object invoke(Object obj) {
        ImageView imageView = (ImageView) obj;
        if (imageView != null) {
            imageView.attr(new ScoreLabelBuilder(this));
            // The handler builder gets the same instance as the attribute builder, so both see the
            // same RoomEventBinder.
            imageView.event(new ActionBuilder(this));
            return Unit.INSTANCE;
        }
        // On a null receiver, checkNotNullParameter throws.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public PairedCallbacks(RoomEventBinder roomEventBinder) {
        super(1);
        this.owner = roomEventBinder;
    }
}
