package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Configures the comment input: placeholder, colours, current message, a 100-character limit and a
 * send return key.
 */
public final class CommentInputStyler extends Lambda implements Function1<g.b.a.a.m.r, Unit> {
    public final ListenerBinder owner;

    @Override
    public Unit invoke(g.b.a.a.m.r input) {
        if (input == null) {
            Intrinsics.a("receiver$0");
            throw null;
        }
        input.a(0.0f, 33.0f, 0.0f, 0.0f);
        Float fontSize = Float.valueOf(10.0f);
        if (fontSize != null) {
            input.c("fontSize", fontSize);
            input.c("placeholderColor", new g.b.a.a.a.m(4286414981L).toString());
            input.c("placeholder", "请输入评论");
            g.b.a.a.a.m textColor = g.b.a.a.a.m.d.a();
            if (textColor != null) {
                input.c("color", textColor.toString());
                // The current message must be non-null, or the Kotlin check throws before the
                // remaining attributes are applied.
                String message = PlayerRatingDetailPage.getInputMsg2(this.owner.owner.owner.outer);
                if (message != null) {
                    input.c("text", message);
                    input.c("maxTextLength", 100);
                    input.c("returnKeyType", "send");
                    return Unit.INSTANCE;
                }
                Intrinsics.a("text");
                throw null;
            }
            Intrinsics.a("color");
            throw null;
        }
        Intrinsics.a("size");
        throw null;
    }

    public CommentInputStyler(ListenerBinder owner) {
        super(1);
        this.owner = owner;
    }
}
