/*
 * Sets up rich text for a custom font: the fontFamily prop is set to "Font" and useCustomFont is
 * enabled, then allCenter is applied, the text is pushed 6 from the right, centered on its
 * parent's cross axis and sized 9.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.Align;
import com.tencent.kuikly.core.views.RichTextAttr;

public final class FontStyleBuilder extends Lambda implements Function1 {
    public static final FontStyleBuilder INSTANCE = new FontStyleBuilder();

    public FontStyleBuilder() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object o) {
        RichTextAttr receiver = (RichTextAttr) o;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.setProp("fontFamily", "Font");
        receiver.allCenter();
        receiver.useCustomFont(true);
        receiver.marginRight(6.0f);
        // alignSelf overrides the parent's alignItems for this text only.
        receiver.alignSelf(Align.CENTER);
        receiver.fontSize(9.0f);
        return Unit.INSTANCE;
    }
}
