/*
 * Styles one thin score bar: height 0.5, a 0.2-alpha tint, and a top margin looked up in the
 * owning ItemListBuilder2's value list at its index.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.base.ViewBase;
import com.tencent.kuikly.core.views.DivAttr;

public final class ScoreBarBuilder extends Lambda implements Function1 {
    public final ItemListBuilder2 owner;

    public ScoreBarBuilder(ItemListBuilder2 itemListBuilder2) {
        super(1);
        this.owner = itemListBuilder2;
    }

    @Override // Function1
    public Object invoke(Object o) {
        ViewBase receiver = (DivAttr) o;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.height(0.5f);
        receiver.backgroundColor(new Color(9343125L, 0.2f));
        ItemListBuilder2 itemListBuilder = this.owner;
        int index = itemListBuilder.index;
        // The entry at index 0 gets no value from the list, so the first bar keeps the default marginTop
        // value.
        if (index > 0) {
            // Entries are read as Number and converted with floatValue, so the list can hold
            // Integer or Float; for items [0, 4, 8] and index 2, marginTop becomes 8.0, and an
            // index past the end throws.
            receiver.marginTop(((Number) itemListBuilder.items.get(index)).floatValue());
        }
        return Unit.INSTANCE;
    }
}
