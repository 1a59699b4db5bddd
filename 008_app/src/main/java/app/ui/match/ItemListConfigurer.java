/*
 * Builds one list row for the ListEntry captured from ItemClickHandler. It applies default
 * attributes, a MatchStageSpacing event block, and then a nested div filled by ItemListRowBinder.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;

public final class ItemListConfigurer extends Lambda implements Function1 {
    public final ItemClickHandler host;
    /**
     * Entry this row shows. It is set once by ItemClickHandler, which checks it for null before
     * creating this configurer.
     */
    public final ListEntry item;

    public ItemListConfigurer(ItemClickHandler host, ListEntry item) {
        super(1);
        this.host = host;
        this.item = item;
    }

    @Override
    public Object invoke(Object receiver$0) {
        DivView receiver = (DivView) receiver$0;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.attr(Defaults.INSTANCE);
        receiver.event(MatchStageSpacing.INSTANCE);
        receiver.addChild(new DivView(), new ItemListRowBinder(this));
        return Unit.INSTANCE;
    }
}
