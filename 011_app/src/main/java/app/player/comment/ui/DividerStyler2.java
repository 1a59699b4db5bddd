/*
 * Centers a view's content in a column. Only when the owning RatingDetailScreen state reports
 * isError does it also add a translucent background and a 0.5-width solid border. Otherwise the
 * background and border are left untouched.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.base.ViewBase;
import com.tencent.kuikly.core.base.Border;
import com.tencent.kuikly.core.base.Color;
import app.flex.callback.FlexDirection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DividerStyler2 extends Lambda implements Function1 {
    public final RatingDetailScreen.RatingDetailInitializer owner;

    public DividerStyler2(RatingDetailScreen.RatingDetailInitializer optionItemBuilder) {
        super(1);
        this.owner = optionItemBuilder;
    }

    @Override
    public Object invoke(Object obj) {
        ViewBase style = (ViewBase) obj;
        if (style != null) {
            style.allCenter();
            style.flexDirection(FlexDirection.COLUMN);
            // The state is read each time the styler runs, so the extra styling follows isError as
            // it is at that moment.
            if (RatingDetailScreen.stateOf(this.owner.this$0).isError) {
                // Alpha 0.05 for the fill and 0.15 for the border keep both faint against the
                // content.
                style.backgroundColor(new Color(16777215L, 0.05f));
                style.border(new Border(0.5f, Border.Style.SOLID, new Color(16777215L, 0.15f)));
            }
            return Unit.INSTANCE;
        }
        // A null receiver ends in a NullPointerException.
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
