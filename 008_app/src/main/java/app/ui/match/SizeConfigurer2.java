/*
 * Stateless attribute block for rich text. It sets a 2.5-unit left margin, applies the number font
 * through LazyUtil and sets the font size to 9. A null attribute fails the Kotlin check.
 */
package app.ui.match;

import app.core.util.LazyUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.RichTextAttr;

public final class SizeConfigurer2 extends Lambda implements Function1 {
    /**
     * Shared single instance; the block keeps no state, so it can be reused for any number of
     * texts.
     */
    public static final SizeConfigurer2 INSTANCE = new SizeConfigurer2();

    public SizeConfigurer2() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        RichTextAttr receiver = (RichTextAttr) obj;
        if (receiver != null) {
            receiver.marginLeft(2.5f);
            LazyUtil.applyNumberFont(receiver);
            receiver.fontSize(9.0f);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
