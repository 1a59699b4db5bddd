package app.ui.match;

import app.text.BoldTextFactory;
import com.tencent.kuikly.core.views.DivView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The notice while the battle has no settlement yet.
 */
public final class ScoreSeriesContent extends Lambda implements Function1 {
    /**
     * This builder has no state, so one shared instance serves every empty settlement.
     */
    public static final ScoreSeriesContent INSTANCE = new ScoreSeriesContent();

    public ScoreSeriesContent() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ((DivView) obj).addChild(new BoldTextFactory(), text -> {
            // The notice's text and style all come from SettlementEmptyStyler.
            text.attr(SettlementEmptyStyler.INSTANCE);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
