/*
 * Styles a thin translucent bar with a colour at alpha 0.15, paddings of 7 and 3, and a height of
 * 0.5. Its visibility is tied to the comment store's noMoreData flag.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.DivAttr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToggleStyler extends Lambda<Unit> implements Function1<DivAttr, Unit> {
    public final ToggleRowStyler owner;

    @Override
    public Unit invoke(DivAttr attr) {
        if (attr == null) {
            Intrinsics.throwNpe("receiver$0");
            throw null;
        }
        attr.backgroundColor(new Color(8818078L, 0.15f));
        attr.padding(7.0f, 3.0f, 7.0f, 3.0f);
        attr.height(0.5f);
        RatingCommentStore page = this.owner.owner.owner.owner.owner.parent.parent.parent.parent.parent.this$0;
        // Index 7 of the store's delegated-property table must be the noMoreData slot. The bar is
        // visible while that flag is true and hidden otherwise.
        attr.visibility(((Boolean) page.noMoreData$delegate.getValue(page, RatingCommentStore.$$delegatedProperties[7])).booleanValue());
        return Unit.INSTANCE;
    }

    public ToggleStyler(ToggleRowStyler owner) {
        super(1);
        this.owner = owner;
    }
}
