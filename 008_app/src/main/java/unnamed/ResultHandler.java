/*
 * Forwards a DrawContext and two numbers to MaskedScoreView's static mask drawers: kind 0 calls
 * drawStartMask and kind 1 calls drawEndMask. The view is reached from the captured
 * ChartAxesConfig through owner.owner.owner.this$0.
 */
package unnamed;

import app.client.core.kit.widget.DrawContext;
import app.ui.match.ChartAxesConfig;
import app.ui.match.MaskedScoreView;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultHandler extends Lambda implements Function3 {
    // selects which variant invoke() runs
    public final int $kind;
    /**
     * Must be a ChartAxesConfig whose three nested owner links are set; invoke walks them to reach
     * the view.
     */
    public final Object receiver$0;

    public ResultHandler(int kind, Object obj) {
        super(3);
        this.$kind = kind;
        this.receiver$0 = obj;
    }

    @Override
    public final Object invoke(Object receiver, Object receiver2, Object receiver3) {
        switch (this.$kind) {
            case 0:
                DrawContext receiver4 = (DrawContext) receiver;
                // Both numbers are unboxed from Number before the context is checked. An argument
                // that is not a Number fails here with ClassCastException.
                float f1 = ((Number) receiver2).floatValue();
                float f2 = ((Number) receiver3).floatValue();
                if (receiver4 != null) {
                    // Passes the view, the context and both floats, unchanged, to the static
                    // start-mask drawer.
                    MaskedScoreView.drawStartMask(((ChartAxesConfig) this.receiver$0).owner.owner.owner.this$0, receiver4, f1, f2);
                    return Unit.INSTANCE;
                }
                // A null context throws NullPointerException naming the context parameter, so
                // nothing is drawn.
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            case 1:
                DrawContext receiver5 = (DrawContext) receiver;
                float f3 = ((Number) receiver2).floatValue();
                float f4 = ((Number) receiver3).floatValue();
                if (receiver5 != null) {
                    MaskedScoreView.drawEndMask(((ChartAxesConfig) this.receiver$0).owner.owner.owner.this$0, receiver5, f3, f4);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            default:
                // Any kind besides 0 and 1 throws NullPointerException.
                throw null;
        }
    }
}
