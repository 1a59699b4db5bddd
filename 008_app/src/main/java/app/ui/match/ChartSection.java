/*
 * Lays out a section holding one rich-text line built by DefuseWinText. The section passes itself
 * to DefuseWinText, so that text code walks back through owner to the BombStateActionBinder and
 * its event row.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.RichTextView;

public final class ChartSection extends Lambda implements Function1 {
    public final BombStateActionBinder owner;

    public ChartSection(BombStateActionBinder bombStateActionBinder) {
        super(1);
        this.owner = bombStateActionBinder;
    }

    @Override
    public Object invoke(Object obj) {
        DivView divView = (DivView) obj;
        if (divView != null) {
            divView.attr(ScoreBarStyler.INSTANCE);
            // DefuseWinText is handed this instance, not the binder, and reaches the binder
            // through owner.
            divView.addChild(new RichTextView(), new DefuseWinText(this));
            return Unit.INSTANCE;
        }
        // A null receiver makes checkNotNullParameter throw.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
