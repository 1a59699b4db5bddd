/*
 * Stateless TextAttr styler shared through INSTANCE. It sets font size 12, a literal text and a
 * fixed color number, then returns Unit so it can serve as a Function1 attribute block.
 */
package app.ui.exit;

import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Empty text of size 12.
 */
public final class EmptyTextStyler extends Lambda<Unit> implements Function1<TextAttr, Unit> {

    public static final EmptyTextStyler INSTANCE = new EmptyTextStyler();

    public EmptyTextStyler() {
        super(1);
    }

    @Override // Function1
    public final Unit invoke(TextAttr $this$Text) {
        TextAttr scope = $this$Text;
        if (scope != null) {
            scope.fontSize(12.0f);
            scope.text("");
            scope.color(new Color(4294967294L));
            return Unit.INSTANCE;
        }
        // checkNotNullParameter receives null here, so it throws NullPointerException and the
        // following throw null is never reached.
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
