/*
 * Event block for the action button that assigns a fresh ActionButtonClick to the event's onClick
 * field. Because it is an assignment, a later build replaces the earlier handler rather than
 * adding a second one.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActionButtonEvents extends Lambda implements Function1 {
    public final ActionButtonBuilder owner;

    public ActionButtonEvents(ActionButtonBuilder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        ActionButtonEvent event = (ActionButtonEvent) o;
        if (event != null) {
            event.onClick = new ActionButtonClick(this);
            return Unit.INSTANCE;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
