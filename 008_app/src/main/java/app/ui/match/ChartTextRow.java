/*
 * Carries one row's index, text and item list into a bold text element: invoke gives the element a
 * SliderConfigurer bound to this row, so the attribute block can read those fields.
 */
package app.ui.match;

import app.text.BoldTextFactory;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;

public final class ChartTextRow extends Lambda<Unit> implements Function1<BoldTextFactory, Unit> {
    /**
     * Row index given at construction; it is final, like text and items.
     */
    public final int index;
    public final List items;
    public final String text;

    public ChartTextRow(int index, String text, DivView container, List items) {
        super(1);
        this.index = index;
        this.text = text;
        this.items = items;
    }

    @Override // Function1
    public Unit invoke(BoldTextFactory receiver) {
        if (receiver != null) {
            receiver.attr(new SliderConfigurer(this));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
