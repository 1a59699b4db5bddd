/*
 * The velse branch registered by BackgroundListSetup. It adds one text child styled by
 * RankNumberStyle and passes this object along, so the style can reach the BackgroundContainer
 * through the parent link. Null input never returns normally.
 */
package app.rank.ui;

import com.example.framework.ui.base.ViewDsl;
import com.example.framework.ui.container.ViewContainer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListBindingLambda extends Lambda implements Function1 {
    public final BackgroundListSetup parent;

    public ListBindingLambda(BackgroundListSetup backgroundListSetup) {
        super(1);
        this.parent = backgroundListSetup;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        ViewContainer container = (ViewContainer) obj;
        if (container != null) {
            ViewDsl.text(container, new RankNumberStyle(this));
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
