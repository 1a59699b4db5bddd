/*
 * Content block for the panel: it attaches an ExitPanelImageAttr and registers ExitPanelStyle as
 * the event block, which adds a PlayercardClickHandler; both get this object as their owner.
 */
package app.ui.exit;

import app.dsl.view.ContentScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitPanelOwner extends Lambda implements Function1 {
    public final ExitPanelHost owner;

    @Override
    public Object invoke(Object obj) {
        ContentScope contentScope = (ContentScope) obj;
        contentScope.attr(new ExitPanelImageAttr(this));
        contentScope.event(new ExitPanelStyle(this));
        return Unit.INSTANCE;
    }

    public ExitPanelOwner(ExitPanelHost exitPanelHost) {
        super(1);
        this.owner = exitPanelHost;
    }
}
