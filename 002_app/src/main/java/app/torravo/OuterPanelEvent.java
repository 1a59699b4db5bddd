package app.torravo;

import app.ui.plugin.ClickEventNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A tap on the dimmed layer stays on it, so it does not reach the live room below.
 */
public final class OuterPanelEvent extends Lambda implements Function1 {
    public static final OuterPanelEvent INSTANCE = new OuterPanelEvent();

    public OuterPanelEvent() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ((ClickEventNode) obj).intercepted(click -> Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
