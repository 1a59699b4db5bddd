package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.RichTextAttr;

/**
 * Shared text style: spacing of 2.5 and size 9, plus the shared defaults applied through i.a.
 */
public final class BarLayoutStyler extends Lambda implements Function1 {
    public static final BarLayoutStyler INSTANCE = new BarLayoutStyler();

    public BarLayoutStyler() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object o) {
        RichTextAttr yVar = (RichTextAttr) o;
        if (yVar == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        yVar.marginLeft(2.5f);
        s.b.a.a.a.i.a(yVar);
        yVar.fontSize(9.0f);
        return Unit.INSTANCE;
    }
}
