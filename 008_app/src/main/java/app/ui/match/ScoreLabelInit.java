/*
 * Configures an ImageView by attaching ScoreLabelStyler, which is given this lambda and through it
 * the ScoreLabelHost.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.ImageView;

public final class ScoreLabelInit extends Lambda implements Function1 {
    public final ScoreLabelHost labelOwner;

    @Override
    public Object invoke(Object obj) {
        ViewNode receiver$0 = (ImageView) obj;
        if (receiver$0 != null) {
            // A new styler is built on each call because it captures this lambda as its owner
            // link.
            receiver$0.attr(new ScoreLabelStyler(this));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public ScoreLabelInit(ScoreLabelHost scoreLabelHost) {
        super(1);
        this.labelOwner = scoreLabelHost;
    }
}
