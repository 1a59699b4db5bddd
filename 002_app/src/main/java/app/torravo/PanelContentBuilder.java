package app.torravo;

import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.views.ViewDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The page's body: the card panel (CardSetupRoot) in a view of its own.
 */
public final class PanelContentBuilder extends Lambda<Unit> implements Function1<ViewContainer<?, ?>, Unit> {
    public final TorraVoPage parent;

    public PanelContentBuilder(TorraVoPage parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public Unit invoke(ViewContainer<?, ?> container) {
        // The panel sits in its own view inside the page's container.
        ViewDsl.view(container, new CardSetupRoot(this));
        return Unit.INSTANCE;
    }
}
