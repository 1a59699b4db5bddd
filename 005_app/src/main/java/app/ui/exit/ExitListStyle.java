/*
 * Event block that registers an ExitListClickHandler on the BoxContentScope; ExitProgressStyle
 * installs it through event, and the handler receives this object to reach that progress block
 * through owner.
 */
package app.ui.exit;

import app.dsl.view.BoxContentScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitListStyle extends Lambda implements Function1 {
    public final ExitProgressStyle owner;

    @Override
    public Object invoke(Object obj) {
        BoxContentScope boxContentScope = (BoxContentScope) obj;
        boxContentScope.click(new ExitListClickHandler(this));
        return Unit.INSTANCE;
    }

    public ExitListStyle(ExitProgressStyle exitProgressStyle) {
        super(1);
        this.owner = exitProgressStyle;
    }
}
