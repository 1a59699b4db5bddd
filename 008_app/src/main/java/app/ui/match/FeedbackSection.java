/*
 * Builds the feedback block of the battle list as a styled div with three children, in order. The
 * first is a div built by FeedbackScreenBuilder, the second a text styled by TextStyleBinder, and
 * the third the rich-text hint from FeedbackHintText. The builders that need the battle list get
 * this instance and reach it through owner.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.RichTextView;
import com.tencent.kuikly.core.views.TextView;

public final class FeedbackSection extends Lambda implements Function1 {
    public final BattleViewModel.BattleListInit owner;

    public FeedbackSection(BattleViewModel.BattleListInit owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        DivView divView = (DivView) obj;
        if (divView != null) {
            divView.attr(ColumnBarStyle.INSTANCE);
            // Children are appended in this order, which fixes their order inside the block.
            divView.addChild(new DivView(), new FeedbackScreenBuilder(this));
            divView.addChild(new TextView(), TextStyleBinder.INSTANCE);
            divView.addChild(new RichTextView(), new FeedbackHintText(this));
            return Unit.INSTANCE;
        }
        // A null receiver makes checkNotNullParameter throw.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
