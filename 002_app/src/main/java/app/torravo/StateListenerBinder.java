/*
 * Binds the close image's click events: for each non-null ClickEventNode it registers a
 * VisibilityFlagSetter through intercepted, and that setter closes the page on a tap.
 */
package app.torravo;

import app.ui.plugin.ClickEventNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StateListenerBinder extends Lambda implements Function1 {
    /**
     * Kept so that VisibilityFlagSetter can climb its owner chain up to the page.
     */
    public final ChartSetupBinder owner;

    public StateListenerBinder(ChartSetupBinder chartSetupBinder) {
        super(1);
        this.owner = chartSetupBinder;
    }

    @Override
    public Object invoke(Object obj) {
        ClickEventNode event = (ClickEventNode) obj;
        if (event == null) {
            Intrinsics.checkNotNullParameter(null, "");
            throw null;
        }
        event.intercepted(new VisibilityFlagSetter(this));
        return Unit.INSTANCE;
    }
}
