/*
 * Configures the button created by BottomSheetStyle. It passes the button's attributes to
 * ButtonClickCallback with this block as owner, so the callback can reach back up through
 * BottomSheetStyle.
 */
package app.player.comment.ui;

import h.p.c.i;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ButtonClickListener extends Lambda<Unit> implements Function1<ButtonState, Unit> {
    public final BottomSheetStyle owner;

    public ButtonClickListener(BottomSheetStyle bottomSheetStyle) {
        super(1);
        this.owner = bottomSheetStyle;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ButtonState buttonState) {
        apply(buttonState);
        return Unit.INSTANCE;
    }

    public final void apply(ButtonState buttonState) {
        if (buttonState != null) {
            buttonState.attr(new ButtonClickCallback(this));
        } else {
            // A null button state ends the call with an exception.
            i.a("receiver$0");
            throw null;
        }
    }
}
