package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless binder that applies PlaceholderTextBuilder to the text view.
 */
public final class TextStyleBinder extends Lambda implements Function1 {
    public static final TextStyleBinder INSTANCE = new TextStyleBinder();

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.a.r view = (s.b.a.a.m.u0) obj;
        if (view == null) {
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        }
        view.b(PlaceholderTextBuilder.INSTANCE);
        return Unit.INSTANCE;
    }

    public TextStyleBinder() {
        super(1);
    }
}
