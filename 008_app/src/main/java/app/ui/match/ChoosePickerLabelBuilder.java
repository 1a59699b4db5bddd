/*
 * Styles a fixed text label: left-aligned in a 33-wide box placed 6 from the left, font size 8, a
 * half-transparent color, with the constant Chinese caption as its text.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

public final class ChoosePickerLabelBuilder extends Lambda implements Function1 {
    public static final ChoosePickerLabelBuilder INSTANCE = new ChoosePickerLabelBuilder();

    public ChoosePickerLabelBuilder() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object o) {
        TextAttr receiver = (TextAttr) o;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.marginLeft(6.0f);
        receiver.width(33.0f);
        receiver.textAlignLeft();
        receiver.fontSize(8.0f);
        // The second Color argument, 0.5, is the alpha, so the label is drawn at half opacity.
        receiver.color(new Color(16777215L, 0.5f));
        receiver.text("选手");
        return Unit.INSTANCE;
    }
}
