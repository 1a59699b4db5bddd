/*
 * Builds the toolbar: TitleStyle styles the screen scope, then a view from ExitToolbarView and an
 * image whose content ExitRowBindings sets are added, both linked back through this object to
 * DetainmentScreenBinder.
 */
package app.ui.exit;

import app.dsl.core.ViewDsl;
import app.dsl.view.ScreenScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitToolbarBindings extends Lambda implements Function1 {
    public final DetainmentScreenBinder owner;

    @Override
    public Object invoke(Object obj) {
        ScreenScope screenScope = (ScreenScope) obj;
        screenScope.attr(TitleStyle.INSTANCE);
        ViewDsl.view(screenScope, new ExitToolbarView(this));
        ViewDsl.image(screenScope, new ExitRowBindings(this));
        return Unit.INSTANCE;
    }

    public ExitToolbarBindings(DetainmentScreenBinder detainmentScreenBinder) {
        super(1);
        this.owner = detainmentScreenBinder;
    }
}
