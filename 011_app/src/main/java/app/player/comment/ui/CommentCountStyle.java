/*
 * Text attr block for the bold count label. It sets size-9 text at 0.6 alpha, and its content is
 * the comment's like count formatted by RatingInfoParser. The owner chain goes through
 * AvatarStyle, SheetContentBuilder, ReplyBuilder and ContentBuilder to the view whose state holds
 * the comment model.
 */
package app.player.comment.ui;

import kotlin.jvm.internal.Intrinsics;

import com.tencent.kuikly.core.base.Color;

import com.tencent.kuikly.core.views.TextAttr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CommentCountStyle extends Lambda<Unit> implements Function1<TextAttr, Unit> {
    public final AvatarStyle owner;

    public CommentCountStyle(AvatarStyle avatarStyle) {
        super(1);
        this.owner = avatarStyle;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(TextAttr textAttr) {
        apply(textAttr);
        return Unit.INSTANCE;
    }

    public final void apply(TextAttr textAttr) {
        if (textAttr != null) {
            textAttr.fontSize(9.0f);
            textAttr.color(new Color(16777215L, 0.6f));
            // getLikes reads the observable likes delegate of the comment model, so the shown text
            // is the formatted value of that delegate when this block runs.
            textAttr.text(RatingInfoParser.formatCount(PlayerCommentView.getState(this.owner.owner.owner.owner.this$0).getCommentModel().getLikes()));
            return;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
