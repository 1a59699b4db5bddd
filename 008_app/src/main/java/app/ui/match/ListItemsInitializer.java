package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.LoopView;

/**
 * Two-argument lambda: for each RoundInfo in the list it adds a ScoreRecordItemBuilder under the
 * receiver. A null receiver or item fails fast before anything is built.
 */
public final class ListItemsInitializer extends Lambda implements Function2 {
    public final ScoreScreenBuilder host;

    public ListItemsInitializer(ScoreScreenBuilder host) {
        super(2);
        this.host = host;
    }

    @Override
    public Object invoke(Object obj, Object it) {
        LoopView receiver = (LoopView) obj;
        RoundInfo round = (RoundInfo) it;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        if (round == null) {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        }
        // The cell keeps this lambda as its host, so ScoreScreenBuilder stays reachable from every
        // cell.
        receiver.addChild(new DivView(), new ScoreRecordItemBuilder(this, round));
        return Unit.INSTANCE;
    }
}
