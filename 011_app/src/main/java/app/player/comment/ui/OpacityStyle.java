/*
 * Overlay attr block under CommentHeaderBuilder. It stretches the div over its parent with zero
 * absolute insets, sets opacity to 0.5 and centers its children. Its visibility follows the
 * loading flag of RatingCommentStore.
 */
package app.player.comment.ui;

import kotlin.jvm.internal.Intrinsics;

import com.tencent.kuikly.core.views.DivAttr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpacityStyle extends Lambda<Unit> implements Function1<DivAttr, Unit> {
    public final CommentHeaderBuilder owner;

    public OpacityStyle(CommentHeaderBuilder commentHeaderBuilder) {
        super(1);
        this.owner = commentHeaderBuilder;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(DivAttr divAttr) {
        apply(divAttr);
        return Unit.INSTANCE;
    }

    public final void apply(DivAttr divAttr) {
        if (divAttr != null) {
            // All four insets are zero, so the overlay covers the parent's full area.
            divAttr.absolutePosition(0.0f, 0.0f, 0.0f, 0.0f);
            // Shown only while the page's loading flag is set
            RatingCommentStore page = this.owner.parent.parent.parent.parent.parent.this$0;
            // The flag is read through the store's delegated property at index 8 of its property
            // array, so that index must match the loadingShow entry.
            divAttr.visibility(((Boolean) page.loadingShow$delegate.getValue(page, RatingCommentStore.$$delegatedProperties[8])).booleanValue());
            divAttr.setProp("opacity", Float.valueOf(0.5f));
            divAttr.allCenter();
            return;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
