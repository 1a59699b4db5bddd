/*
 * A click callback that uses its parameters only for a null check. It forwards each click to
 * PlayerRatingPage.handleItemClick for the page reached through ButtonStyler's owner chain.
 */
package app.player.comment.ui;

import app.ui.plugin.ClickParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RatingItemClickHandler extends Lambda implements Function1 {
    /**
     * The page is found through owner.owner.this$0 of this link.
     */
    public final ButtonStyler owner;

    public RatingItemClickHandler(ButtonStyler buttonStyler) {
        super(1);
        this.owner = buttonStyler;
    }

    @Override
    public Object invoke(Object obj) {
        if ((ClickParams) obj == null) {
            Intrinsics.throwNpe("it");
            throw null;
        }
        PlayerRatingPage.handleItemClick(this.owner.owner.owner.this$0);
        return Unit.INSTANCE;
    }
}
