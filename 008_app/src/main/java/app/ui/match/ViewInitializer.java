/*
 * Sets up a div with BackgroundFrameRenderer attributes and a SettlementTabEvent handler, then
 * adds one image child configured by ButtonBindAction. The handler and the image setup both get
 * this initializer as owner, which links them to the RoomEventBinder.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ImageView;

public final class ViewInitializer extends Lambda implements Function1 {
    public final RoomEventBinder owner;
    public ViewInitializer(RoomEventBinder owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object invoke(Object arg) {
        DivView receiver = (DivView)arg;
        if (receiver != null) {
            receiver.attr(BackgroundFrameRenderer.INSTANCE);
            receiver.event(new SettlementTabEvent(this));
            receiver.addChild(new ImageView(), new ButtonBindAction(this));
            return Unit.INSTANCE;
        } else {
            // A null receiver throws through checkNotNullParameter.
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
    }
}
