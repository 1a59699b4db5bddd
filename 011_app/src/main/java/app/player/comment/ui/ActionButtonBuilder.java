/*
 * Sets up an ActionButton by passing a new ActionButtonAttrs to b and a new ActionButtonEvents to
 * a. Both are built around this builder so nested blocks can reach ActionButtonBlock through
 * owner.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActionButtonBuilder extends Lambda implements Function1 {
    public final ActionButtonBlock owner;

    public ActionButtonBuilder(ActionButtonBlock owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        ActionButton button = (ActionButton) o;
        if (button != null) {
            button.b(new ActionButtonAttrs(this));
            button.a(new ActionButtonEvents(this));
            return Unit.INSTANCE;
        }
        // A null button ends in throw null, which raises a NullPointerException.
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
