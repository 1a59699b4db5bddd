/*
 * A shared stateless block that applies RowDividerStyler's attributes to a container view.
 * KeyboardInputStyler uses it for the last child view it adds.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultRatingStyler extends Lambda<Unit> implements Function1<DivView, Unit> {
    public static final DefaultRatingStyler INSTANCE = new DefaultRatingStyler();

    @Override
    public Unit invoke(DivView container) {
        if (container == null) {
            Intrinsics.throwNpe("receiver$0");
            throw null;
        }
        // Only attributes are set here; no events or children are added.
        container.attr(RowDividerStyler.INSTANCE);
        return Unit.INSTANCE;
    }

    public DefaultRatingStyler() {
        super(1);
    }
}
