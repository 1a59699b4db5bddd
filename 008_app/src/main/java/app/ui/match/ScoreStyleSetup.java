/*
 * Draws a short divider: a 12 by 1 div placed 5 units from its left neighbour and filled with one
 * fixed colour. INSTANCE is stateless and shared.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.base.ViewBase;
import com.tencent.kuikly.core.views.DivAttr;

public final class ScoreStyleSetup extends Lambda implements Function1 {
    public static final ScoreStyleSetup INSTANCE = new ScoreStyleSetup();

    public ScoreStyleSetup() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        // The cast checks for DivAttr, though only ViewBase methods are called below.
        ViewBase attr = (DivAttr) obj;
        if (attr != null) {
            attr.marginLeft(5.0f);
            attr.size(12.0f, 1.0f);
            attr.backgroundColor(new Color(4294297702L));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
