/*
 * Builds the outer panel. It applies the shared OuterPanelStyle and OuterPanelEvent singletons to
 * the container, then nests one child view that CardSetupInit fills with content. The
 * PanelContentBuilder is kept as owner so that nested lambdas can climb up to it.
 */
package app.torravo;

import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardSetupRoot extends Lambda implements Function1 {
    public final PanelContentBuilder owner;

    @Override
    public Object invoke(Object obj) {
        DivView container = (DivView) obj;
        if (container == null) {
            Intrinsics.checkNotNullParameter(null, "");
            throw null;
        }
        container.attr(OuterPanelStyle.INSTANCE);
        container.event(OuterPanelEvent.INSTANCE);
        ViewDsl.view(container, new CardSetupInit(this));
        return Unit.INSTANCE;
    }

    public CardSetupRoot(PanelContentBuilder owner) {
        super(1);
        this.owner = owner;
    }
}
