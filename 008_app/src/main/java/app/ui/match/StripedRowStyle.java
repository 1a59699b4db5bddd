/*
 * Makes a div an absolute background layer for a list row. Three of its offsets are 0 and the
 * third is 20.5, and it is tinted only when the row index is even. The index comes through
 * DividerSection's owner from the ScoreListRenderer row.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.DivAttr;

public final class StripedRowStyle extends Lambda implements Function1 {
    public final DividerSection owner;

    public StripedRowStyle(DividerSection dividerSection) {
        super(1);
        this.owner = dividerSection;
    }

    @Override
    public Object invoke(Object obj) {
        DivAttr divAttr = (DivAttr) obj;
        if (divAttr != null) {
            divAttr.positionAbsolute();
            divAttr.absolutePosition(0.0f, 0.0f, 20.5f, 0.0f);
            // tint every even row
            if (this.owner.owner.row.index % 2 == 0) {
                // Rows 0, 2 and 4 get this 0.03-alpha fill while rows 1 and 3 get none, so the
                // stripes start from the first row.
                divAttr.backgroundColor(new Color(4682495L, 0.03f));
            }
            return Unit.INSTANCE;
        }
        // On a null receiver, checkNotNullParameter throws.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
