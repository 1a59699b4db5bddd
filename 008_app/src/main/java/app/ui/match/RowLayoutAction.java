/*
 * Builds one row of the round list inside a ListGroup. It records this row's roundIndex as the
 * selected index on the RoundSelectView, scrolls that view when it holds more than four rows, and
 * then adds four cells in fixed order: title, score, status and action.
 */
package app.ui.match;

import app.platform.ui.core.list.ListGroup;
import app.platform.ui.core.view.ScrollViews;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.scroll.ScrollViewRenderer;
import com.tencent.kuikly.core.base.ViewRef;
import com.tencent.kuikly.core.views.DivView;

public final class RowLayoutAction extends Lambda implements Function1 {
    public final ItemListConfigurer owner;

    public RowLayoutAction(ItemListConfigurer owner) {
        super(1);
        this.owner = owner;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        ListGroup group = (ListGroup) obj;
        if (group != null) {
            RowItemBuilder builder = this.owner.owner;
            // The owner chain ends at the RoundSelectView holding the selection, while the row's
            // own data comes from builder.item.
            RoundSelectView view = builder.owner.owner.owner.this$0;
            int index = builder.item.roundIndex;
            // The index is stored through the view's first delegated property rather than a plain
            // field.
            view.indexDelegate.setValue(view, RoundSelectView.delegatedProperties[0], Integer.valueOf(index));
            // Keep the selected row visible once there are more than four rows of 49 each
            if (RoundSelectView.rowCount(this.owner.owner.owner.owner.owner.this$0) > 4) {
                ViewRef<ScrollViewRenderer> ref = this.owner.owner.owner.owner.owner.this$0.scrollRef;
                // A missing ref or an unattached view skips the scroll without error; the cells
                // are still added.
                if (ref != null) {
                    ScrollViewRenderer scrollView = ref.getView();
                    if (scrollView != null) {
                        // Example: with 6 rows the target y is (6 - 4) * 49 = 98, two rows'
                        // height; the offset depends only on the row count, not on which row was
                        // selected, and true animates the scroll.
                        ScrollViews.scrollTo(scrollView, 0.0f, (RoundSelectView.rowCount(this.owner.owner.owner.owner.owner.this$0) - 4) * 49.0f, true, null, 8, null);
                    }
                }
            }
            // Cells are added in this order, which is their display order within the group.
            group.addChild(new DivView(), new RowTitleCell(this));
            group.addChild(new DivView(), new RowScoreCell(this));
            group.addChild(new DivView(), new RowStatusCell(this));
            group.addChild(new DivView(), new RowActionCell(this));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
