/*
 * Builds the like area inside ReplyBuilder. The div gets RowLayoutStyler2 attributes and a
 * ClickBinder2 event, then an image from LikeIconBuilder and a bold text child that AvatarStyle
 * sets up. ClickBinder2, LikeIconBuilder and AvatarStyle keep this builder as owner, and that
 * chain is how CommentCountStyle reaches the comment state.
 */
package app.player.comment.ui;

import app.ui.boldtext.BoldTextFactory;
import com.tencent.kuikly.core.views.ViewDsl;
import kotlin.jvm.internal.Intrinsics;

import com.tencent.kuikly.core.views.DivView;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SheetContentBuilder extends Lambda<Unit> implements Function1<DivView, Unit> {
    public final ReplyBuilder owner;

    public SheetContentBuilder(ReplyBuilder replyBuilder) {
        super(1);
        this.owner = replyBuilder;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(DivView divView) {
        apply(divView);
        return Unit.INSTANCE;
    }

    public final void apply(DivView divView) {
        if (divView != null) {
            divView.attr(RowLayoutStyler2.INSTANCE);
            divView.event(new ClickBinder2(this));
            ViewDsl.image(divView, new LikeIconBuilder(this));
            // BoldTextFactory supplies BoldTextView attributes, so the count text set by
            // CommentCountStyle carries the bold font props.
            divView.addChild(new BoldTextFactory(), new AvatarStyle(this));
            return;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
