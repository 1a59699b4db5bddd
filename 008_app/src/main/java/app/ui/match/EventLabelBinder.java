/*
 * Callback that requires a BoldTextFactory text node and applies MatchInfoText to it.
 * MatchInfoText reads the fragment at its owner's builder.outer through this binder to fill the
 * kills/deaths/assists label.
 */
package app.ui.match;

import app.text.BoldTextFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;

public final class EventLabelBinder extends Lambda implements Function1 {
    public final TeamBlockBuilder owner;

    public EventLabelBinder(TeamBlockBuilder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        ViewNode builder = (BoldTextFactory) value;
        builder.attr(new MatchInfoText(this));
        return Unit.INSTANCE;
    }
}
