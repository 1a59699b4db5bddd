/*
 * Per-item builder for a LoopView, passed by DialogConfigurer to ViewDsl.vfor. For each
 * MatchInfoHolder it adds one BattleModeFragment child configured by a TeamStatusHandler built
 * around that item.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.views.LoopView;

/**
 * Shared stateless item lambda. It creates a new BattleModeFragment for each entry and passes a
 * TeamStatusHandler that holds that entry.
 */
public final class ClickBinder2 extends Lambda implements Function2 {
    public static final ClickBinder2 INSTANCE = new ClickBinder2();

    public ClickBinder2() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object it) {
        // The cast fixes the receiver to a LoopView. Any other view type raises ClassCastException
        // before the null checks run.
        ViewContainer receiver = (LoopView) obj;
        MatchInfoHolder item = (MatchInfoHolder) it;
        // The receiver is checked before the item, so when both are null the error names
        // receiver$0.
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        if (item == null) {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        }
        receiver.addChild(new BattleModeFragment(), new TeamStatusHandler(item));
        return Unit.INSTANCE;
    }
}
