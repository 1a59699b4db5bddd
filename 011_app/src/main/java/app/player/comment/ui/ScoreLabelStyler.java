/*
 * Styles a label in the default colour at size 10 and sets its text to the nickname from the
 * comment view's comment model.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScoreLabelStyler extends Lambda<Unit> implements Function1<TextAttr, Unit> {
    public final RatingHeaderBinder owner;

    @Override
    public Unit invoke(TextAttr text) {
        if (text == null) {
            Intrinsics.throwNpe("receiver$0");
            throw null;
        }
        text.color(Color.Companion.defaultColor());
        text.fontSize(10.0f);
        text.setProp("numberOfLines", 0);
        // The nickname is read through four owner links to the PlayerCommentView state, so this
        // styler works only inside that view's hierarchy.
        text.text(PlayerCommentView.getState(this.owner.owner.owner.owner.this$0).getCommentModel().nickname);
        return Unit.INSTANCE;
    }

    public ScoreLabelStyler(RatingHeaderBinder owner) {
        super(1);
        this.owner = owner;
    }
}
