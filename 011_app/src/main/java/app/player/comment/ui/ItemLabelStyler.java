package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The dimmed backdrop of the comment panel when the page shows as a dialog.
 */
public final class ItemLabelStyler extends Lambda<Unit> implements Function1<DivView, Unit> {
    public final ListAdapterSetup owner;

    public ItemLabelStyler(ListAdapterSetup setup) {
        super(1);
        this.owner = setup;
    }

    @Override
    public Unit invoke(DivView view) {
        // VisibilityStyler takes this lambda so it can reach the setup through owner.
        view.attr(new VisibilityStyler(this));
        return Unit.INSTANCE;
    }
}
