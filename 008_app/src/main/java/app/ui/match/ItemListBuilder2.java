package app.ui.match;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.DivView;

/**
 * Holds one index and the value list for the score bars. The container argument is not stored.
 */
public final class ItemListBuilder2 extends Lambda implements Function1 {
    public final int index;
    public final List items;

    public ItemListBuilder2(int index, DivView container, List items) {
        super(1);
        this.index = index;
        this.items = items;
    }

    @Override // Function1
    public Object invoke(Object o) {
        // Each list receiver gets a ScoreBarBuilder that reads items at index.
        ViewNode receiver = (DivView) o;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.attr(new ScoreBarBuilder(this));
        return Unit.INSTANCE;
    }
}
