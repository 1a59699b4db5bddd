/*
 * Takes a click event node and routes its intercepted clicks to a new RatingItemClickHandler. That
 * handler keeps this instance so it can walk back to the PlayerRatingPage and run the page's
 * item-click handling.
 */
package app.player.comment.ui;

import app.ui.plugin.ClickEventNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ButtonStyler extends Lambda implements Function1 {
    /**
     * This link back up the builder chain is what RatingItemClickHandler follows, through
     * owner.owner.owner.this$0, to reach the page.
     */
    public final PageLayoutBuilder owner;

    public ButtonStyler(PageLayoutBuilder pageLayoutBuilder) {
        super(1);
        this.owner = pageLayoutBuilder;
    }

    @Override
    public Object invoke(Object obj) {
        ClickEventNode event = (ClickEventNode) obj;
        if (event != null) {
            event.intercepted(new RatingItemClickHandler(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
