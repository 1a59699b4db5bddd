package app.ui.match;

import com.tencent.kuikly.core.views.RichTextAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The feedback hint: small text.
 */
public final class FeedbackTextStyle extends Lambda implements Function1 {
    public static final FeedbackTextStyle INSTANCE = new FeedbackTextStyle();

    public FeedbackTextStyle() {
        super(1);
    }

    /**
     * Sets only the font size to 9; the shared INSTANCE is stateless.
     */
    @Override
    public Object invoke(Object obj) {
        ((RichTextAttr) obj).fontSize(9.0f);
        return Unit.INSTANCE;
    }
}
