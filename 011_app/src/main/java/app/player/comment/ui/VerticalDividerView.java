/*
 * Div block that only applies VerticalDividerAttrs. Both are singletons, so every divider built
 * with it shares the same 12 by 0.5 style and no new block is created per build.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivView;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VerticalDividerView extends Lambda implements Function1 {
    public static final VerticalDividerView INSTANCE = new VerticalDividerView();

    public VerticalDividerView() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        DivView view = (DivView) o;
        if (view != null) {
            view.attr(VerticalDividerAttrs.INSTANCE);
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
