package app.ui.match;

import com.tencent.kuikly.core.views.ImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The map card's frame image.
 */
public final class ProgressStyleBuilder extends Lambda implements Function1 {
    /**
     * This builder has no state, so one shared instance serves every map card.
     */
    public static final ProgressStyleBuilder INSTANCE = new ProgressStyleBuilder();

    public ProgressStyleBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ((ImageView) obj).attr(MapBackgroundBuilder2.INSTANCE);
        return Unit.INSTANCE;
    }
}
