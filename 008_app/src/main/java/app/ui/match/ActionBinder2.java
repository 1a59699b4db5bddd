/*
 * Builds a banner container: given a DivView, it applies the shared BannerStyle attributes, then
 * adds one RichTextView child whose spans are filled by a ResultTextBuilder. That builder is
 * handed this instance, so it can reach the BombStateActionBinder through owner.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.RichTextView;

public final class ActionBinder2 extends Lambda implements Function1 {
    public final BombStateActionBinder owner;

    @Override
    public Object invoke(Object obj) {
        DivView view = (DivView) obj;
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        view.attr(BannerStyle.INSTANCE);
        view.addChild(new RichTextView(), new ResultTextBuilder(this));
        return Unit.INSTANCE;
    }

    public ActionBinder2(BombStateActionBinder bombStateActionBinder) {
        super(1);
        this.owner = bombStateActionBinder;
    }
}
