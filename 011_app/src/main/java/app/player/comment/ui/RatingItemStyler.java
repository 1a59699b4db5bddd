/*
 * Registers a ToggleAction on an event object. It passes this styler so the action can reach the
 * PanelConfigurer2 that owns it and that object's state.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RatingItemStyler extends Lambda implements Function1<g.b.a.a.m.e, Unit> {
    public final PanelConfigurer2 owner;

    @Override
    public Unit invoke(g.b.a.a.m.e event) {
        if (event == null) {
            Intrinsics.checkParameterIsNotNull(event, "receiver$0");
            throw null;
        }
        event.a(new ToggleAction(this));
        return Unit.INSTANCE;
    }

    public RatingItemStyler(PanelConfigurer2 owner) {
        super(1);
        this.owner = owner;
    }
}
