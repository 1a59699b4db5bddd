/*
 * Lays out a row of five children. When invoked on a DivView it applies SpacingStyler, then adds
 * five RatingScreen children; each is set up by an ItemBinder that holds this action and the
 * child's index from 0 to 4. A null container throws before anything is added.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RegisterItemsAction extends Lambda implements Function1 {
    public final ChartSeriesBlock owner;

    @Override
    public Object invoke(Object obj) {
        DivView container = (DivView) obj;
        if (container != null) {
            container.attr(SpacingStyler.INSTANCE);
            for (int index = 0; index < 5; index++) {
                ItemBinder starInit = new ItemBinder(this, index);
                container.addChild(new RatingScreen(), starInit);
            }
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwNpe("receiver$0");
            throw null;
        }
    }

    public RegisterItemsAction(ChartSeriesBlock ratingBarView) {
        super(1);
        this.owner = ratingBarView;
    }
}
