package app.ui.match;

import com.tencent.kuikly.core.views.DivView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The control score's left margin.
 */
public final class BlastScoreStyle extends Lambda implements Function1 {
    public static final BlastScoreStyle INSTANCE = new BlastScoreStyle();

    public BlastScoreStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ((DivView) obj).attr(attr -> {
            attr.width(8.0f);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
