/*
 * Shared row style used by ContainerConfigurer. It makes a horizontal flex row 162 high, with
 * margins of 8 left, 2.5 right and 8 bottom, and a faint background.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.DivAttr;

public final class RowLayoutConfigurer extends Lambda implements Function1 {
    public static final RowLayoutConfigurer INSTANCE = new RowLayoutConfigurer();

    public RowLayoutConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivAttr receiver = (DivAttr) obj;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.marginRight(2.5f);
        receiver.marginLeft(8.0f);
        receiver.marginBottom(8.0f);
        receiver.height(162.0f);
        receiver.flexDirection(FlexDirection.ROW);
        // The background colour is given an alpha of 0.05, so it stays nearly transparent.
        receiver.backgroundColor(new Color(0xffffffL, 0.05f));
        return Unit.INSTANCE;
    }
}
