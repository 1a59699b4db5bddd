/*
 * Configures an ImageView in two steps: SettlementBlockBuilder sets its attributes, then
 * ListenerBinder2 sets its click handling. Both are handed this instance, so they can reach the
 * RoomEventBinder held in owner.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageView;

public final class BindingsBinder extends Lambda implements Function1 {
    public final RoomEventBinder owner;

    @Override
    public Object invoke(Object obj) {
        ImageView view = (ImageView) obj;
        // A null view ends in a NullPointerException naming the receiver.
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        view.attr(new SettlementBlockBuilder(this));
        view.event(new ListenerBinder2(this));
        return Unit.INSTANCE;
    }

    public BindingsBinder(RoomEventBinder roomEventBinder) {
        super(1);
        this.owner = roomEventBinder;
    }
}
