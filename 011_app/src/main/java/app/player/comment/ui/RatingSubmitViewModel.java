package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * onRated is optional; it receives the updated RatingInfo after a successful submit.
 */
public final class RatingSubmitViewModel extends g.b.a.a.a.p {
    public Function1<? super RatingInfo, Unit> onRated;
}
