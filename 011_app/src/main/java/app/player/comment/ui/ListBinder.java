/*
 * Attaches an intercepted click to a click-event node. The click is handled by a new
 * RatingPopupHandler that is given the node itself, and ContainerSetup uses this for its image.
 */
package app.player.comment.ui;

import app.ui.plugin.ClickEventNode;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ListBinder extends Lambda implements Function1
{
    public static final ListBinder INSTANCE = new ListBinder();

    public ListBinder() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ClickEventNode list = (ClickEventNode) obj;
        if (list != null) {
            list.intercepted(new RatingPopupHandler(list));
            return Unit.INSTANCE;
        }
        // A null node ends in a NullPointerException.
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
