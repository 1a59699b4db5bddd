/*
 * Configures the comment text input with a single non-zero margin of 33, font size 10, a
 * placeholder text and colour, the default text colour, and the message the comment store
 * currently holds. It also sets a 100-character limit and a send return key.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.InputAttr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CommentInputStyler extends Lambda<Unit> implements Function1<InputAttr, Unit> {
    public final ListenerBinder owner;

    @Override
    public Unit invoke(InputAttr input) {
        if (input == null) {
            Intrinsics.throwNpe("receiver$0");
            throw null;
        }
        input.margin(0.0f, 33.0f, 0.0f, 0.0f);
        Float fontSize = Float.valueOf(10.0f);
        if (fontSize != null) {
            input.setProp("fontSize", fontSize);
            input.setProp("placeholderColor", new Color(4286414981L).toString());
            input.setProp("placeholder", "请输入评论");
            Color textColor = Color.Companion.defaultColor();
            if (textColor != null) {
                input.setProp("color", textColor.toString());
                // The text comes from the store three owner links up. A null message throws
                // instead of leaving the field empty, so the store must hold a non-null string
                // before this styler runs.
                String message = RatingCommentStore.access$getInputMsg$p(this.owner.owner.owner.outer);
                if (message != null) {
                    input.setProp("text", message);
                    input.setProp("maxTextLength", 100);
                    input.setProp("returnKeyType", "send");
                    return Unit.INSTANCE;
                }
                Intrinsics.throwNpe("text");
                throw null;
            }
            Intrinsics.throwNpe("color");
            throw null;
        }
        Intrinsics.throwNpe("size");
        throw null;
    }

    public CommentInputStyler(ListenerBinder owner) {
        super(1);
        this.owner = owner;
    }
}
