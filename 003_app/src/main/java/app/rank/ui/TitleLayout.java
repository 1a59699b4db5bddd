/*
 * Stateless style for a fixed 112 by 32 box. Its children sit in a row centred on both axes, so a
 * single child or a short group lands in the middle. Its 32-unit height exceeds the 17-unit
 * HeaderLayout row and the 22-unit RowCenterLayout row. A null attribute object throws.
 */
package app.rank.ui;

import app.flex.callback.Align;
import app.flex.callback.FlexDirection;
import app.flex.callback.Justify;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TitleLayout extends Lambda implements Function1 {
    public static final TitleLayout INSTANCE = new TitleLayout();

    public TitleLayout() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        DivAttr containerAttr = (DivAttr) obj;
        if (containerAttr != null) {
            containerAttr.size(112.0f, 32.0f);
            containerAttr.justifyContent(Justify.CENTER);
            containerAttr.flexDirection(FlexDirection.ROW);
            containerAttr.alignItems(Align.CENTER);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
