/*
 * Top-level layout of the exit screen: it styles the scope with ExitScreenAttr, then adds five
 * children in order, a box, an image, a layer, a view and the dialog from ExitDialogBindings.
 */
package app.ui.exit;

import app.dsl.core.ViewDsl;
import app.dsl.view.ScreenScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitScreenLayout extends Lambda implements Function1 {
    /**
     * Body of ExitScreenPresenter that created this layout; each child builder receives this
     * object and can reach that body through this field.
     */
    public final ExitScreenPresenter.Body owner;

    @Override
    public Object invoke(Object obj) {
        ScreenScope screenScope = (ScreenScope) obj;
        screenScope.attr(ExitScreenAttr.INSTANCE);
        ViewDsl.box(screenScope, new ExitScreenBox(this));
        ViewDsl.image(screenScope, new ExitScreenImage(this));
        ViewDsl.layer(screenScope, new ExitScreenLayer(this));
        ViewDsl.view(screenScope, new ExitScreenView(this));
        ViewDsl.view(screenScope, new ExitDialogBindings(this));
        return Unit.INSTANCE;
    }

    public ExitScreenLayout(ExitScreenPresenter.Body body) {
        super(1);
        this.owner = body;
    }
}
