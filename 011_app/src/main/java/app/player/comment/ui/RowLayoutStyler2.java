/*
 * A shared stateless attribute block that lays out a container's children in a row. It keeps no
 * state, so the one INSTANCE is reused for every container it styles.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivAttr;
import app.flex.callback.FlexDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RowLayoutStyler2 extends Lambda<Unit> implements Function1<DivAttr, Unit> {
    public static final RowLayoutStyler2 INSTANCE = new RowLayoutStyler2();

    @Override
    public Unit invoke(DivAttr attr) {
        if (attr == null) {
            Intrinsics.throwNpe("receiver$0");
            throw null;
        }
        attr.flexDirection(FlexDirection.ROW);
        return Unit.INSTANCE;
    }

    public RowLayoutStyler2() {
        super(1);
    }
}
