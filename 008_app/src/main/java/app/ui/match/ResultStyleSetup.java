package app.ui.match;

import app.platform.ui.core.dsl.BaseView;
import app.platform.ui.core.view.ImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared action that applies the full-size score background style to an image view.
 */
public final class ResultStyleSetup extends Lambda implements Function1 {
    public static final ResultStyleSetup INSTANCE = new ResultStyleSetup();

    public ResultStyleSetup() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        BaseView view = (ImageView) obj;
        if (view != null) {
            // ScoreBackgroundSetup fixes the size at 410 x 195 and positions the image absolutely.
            view.attr(ScoreBackgroundSetup.INSTANCE);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
