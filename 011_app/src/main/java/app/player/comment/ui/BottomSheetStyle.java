/*
 * Builds a padded div that holds a button. apply first applies SheetPadding to the div, then adds
 * a button whose content ButtonClickListener configures, with this block as its owner.
 */
package app.player.comment.ui;

import app.main.framework.dsl.core.FloatArrays;
import app.main.framework.dsl.view.DivView;

import h.p.c.i;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BottomSheetStyle extends Lambda<Unit> implements Function1<DivView, Unit> {
    /**
     * Kept so ButtonClickListener and the blocks below it can reach the enclosing ChangeOwner.
     */
    public final ChangeOwner owner;

    public BottomSheetStyle(ChangeOwner changeOwner) {
        super(1);
        this.owner = changeOwner;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(DivView divView) {
        apply(divView);
        return Unit.INSTANCE;
    }

    public final void apply(DivView divView) {
        if (divView != null) {
            divView.attr(SheetPadding.INSTANCE);
            FloatArrays.button(divView, new ButtonClickListener(this));
            return;
        }
        // A null div ends the call with an exception.
        i.a("receiver$0");
        throw null;
    }
}
