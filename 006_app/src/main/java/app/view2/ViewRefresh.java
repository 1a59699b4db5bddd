/*
 * Zero-argument callback that calls refresh on the ProtoWriter2 it was built with and returns
 * Unit, so a refresh can be passed where a Kotlin Function0 is expected.
 */
package app.view2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ViewRefresh extends Lambda<Unit> implements Function0<Unit> {
    public final ProtoWriter2 view;

    @NotNull
    @Override
    public Unit invoke() {
        this.view.refresh();
        Unit result = Unit.INSTANCE;
        return result;
    }

    public ViewRefresh(@NotNull ProtoWriter2 view) {
        super(0);
        this.view = view;
    }
}
