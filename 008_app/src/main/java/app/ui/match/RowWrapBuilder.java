/*
 * Styles a horizontal row with a 5.5-unit right margin and a 1.5-unit left margin, whose children
 * wrap onto further lines. Unlike the other settings, the wrap mode is written straight into the
 * layout node's style instead of through an attribute method.
 */
package app.ui.match;

import app.flex.callback.WrapMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import app.flex.callback.LayoutNode;
import com.tencent.kuikly.core.views.DivAttr;

public final class RowWrapBuilder extends Lambda implements Function1 {

    public static final RowWrapBuilder INSTANCE = new RowWrapBuilder();

    @Override
    public Object invoke(Object obj) {
        DivAttr attr = (DivAttr) obj;
        if (attr == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        attr.marginRight(5.5f);
        attr.marginLeft(1.5f);
        attr.flexDirection(FlexDirection.ROW);
        WrapMode wrap = WrapMode.WRAP;
        // WrapMode.WRAP is an enum constant and so never null, which means this check always
        // passes.
        if (wrap == null) {
            Intrinsics.checkNotNullParameter(null, "flexWrap");
            throw null;
        }
        // The wrap mode only applies once the layout node exists
        LayoutNode flexNode = attr.layoutNode;
        if (flexNode != null) {
            flexNode.style.wrapMode = wrap;
        }
        return Unit.INSTANCE;
    }

    public RowWrapBuilder() {
        super(1);
    }
}
