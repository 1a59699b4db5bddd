/*
 * Styles a text as a small centered placeholder line. It uses the custom font named Font, size 9,
 * a fixed color and a 42-unit right margin, and shows a fixed Chinese message saying that more
 * data features are in development.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.Align;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

public final class PlaceholderTextBuilder extends Lambda implements Function1 {

    public static final PlaceholderTextBuilder INSTANCE = new PlaceholderTextBuilder();

    @Override
    public Object invoke(Object obj) {
        TextAttr attr = (TextAttr) obj;
        if (attr == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        attr.setProp("fontFamily", "Font");
        attr.allCenter();
        attr.useCustomFont(true);
        attr.marginRight(42.0f);
        attr.alignSelf(Align.CENTER);
        attr.fontSize(9.0f);
        attr.color(new Color(4283785332L));
        // The text is fixed, so every view styled by this builder shows the same message.
        attr.text("更多数据功能开发中");
        return Unit.INSTANCE;
    }

    public PlaceholderTextBuilder() {
        super(1);
    }
}
