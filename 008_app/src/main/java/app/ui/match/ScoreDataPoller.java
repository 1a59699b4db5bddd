package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The score tab's 5 s poll: asks for the shown battle's score data again.
 */
public final class ScoreDataPoller extends Lambda implements Function0 {
    public final ScoreController owner;

    public ScoreDataPoller(ScoreController owner) {
        // The arity is 0, since this is a Function0 with no parameter.
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // Each tick asks the page for fresh score data; it does not update any view itself.
        owner.refreshScoreData();
        return Unit.INSTANCE;
    }
}
