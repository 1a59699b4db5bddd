/*
 * Makes a full-cover overlay. Absolute position with all four offsets at 0 stretches it over its
 * parent, and a color at alpha 0.8 dims what lies beneath. It is visible only while the page's
 * dialog type is above 0.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.tencent.kuikly.core.base.ViewBase;

public final class VisibilityStyler extends Lambda implements Function1 {
    public final ItemLabelStyler owner;

    public VisibilityStyler(ItemLabelStyler itemLabelStyler) {
        super(1);
        this.owner = itemLabelStyler;
    }

    @Override
    public Object invoke(Object obj) {
        DivAttr view = (DivAttr) obj;
        if (view != null) {
            view.absolutePosition(0.0f, 0.0f, 0.0f, 0.0f);
            view.backgroundColor(new Color(0L, 0.8f));
            // A dialog type of 0 or below hides the overlay, while 1 or more shows it.
            view.visibility(PlayerRatingPage.getDialogType(this.owner.owner.pageLayout.owner.this$0) > 0);
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
