/*
 * Handles a tap on the close image: it marks the page with firstLoad set to true and asks
 * PageNavigator to close it.
 */
package app.torravo;

import app.jalderel.bridge3.PageNavigator;
import app.ui.plugin.ClickParams;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VisibilityFlagSetter extends Lambda implements Function1 {
    public final StateListenerBinder owner;

    public VisibilityFlagSetter(StateListenerBinder stateListenerBinder) {
        super(1);
        this.owner = stateListenerBinder;
    }

    @Override
    public Object invoke(Object obj) {
        if ((ClickParams) obj == null) {
            Intrinsics.checkNotNullParameter(null, "");
            throw null;
        }
        // Seven owner hops lead from this setter to the TorraVoPage held as parent.
        TorraVoPage page = this.owner.owner.owner.owner.owner.owner.owner.parent;
        // firstLoad is set before closePage, so the flag is already in place when the page is
        // closed.
        page.firstLoad = true;
        PageNavigator.instance.closePage(page);
        return Unit.INSTANCE;
    }
}
