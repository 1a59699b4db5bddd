/*
 * Applies the BattleScoreAttr block to an ImageView; a null view makes the Kotlin parameter check
 * throw instead.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.ImageView;

public final class BattleScoreStyler extends Lambda implements Function1 {
    /**
     * One instance is shared by all callers, which works because invoke keeps no per-call state.
     */
    public static final BattleScoreStyler INSTANCE = new BattleScoreStyler();

    @Override
    public Object invoke(Object obj) {
        ViewNode receiver$0 = (ImageView) obj;
        if (receiver$0 != null) {
            receiver$0.attr(BattleScoreAttr.INSTANCE);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public BattleScoreStyler() {
        super(1);
    }
}
