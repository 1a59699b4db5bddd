/*
 * A per-row callback for the rating breakdown. It remembers its row index and, given a
 * RatingScreen, installs a StarCountBinder whose setup depends on that index.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemBinder extends Lambda implements Function1 {
    /**
     * A zero-based row position read by StarCountBinder. Values 0 through 4 select a rating
     * bucket; any other value gets only the margin and the star count.
     */
    public final int index;
    public final RegisterItemsAction owner;

    public ItemBinder(RegisterItemsAction owner, int index) {
        super(1);
        this.owner = owner;
        this.index = index;
    }

    @Override
    public Object invoke(Object obj) {
        RatingScreen h1Var = (RatingScreen) obj;
        if (h1Var != null) {
            h1Var.attr(new StarCountBinder(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
