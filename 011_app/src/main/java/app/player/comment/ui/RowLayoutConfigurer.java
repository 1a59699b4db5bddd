/*
 * A shared receiver that only switches a ViewBase to a row layout and sets no alignment.
 * ResetConfigurer does the same and then centres the children. A null receiver throws.
 */
package app.player.comment.ui;

import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.base.ViewBase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RowLayoutConfigurer extends Lambda implements Function1 {
    /**
     * invoke keeps no fields, so this one instance serves every caller.
     */
    public static final RowLayoutConfigurer instance = new RowLayoutConfigurer();

    public RowLayoutConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ViewBase view = (ViewBase) obj;
        if (view != null) {
            view.flexDirection(FlexDirection.ROW);
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
