package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Sets up the comment view of one list item from the comment and the page.
 */
public final class StateOwner extends Lambda<Unit> implements Function1<PlayerCommentView, Unit> {
    public final KeyboardInputStyler owner;

    public StateOwner(KeyboardInputStyler styler) {
        super(1);
        this.owner = styler;
    }

    @Override
    public Unit invoke(PlayerCommentView view) {
        // StateCopier gets this owner so it can reach the comment and the page through the styler.
        view.attr(new StateCopier(this));
        return Unit.INSTANCE;
    }
}
