/*
 * Shared stateless callback that requires a BoldTextFactory text node and applies NoDataText's
 * shared attribute block; any other node type fails the cast.
 */
package app.ui.match;

import app.text.BoldTextFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;

public final class RoundSwitchStyle extends Lambda implements Function1 {
    public static final RoundSwitchStyle INSTANCE = new RoundSwitchStyle();

    public RoundSwitchStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        ViewNode builder = (BoldTextFactory) value;
        builder.attr(NoDataText.INSTANCE);
        return Unit.INSTANCE;
    }
}
