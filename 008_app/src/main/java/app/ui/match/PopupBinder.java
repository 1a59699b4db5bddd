/*
 * Makes a click on a ClickEventNode close its page. It registers a PopupClickHandler that keeps
 * the node, so the handler can later find the pager by the node's key.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.plugin.ClickEventNode;

public final class PopupBinder extends Lambda implements Function1 {

    public static final PopupBinder INSTANCE = new PopupBinder();

    @Override
    public Object invoke(Object obj) {
        ClickEventNode event = (ClickEventNode) obj;
        if (event == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        event.intercepted(new PopupClickHandler(event));
        return Unit.INSTANCE;
    }

    public PopupBinder() {
        super(1);
    }
}
