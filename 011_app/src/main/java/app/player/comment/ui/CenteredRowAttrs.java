/*
 * Stateless attribute block for a div that sets a 6.5 top margin, ROW flex direction and CENTER
 * item alignment. It reads no owner state, so the single INSTANCE serves every caller.
 */
package app.player.comment.ui;

import app.flex.callback.Align;
import com.tencent.kuikly.core.views.DivAttr;
import app.flex.callback.FlexDirection;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CenteredRowAttrs extends Lambda implements Function1 {
    public static final CenteredRowAttrs INSTANCE = new CenteredRowAttrs();

    public CenteredRowAttrs() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        DivAttr attr = (DivAttr) o;
        if (attr != null) {
            attr.marginTop(6.5f);
            attr.flexDirection(FlexDirection.ROW);
            attr.alignItems(Align.CENTER);
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
