/*
 * Sets a text view's content to the label of the dialog's bar state, five owner links up. It also
 * passes a translucent colour at alpha 0.3 and the value 9 to the view.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TitleTextStyler2 extends Lambda implements Function1<g.b.a.a.m.z0, Unit> {
    public final HeaderStyler owner;

    @Override
    public Unit invoke(g.b.a.a.m.z0 text) {
        if (text == null) {
            Intrinsics.throwNpe("receiver$0");
            throw null;
        }
        text.b(RatingDialog.getBarState(this.owner.owner.owner.owner.owner.outer).getLabel());
        text.b(new g.b.a.a.a.m(16777215L, 0.3f));
        text.n(9.0f);
        return Unit.INSTANCE;
    }

    public TitleTextStyler2(HeaderStyler owner) {
        super(1);
        this.owner = owner;
    }
}
