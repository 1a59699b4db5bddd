package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Attaches the rating item click handler to the event block; the handler reaches the page through
 * this object's owner.
 */
public final class ButtonStyler extends Lambda implements Function1 {
    public final PageLayoutBuilder owner;

    public ButtonStyler(PageLayoutBuilder pageLayoutBuilder) {
        super(1);
        this.owner = pageLayoutBuilder;
    }

    @Override
    public Object invoke(Object obj) {
        g.b.a.a.m.e eVar = (g.b.a.a.m.e) obj;
        if (eVar != null) {
            eVar.a(new RatingItemClickHandler(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
