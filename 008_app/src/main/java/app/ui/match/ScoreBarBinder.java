package app.ui.match;

import app.text.BoldTextFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The player's rating on a settlement row.
 */
public final class ScoreBarBinder extends Lambda implements Function1 {
    public final TeamBlockBuilder owner;

    public ScoreBarBinder(TeamBlockBuilder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        ((BoldTextFactory) obj).attr(new ChartScoreTextPainter(this));
        return Unit.INSTANCE;
    }
}
