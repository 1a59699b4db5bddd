package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Registers input focus, keyboard height and a third handler; the inputReturn handler is added
 * only in one case.
 */
public final class InputFocusBinder extends Lambda implements Function1<g.b.a.a.m.v, Unit> {
    public final ListenerBinder owner;

    @Override
    public Unit invoke(g.b.a.a.m.v events) {
        if (events == null) {
            Intrinsics.a("receiver$0");
            throw null;
        }
        unnamed.ItemChangeHandler focusHandler = new unnamed.ItemChangeHandler(0, this);
        events.a("inputFocus", new g.b.a.a.m.s(focusHandler));
        KeyboardParamsHandler keyboardHandler = new KeyboardParamsHandler(this);
        events.a("keyboardHeightChange", new g.b.a.a.m.u(keyboardHandler));
        g.b.a.a.m.v.a(events, false, new unnamed.ItemChangeHandler(1, this), 1);
        PlayerRatingDetailPage page = this.owner.owner.owner.outer;
        // inputReturn is registered only when t_2.g_3 holds and the keyboard height is still 0 or
        // less.
        if (page.t_2.g_3 && PlayerRatingDetailPage.getKbHeight2(page) <= 0) {
            unnamed.ItemChangeHandler returnHandler = new unnamed.ItemChangeHandler(2, this);
            events.a("inputReturn", new g.b.a.a.m.t(returnHandler));
        }
        return Unit.INSTANCE;
    }

    public InputFocusBinder(ListenerBinder owner) {
        super(1);
        this.owner = owner;
    }
}
