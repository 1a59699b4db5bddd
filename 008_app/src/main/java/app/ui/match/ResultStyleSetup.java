/*
 * Applies ScoreBackgroundSetup to an image view, giving it the stretched score background; both
 * are stateless singletons shared by every caller.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.ImageView;

public final class ResultStyleSetup extends Lambda implements Function1 {
    public static final ResultStyleSetup INSTANCE = new ResultStyleSetup();

    public ResultStyleSetup() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        ViewNode view = (ImageView) obj;
        if (view != null) {
            // The null check above guards this call; a null view ends in a NullPointerException
            // naming receiver$0.
            view.attr(ScoreBackgroundSetup.INSTANCE);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
