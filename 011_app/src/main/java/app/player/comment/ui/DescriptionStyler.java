/*
 * Styles a text view with the input message read from the page six owner links up and sets several
 * display properties. It then makes sure one float field on the view's node holds 20.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DescriptionStyler extends Lambda implements Function1<g.b.a.a.m.z0, Unit> {
    public final EventConfigurer owner;

    @Override
    public Unit invoke(g.b.a.a.m.z0 text) {
        if (text == null) {
            Intrinsics.checkParameterIsNotNull(text, "receiver$0");
            throw null;
        }
        text.c(1.0f);
        text.n(10.0f);
        // The message is read from the outer page each time this styler runs, so the shown text
        // follows the page's stored input.
        text.b(PlayerRatingDetailPage.getInputMsg2(this.owner.owner.owner.owner.owner.owner.outer));
        text.b(false);
        text.c("numberOfLines", 0);
        g.b.a.a.f.i node = text.d_2;
        // When the view has no node yet, the step is skipped and nothing is written.
        if (node != null) {
            float current = node.b.p;
            // write the value and relayout only when it actually changes
            boolean unchanged = !Float.isNaN(current) && !Float.isNaN(20.0f)
                    ? Math.abs(20.0f - current) < 1e-05f
                    : Float.isNaN(current) && Float.isNaN(20.0f);
            // Two NaN values count as equal, and two non-NaN values within 1e-05 count as equal. A
            // stored 20.000004 is left alone, while 0 or NaN is replaced by 20.
            if (!unchanged) {
                node.b.p = 20.0f;
                node.p();
            }
        }
        return Unit.INSTANCE;
    }

    public DescriptionStyler(EventConfigurer owner) {
        super(1);
        this.owner = owner;
    }
}
