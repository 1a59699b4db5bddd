package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivAttr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The list area takes the height left under the title row.
 */
public final class ListAreaStyler extends Lambda<Unit> implements Function1<DivAttr, Unit> {
    public static final ListAreaStyler INSTANCE = new ListAreaStyler();

    public ListAreaStyler() {
        super(1);
    }

    @Override
    public Unit invoke(DivAttr attr) {
        // flex 1 takes the space the title row leaves. Without it the list grows only to its
        // content's height.
        attr.flex(1.0f);
        return Unit.INSTANCE;
    }
}
