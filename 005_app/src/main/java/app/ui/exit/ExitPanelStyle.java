/*
 * Event block that sets a PlayercardClickHandler as the click handler on the BoxContentScope that
 * ExitPanelOwner passes in through event, giving the handler this object as its path back.
 */
package app.ui.exit;

import app.dsl.view.BoxContentScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitPanelStyle extends Lambda implements Function1 {
    public final ExitPanelOwner owner;

    @Override
    public Object invoke(Object obj) {
        BoxContentScope boxContentScope = (BoxContentScope) obj;
        boxContentScope.click(new PlayercardClickHandler(this));
        return Unit.INSTANCE;
    }

    public ExitPanelStyle(ExitPanelOwner exitPanelOwner) {
        super(1);
        this.owner = exitPanelOwner;
    }
}
