/*
 * Applies ToggleStyler to a container. It passes this block as owner so the inner styler can walk
 * the parent chain to the comment store and read its no-more-data flag.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToggleRowStyler extends Lambda<Unit> implements Function1<DivView, Unit> {
    public final ChartSetupBlock owner;

    @Override
    public Unit invoke(DivView container) {
        if (container == null) {
            Intrinsics.throwNpe("receiver$0");
            throw null;
        }
        container.attr(new ToggleStyler(this));
        return Unit.INSTANCE;
    }

    public ToggleRowStyler(ChartSetupBlock owner) {
        super(1);
        this.owner = owner;
    }
}
