/*
 * Fills the bold text child that SheetContentBuilder adds. apply passes the text's attributes to
 * CommentCountStyle, which keeps this block as owner so it can climb back to the comment view
 * state.
 */
package app.player.comment.ui;

import kotlin.jvm.internal.Intrinsics;

import app.ui.boldtext.BoldTextFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AvatarStyle extends Lambda<Unit> implements Function1<BoldTextFactory, Unit> {
    public final SheetContentBuilder owner;

    public AvatarStyle(SheetContentBuilder sheetContentBuilder) {
        super(1);
        this.owner = sheetContentBuilder;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(BoldTextFactory boldTextFactory) {
        apply(boldTextFactory);
        return Unit.INSTANCE;
    }

    public final void apply(BoldTextFactory boldTextFactory) {
        if (boldTextFactory != null) {
            boldTextFactory.attr(new CommentCountStyle(this));
        } else {
            // A null factory ends the call with an exception before any attribute is set.
            Intrinsics.throwNpe("receiver$0");
            throw null;
        }
    }
}
