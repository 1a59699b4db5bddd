package app.player.comment.ui;

import app.main.framework.dsl.container.ViewContainer;
import app.list.view.ListView2;

import h.p.c.i;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Adds a list view child to the container and configures it with a new screen state that holds
 * this listener.
 */
public final class TapListener extends Lambda<Unit> implements Function1<ViewContainer, Unit> {
    public final CommentLoadHandler owner;

    public TapListener(CommentLoadHandler commentLoadHandler) {
        super(1);
        this.owner = commentLoadHandler;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ViewContainer viewContainer) {
        apply(viewContainer);
        return Unit.INSTANCE;
    }

    public final void apply(ViewContainer viewContainer) {
        if (viewContainer != null) {
            // Each call builds a new state, so every added list gets its own state object.
            ScreenState screenState = new ScreenState(this);
            viewContainer.addChild(new ListView2(), screenState);
        } else {
            i.a("receiver$0");
            throw null;
        }
    }
}
