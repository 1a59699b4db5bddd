package app.ui.match;

import app.core.Color;
import app.widget.RichTextAttr;
import app.widget.RichTextView;
import app.widget.TextSpan;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Feedback hint made of grey prompt text and a coloured "go to feedback" link. The whole view is
 * made clickable.
 */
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
            // Here the pager id is set through the setter and is not null-checked as in
            // DefuseWinText.
            hintSpan.setPagerId(richTextView.pagerId);
            hintSpan.color(new Color(4283785332L));
            hintSpan.text("欢迎在“反馈”留下您的建议");
            ((RichTextAttr) richTextView.getAttr()).addSpan(hintSpan);
            TextSpan linkSpan = new TextSpan();
            linkSpan.setPagerId(richTextView.pagerId);
            linkSpan.color(new Color(4286751180L));
            // The leading spaces separate the link from the prompt text.
            linkSpan.text("  去反馈>");
            ((RichTextAttr) richTextView.getAttr()).addSpan(linkSpan);
            // The click handler is bound to the whole rich-text view, so the plain prompt text is
            // clickable too.
            richTextView.event(new FeedbackClickHandler(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
