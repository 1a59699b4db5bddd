package app.ui.match;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.DivView;

/**
 * Holds one index and the value list for the score bars. The kVar argument is not stored.
 */
public final class ItemListBuilder2 extends Lambda implements Function1 {
    public final int index;
    public final List items;

    public ItemListBuilder2(int i, DivView kVar, List list) {
        super(1);
        this.index = i;
        this.items = list;
    }

    @Override // Function1
    public Object invoke(Object o) {
        // Each list receiver gets a ScoreBarBuilder that reads items at index.
        ViewNode rVar = (DivView) o;
        if (rVar == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        rVar.attr(new ScoreBarBuilder(this));
        return Unit.INSTANCE;
    }
}
