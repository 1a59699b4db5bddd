/*
 * Shared stateless attribute block whose only effect is to set a div's flex direction to column,
 * which stacks its children vertically.
 */
package app.ui.match;

import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The control score view: the rounds over the notes.
 */
public final class ColumnBarStyle extends Lambda implements Function1 {
    public static final ColumnBarStyle INSTANCE = new ColumnBarStyle();

    public ColumnBarStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ((DivAttr) obj).flexDirectionColumn();
        return Unit.INSTANCE;
    }
}
