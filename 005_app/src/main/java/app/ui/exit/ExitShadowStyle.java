/*
 * Rich text block that builds one line of bold text out of five spans: FontBoldStyle sets the text
 * attributes first, then the spans are filled and chained one after another.
 */
package app.ui.exit;

import app.common.outline.SpanOutlines;
import app.dsl.view.RichTextScope;
import app.dsl.view.TextScope;
import app.dsl.view.TextSpan;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitShadowStyle extends Lambda implements Function1 {
    public static final ExitShadowStyle INSTANCE = new ExitShadowStyle();

    @Override
    public Object invoke(Object obj) {
        RichTextScope richTextScope = (RichTextScope) obj;
        // FontBoldStyle gives the text bold 20-size type on a single centred line, before any span
        // is made.
        richTextScope.attr(FontBoldStyle.INSTANCE);
        // Five spans, alternating between two colours.
        TextSpan span1 = new TextSpan();
        // Each span is filled with the scope's context, its text and a colour constant; span1,
        // span3 and span5 share one constant, span2 and span4 the other.
        SpanOutlines.fillSpan(span1, richTextScope.context, "", 4294967295L);
        // appendSpan takes the text attributes and the previous span and returns the next span, so
        // each step needs the span built just before it.
        TextSpan span2 = SpanOutlines.appendSpan((TextScope) richTextScope.getAttr(), span1);
        SpanOutlines.fillSpan(span2, richTextScope.context, "", 4294962519L);
        TextSpan span3 = SpanOutlines.appendSpan((TextScope) richTextScope.getAttr(), span2);
        SpanOutlines.fillSpan(span3, richTextScope.context, "", 4294967295L);
        TextSpan span4 = SpanOutlines.appendSpan((TextScope) richTextScope.getAttr(), span3);
        SpanOutlines.fillSpan(span4, richTextScope.context, "", 4294962519L);
        TextSpan span5 = SpanOutlines.appendSpan((TextScope) richTextScope.getAttr(), span4);
        // After this last fill only span5 is passed to addSpan directly, so any change to the
        // chain must still end in the span given there.
        SpanOutlines.fillSpan(span5, richTextScope.context, "", 4294967295L);
        ((TextScope) richTextScope.getAttr()).addSpan(span5);
        return Unit.INSTANCE;
    }

    public ExitShadowStyle() {
        super(1);
    }
}
