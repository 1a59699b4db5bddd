package app.player.comment.ui;

import app.ui.plugin.ClickEventNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A tap on a star rates the player with it.
 */
public final class ClickBinder extends Lambda<Unit> implements Function1<ClickEventNode, Unit> {
    public final RatingStarBinder owner;

    public ClickBinder(RatingStarBinder binder) {
        super(1);
        this.owner = binder;
    }

    @Override
    public Unit invoke(ClickEventNode event) {
        // Each call builds a fresh ScoreClickHandler that holds this lambda and reaches the star
        // binder through it.
        event.intercepted(new ScoreClickHandler(this));
        return Unit.INSTANCE;
    }
}
