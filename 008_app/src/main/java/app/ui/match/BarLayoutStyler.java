/*
 * A rich-text styler passed as a lambda: invoked with a RichTextAttr, it changes that attr in
 * place and returns Unit, so the one INSTANCE can be reused by every text that shares this look.
 */
package app.ui.match;

import app.core.util.LazyUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.RichTextAttr;

/**
 * Shared text style: spacing of 2.5 and size 9, plus the number font applied through applyNumberFont.
 */
public final class BarLayoutStyler extends Lambda implements Function1 {
    public static final BarLayoutStyler INSTANCE = new BarLayoutStyler();

    public BarLayoutStyler() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object o) {
        RichTextAttr receiver = (RichTextAttr) o;
        // A null attr throws a NullPointerException before any style is applied.
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.marginLeft(2.5f);
        LazyUtil.applyNumberFont(receiver);
        // The size is set after applyNumberFont, so 9 is the size left in place even if that
        // helper sets a size itself.
        receiver.fontSize(9.0f);
        return Unit.INSTANCE;
    }
}
