package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Gives each popup event object its own click handler bound to that same object.
 */
public final class PopupBinder extends Lambda implements Function1 {

    public static final PopupBinder INSTANCE = new PopupBinder();

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.m.p event = (s.b.a.a.m.p) obj;
        if (event == null) {
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        }
        event.a(new PopupClickHandler(event));
        return Unit.INSTANCE;
    }

    public PopupBinder() {
        super(1);
    }
}
