/*
 * Builds the frame section: after ExitFrameAttr styles the screen scope, a view from ExitFrameView
 * and a list configured by ExitFooterStyle are added, both linked back to this object.
 */
package app.ui.exit;

import app.dsl.core.ViewDsl;
import app.dsl.view.ScreenScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitFrameStyle extends Lambda implements Function1 {
    public final ExitFrameOwner owner;

    @Override
    public Object invoke(Object obj) {
        ScreenScope screenScope = (ScreenScope) obj;
        screenScope.attr(ExitFrameAttr.INSTANCE);
        ViewDsl.view(screenScope, new ExitFrameView(this));
        // ViewDsl.list hands its scope to ExitFooterStyle, which casts it to PrizeList.
        ViewDsl.list(screenScope, new ExitFooterStyle(this));
        return Unit.INSTANCE;
    }

    public ExitFrameStyle(ExitFrameOwner exitFrameOwner) {
        super(1);
        this.owner = exitFrameOwner;
    }
}
