package app.ui.match;

import app.jalderel.bridge3.PageNavigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Closes the page when the popup is clicked, using the id read from the owning event object.
 */
public final class PopupClickHandler extends Lambda implements Function1 {
    public final s.b.a.a.m.p owner;

    @Override
    public Object invoke(Object obj) {
        // The click argument itself is unused beyond the null check.
        if (((s.b.a.a.a.g0.b) obj) == null) {
            Intrinsics.throwParameterIsNullException("it");
            throw null;
        }
        PageNavigator.instance.closePage(this.owner.k());
        return Unit.INSTANCE;
    }

    public PopupClickHandler(s.b.a.a.m.p event) {
        super(1);
        this.owner = event;
    }
}
