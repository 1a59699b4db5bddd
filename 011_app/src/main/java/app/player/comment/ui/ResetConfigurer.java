/*
 * The receiver throws on a null ViewBase instead of styling it.
 */
package app.player.comment.ui;

import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.base.ViewBase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared receiver that sets a row layout and then centres its children on both axes.
 */
public final class ResetConfigurer extends Lambda implements Function1 {
    /**
     * invoke keeps no fields, so this single instance is shared by every caller.
     */
    public static final ResetConfigurer instance = new ResetConfigurer();

    public ResetConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ViewBase view = (ViewBase) obj;
        if (view != null) {
            view.flexDirection(FlexDirection.ROW);
            view.allCenter();
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
