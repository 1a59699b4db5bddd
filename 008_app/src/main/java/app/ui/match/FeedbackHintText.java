/*
 * Builds a two-span hint line. The first span invites the user to leave suggestions under
 * "feedback", and the second is a differently coloured "go to feedback >" link. A click handler is
 * attached to the whole text. TimelineBuilder receives this instance, so the handler can reach
 * FeedbackSection and the battle list through owner.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.RichTextView;
import com.tencent.kuikly.core.views.TextSpan;

public final class FeedbackHintText extends Lambda implements Function1 {
    public final FeedbackSection owner;

    public FeedbackHintText(FeedbackSection feedbackSection) {
        super(1);
        this.owner = feedbackSection;
    }

    @Override
    public Object invoke(Object obj) {
        RichTextView richTextView = (RichTextView) obj;
        if (richTextView != null) {
            richTextView.attr(FeedbackTextStyle.INSTANCE);
            TextSpan hintSpan = new TextSpan();
            // Spans take the view's pagerId so they belong to the same page as the view that hosts
            // them.
            hintSpan.pagerId = richTextView.pagerId;
            hintSpan.color(new Color(4283785332L));
            hintSpan.text("欢迎在“反馈”留下您的建议");
            richTextView.getAttr().addSpan(hintSpan);
            TextSpan linkSpan = new TextSpan();
            linkSpan.pagerId = richTextView.pagerId;
            linkSpan.color(new Color(4286751180L));
            // The two leading spaces separate the link from the hint without any extra layout.
            linkSpan.text("  去反馈>");
            richTextView.getAttr().addSpan(linkSpan);
            // The event is bound to the whole rich-text view, so a tap on either span goes to the
            // same handler.
            richTextView.event(new TimelineBuilder(this));
            return Unit.INSTANCE;
        }
        // On a null receiver, checkNotNullParameter throws.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
