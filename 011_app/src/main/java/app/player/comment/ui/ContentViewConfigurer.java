/*
 * Configures a g.b.a.a.m.a0 view in three steps, each with a callback built around this instance:
 * ListBodyBuilder goes through a(view, ...), ListAttrStyle through b, and ListEventBinder through
 * a.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContentViewConfigurer extends Lambda implements Function1 {
    /**
     * The nested list callbacks use this link to reach PanelBinder and, through it, ChangeOwner.
     */
    public final PanelBinder owner;

    public ContentViewConfigurer(PanelBinder panelBinder) {
        super(1);
        this.owner = panelBinder;
    }

    @Override
    public Object invoke(Object obj) {
        g.b.a.a.m.a0 view = (g.b.a.a.m.a0) obj;
        if (view == null) {
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        }
        view.a(view, new ListBodyBuilder(this));
        view.b(new ListAttrStyle(this));
        view.a(new ListEventBinder(this));
        return Unit.INSTANCE;
    }
}
