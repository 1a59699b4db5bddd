/*
 * Configures a text label with a fixed word as its text, centred, with a 2-unit top margin;
 * INSTANCE is stateless and shared.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.TextAttr;

public final class DisabledLabelSetup extends Lambda implements Function1 {
    public static final DisabledLabelSetup INSTANCE = new DisabledLabelSetup();

    public DisabledLabelSetup() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        TextAttr label = (TextAttr) obj;
        if (label != null) {
            label.marginTop(2.0f);
            label.textAlignCenter();
            // The text is a constant, so every label configured here shows the same word
            // regardless of any data.
            label.text("禁用");
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
