/*
 * Callback that requires a BoldTextFactory text node and applies RoundEventContent to it. It
 * passes this instance, so the content can reach the RoundEventSection owner.
 */
package app.ui.match;

import app.text.BoldTextFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;

public final class RoundEventStyle extends Lambda implements Function1 {
    public final RoundEventSection owner;

    public RoundEventStyle(RoundEventSection owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        ViewNode builder = (BoldTextFactory) value;
        builder.attr(new RoundEventContent(this));
        return Unit.INSTANCE;
    }
}
