package app.ui.match;

import com.tencent.kuikly.core.views.ImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The banned map's mask over its card.
 */
public final class ScoreBoardBinder extends Lambda implements Function1 {
    /**
     * This builder has no state, so one shared mask builder serves every banned card.
     */
    public static final ScoreBoardBinder INSTANCE = new ScoreBoardBinder();

    public ScoreBoardBinder() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ((ImageView) obj).attr(ChartMaskPainter.INSTANCE);
        return Unit.INSTANCE;
    }
}
