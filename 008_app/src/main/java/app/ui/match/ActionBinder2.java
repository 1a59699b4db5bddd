package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Applies BannerStyle and then builds the result text child; the child binder gets this for owner
 * access.
 */
public final class ActionBinder2 extends Lambda implements Function1 {
    public final BombStateActionBinder owner;

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.m.k view = (s.b.a.a.m.k) obj;
        if (view == null) {
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        }
        view.b(BannerStyle.INSTANCE);
        s.b.a.a.a.i.e(view, new ResultTextBuilder(this));
        return Unit.INSTANCE;
    }

    public ActionBinder2(BombStateActionBinder bombStateActionBinder) {
        super(1);
        this.owner = bombStateActionBinder;
    }
}
