package app.ui.match;

import app.platform.ui.core.dsl.BaseView;
import app.platform.ui.core.view.ImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared action that applies ResetImageAttr to an image view and keeps no state of its own.
 */
public final class ResetStyleAction extends Lambda implements Function1 {
    public static final ResetStyleAction INSTANCE = new ResetStyleAction();

    public ResetStyleAction() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        // Cast to ImageView; a view of another type throws before the null check.
        BaseView view = (ImageView) obj;
        if (view != null) {
            view.attr(ResetImageAttr.INSTANCE);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
