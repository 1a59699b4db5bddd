package app.torravo;

import com.tencent.kuikly.core.views.DivView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * An empty gap above the cards.
 */
public final class SpacerStyle extends Lambda implements Function1 {
    public static final SpacerStyle INSTANCE = new SpacerStyle();

    public SpacerStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ((DivView) obj).attr(attr -> {
            // A fixed 10 units high; the width is left to the layout.
            attr.height(10.0f);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
